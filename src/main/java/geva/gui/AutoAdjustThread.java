/*
 * Runs automatic contrast adjustment on the window's image on its own thread, then redraws it.
 */
package geva.gui;

class AutoAdjustThread extends Thread {
  private final ImageWindow imageWindow;

  AutoAdjustThread(ImageWindow window) {
    imageWindow = window;
  }

  public void run() {
    try {
      imageWindow.autoAdjust(imageWindow.imp, imageWindow.setup(imageWindow.imp));
      imageWindow.imp.updateAndDraw();
      if (imageWindow.RGBImage) {
        imageWindow.imp.unlock();
      }
    }
    catch (Exception e) {}

    // Reached whether or not the adjustment threw, because any exception above is swallowed.
    new AutoAdjustFollowUp(this);
  }
}
