package geva.gui;

class ImageWindow$40 extends Thread {
  private final ImageWindow imageWindow;

  ImageWindow$40(ImageWindow window) {
    imageWindow = window;
  }

  /**
   * Turns windowing off, redraws, then unlocks the image only for RGB images.
   */
  public void run() {
    imageWindow.FENSTERUNG_AN = false;
    imageWindow.imp.updateAndDraw();
    imageWindow.imp.getWindow().repaint();
    if (imageWindow.RGBImage) {
      imageWindow.imp.unlock();
    }

    // The Runnable is only constructed here, never run.
    new Runnable() {
      public void run() {
      }
    };
  }
}
