/*
 * Sets the canvas invert flag and then repaints; it is the counterpart of InvertOffThread.
 */
package geva.gui;

class InvertOnThread extends Thread {
  private final ImageWindow imageWindow;

  InvertOnThread(ImageWindow window) {
    imageWindow = window;
  }

  public void run() {
    imageWindow.getCanvas().setInvert(true);
    imageWindow.getCanvas().repaint();
  }
}
