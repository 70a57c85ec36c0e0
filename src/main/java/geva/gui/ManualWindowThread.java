package geva.gui;

class ManualWindowThread extends Thread {
  private final ImageWindow imageWindow;

  ManualWindowThread(ImageWindow window) {
    imageWindow = window;
  }

  /**
   * Same flow as AutoAdjustThread with setMinAndMax, but exceptions here are not caught.
   */
  public void run() {
    imageWindow.setMinAndMax(imageWindow.imp, imageWindow.setup(imageWindow.imp));
    imageWindow.imp.updateAndDraw();
    if (imageWindow.RGBImage) {
      imageWindow.imp.unlock();
    }
    System.out.println("Manualle fensterrung");

    new ManualWindowFollowUp(this);
  }
}
