package geva.gui;

class ImageWindow$52 extends Thread {
  private final ImageWindow imageWindow;

  ImageWindow$52(ImageWindow window) {
    imageWindow = window;
  }

  /**
   * Turns inversion off, the same as $50.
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
