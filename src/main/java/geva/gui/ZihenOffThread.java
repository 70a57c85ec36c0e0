/*
 * Clears the canvas flag through setZihen(false) and then repaints, so the change shows.
 */
package geva.gui;

class ZihenOffThread extends Thread {
  private final ImageWindow imageWindow;

  ZihenOffThread(ImageWindow window) {
    imageWindow = window;
  }

  public void run() {
    imageWindow.getCanvas().setZihen(false);
    imageWindow.getCanvas().repaint();
  }
}
