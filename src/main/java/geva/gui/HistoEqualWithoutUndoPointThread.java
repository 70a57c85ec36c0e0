package geva.gui;

import geva.extra.HistoEqual;

import java.awt.Cursor;

class HistoEqualWithoutUndoPointThread extends Thread {
  private final ImageWindow imageWindow;

  HistoEqualWithoutUndoPointThread(ImageWindow window) {
    imageWindow = window;
  }

  /**
   * Same equalization as HistoEqualThread but sets no recovery point first, so a restore returns
   * to whatever was saved earlier.
   */
  public void run() {
    System.out.println("Histogrammausgleich");
    imageWindow.getCanvas().setCursor(new Cursor(Cursor.WAIT_CURSOR));
    new HistoEqual().HistoAdjustment(imageWindow.imp, "HE", false, 0.5d);
    imageWindow.getCanvas().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }
}
