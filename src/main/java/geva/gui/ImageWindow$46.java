package geva.gui;

class ImageWindow$46 extends Thread {
  private final ImageWindow imageWindow;

  ImageWindow$46(ImageWindow window) {
    imageWindow = window;
  }

  /**
   * Turns windowing off and only repaints, without calling updateAndDraw first.
   */
  public void run() {
    imageWindow.FENSTERUNG_AN = false;
    imageWindow.imp.getWindow().repaint();

    new Runnable() {
      public void run() {
      }
    };
  }
}
