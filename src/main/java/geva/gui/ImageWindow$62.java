package geva.gui;

class ImageWindow$62 extends Thread {
  private final ImageWindow imageWindow;

  ImageWindow$62(ImageWindow window) {
    imageWindow = window;
  }

  public void run() {
    // Restores without resetting, unlike $56.
    if (imageWindow.recovery != null) {
      imageWindow.recovery.doRecovery(imageWindow.imp);
    }
    new Runnable() {
      public void run() {
      }
    };
  }
}
