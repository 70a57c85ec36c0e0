/*
 * Clears FENSTERUNG_AN, redraws the image, and repaints its window, unlocking the image afterwards
 * only when RGBImage is set.
 */
package geva.gui;

class WindowingOffThread extends Thread {
  private final ImageWindow imageWindow;

  WindowingOffThread(ImageWindow window) {
    imageWindow = window;
  }

  public void run() {
    imageWindow.FENSTERUNG_AN = false;
    imageWindow.imp.updateAndDraw();
    imageWindow.imp.getWindow().repaint();
    if (imageWindow.RGBImage) {
      imageWindow.imp.unlock();
    }
  }
}
