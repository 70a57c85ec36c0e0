package geva.gui;

class ImageWindow$48 extends Thread {
  private final ImageWindow imageWindow;

  ImageWindow$48(ImageWindow window) {
    imageWindow = window;
  }

  /**
   * Turns inversion on; the repaint makes it visible at once.
   */
  public void run() {
    imageWindow.getCanvas().setInvert(true);
    imageWindow.getCanvas().repaint();

    new Runnable() {
      public void run() {
      }
    };
  }
}
