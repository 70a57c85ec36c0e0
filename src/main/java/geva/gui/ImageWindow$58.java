package geva.gui;

import geva.extra.HistoEqual;

import java.awt.Cursor;

class ImageWindow$58 extends Thread {
  private final ImageWindow imageWindow;

  ImageWindow$58(ImageWindow window) {
    imageWindow = window;
  }

  /**
   * Same equalization as $54 but sets no recovery point first, so a restore returns to whatever
   * was saved earlier.
   */
  public void run() {
    System.out.println("Histogrammausgleich");
    imageWindow.getCanvas().setCursor(new Cursor(Cursor.WAIT_CURSOR));
    new HistoEqual().HistoAdjustment(imageWindow.imp, "HE", false, 0.5d);
    imageWindow.getCanvas().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    new Runnable() {
      public void run() {
      }
    };

  }
}
