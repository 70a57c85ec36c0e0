package geva.gui;

class ImageWindow$68 extends Thread {
  private final ImageWindow imageWindow;

  ImageWindow$68(ImageWindow window) {
    imageWindow = window;
  }

  /**
   * Same flow as $66 with setMinAndMax, but exceptions here are not caught.
   */
  public void run() {
    imageWindow.setMinAndMax(imageWindow.imp, imageWindow.setup(imageWindow.imp));
    imageWindow.imp.updateAndDraw();
    if (imageWindow.RGBImage) {
      imageWindow.imp.unlock();
    }
    System.out.println("Manualle fensterrung");

    new ImageWindow$69(this);
  }
}
