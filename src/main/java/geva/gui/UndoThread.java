/*
 * Runs the window's recovery on its image on a separate thread, and does nothing when no recovery
 * is set.
 */
package geva.gui;

class UndoThread extends Thread {
  private final ImageWindow imageWindow;

  UndoThread(ImageWindow window) {
    imageWindow = window;
  }

  public void run() {
    // Restores without resetting, unlike UndoAndResetThread.
    if (imageWindow.recovery != null) {
      imageWindow.recovery.doRecovery(imageWindow.imp);
    }
  }
}
