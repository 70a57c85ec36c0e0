package geva.gui;

class UndoAndResetThread extends Thread {
  private final ImageWindow imageWindow;

  UndoAndResetThread(ImageWindow window) {
    imageWindow = window;
  }

  public void run() {
    // Does nothing without a recovery point. It resets after restoring, unlike UndoThread.
    if (imageWindow.recovery != null) {
      imageWindow.recovery.doRecovery(imageWindow.imp);
      imageWindow.recovery.reset();
    }
  }
}
