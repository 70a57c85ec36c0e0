package geva.gui;

class ImageWindow$44 extends Thread {
  private final ImageWindow imageWindow;

  ImageWindow$44(ImageWindow window) {
    imageWindow = window;
  }

  /**
   * Clears the canvas Zihen flag, then repaints so the change shows.
   */
  public void run() {
    imageWindow.getCanvas().setZihen(false);
    imageWindow.getCanvas().repaint();

    new Runnable() {
      public void run() {
      }
    };
  }
}
