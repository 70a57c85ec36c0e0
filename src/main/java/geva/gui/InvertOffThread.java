/*
 * Clears the canvas invert flag and then repaints, so the display reflects the change.
 */
package geva.gui;

class InvertOffThread extends Thread {
  private final ImageWindow imageWindow;

  InvertOffThread(ImageWindow window) {
    imageWindow = window;
  }

  public void run() {
    imageWindow.getCanvas().setInvert(false);
    imageWindow.getCanvas().repaint();
  }
}
