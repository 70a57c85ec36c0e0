package geva.gui;

class ImageWindow$50 extends Thread {
  private final ImageWindow imageWindow;

  ImageWindow$50(ImageWindow window) {
    imageWindow = window;
  }

  /**
   * Turns inversion off; the repaint makes it visible at once.
   */
  public void run() {
    imageWindow.getCanvas().setInvert(false);
    imageWindow.getCanvas().repaint();

    new Runnable() {
      public void run() {
      }
    };
  }
}
