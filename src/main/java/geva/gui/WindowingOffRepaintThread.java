/*
 * Clears the window's FENSTERUNG_AN flag and repaints the frame without calling updateAndDraw,
 * unlike WindowingOffThread.
 */
package geva.gui;

class WindowingOffRepaintThread extends Thread {
  private final ImageWindow imageWindow;

  WindowingOffRepaintThread(ImageWindow window) {
    imageWindow = window;
  }

  public void run() {
    imageWindow.FENSTERUNG_AN = false;
    imageWindow.imp.getWindow().repaint();
  }
}
