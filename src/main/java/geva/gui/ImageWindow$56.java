package geva.gui;

class ImageWindow$56 extends Thread {
  private final ImageWindow imageWindow;

  ImageWindow$56(ImageWindow window) {
    imageWindow = window;
  }

  public void run() {
    // Does nothing without a recovery point. It resets after restoring, unlike $62.
    if (imageWindow.recovery != null) {
      imageWindow.recovery.doRecovery(imageWindow.imp);
      imageWindow.recovery.reset();
    }

    new Runnable() {
      public void run() {
      }
    };
  }
}
