/*
 * Applies histogram adjustment in "HSL" mode to the window's image on a separate thread, saving a
 * transformation recovery point first and showing a wait cursor while it runs.
 */
package geva.gui;

import geva.Undo;
import geva.extra.HistoEqual;

import java.awt.Cursor;

class HistoStretchThread extends Thread {
  private final ImageWindow imageWindow;

  HistoStretchThread(ImageWindow window) {
    imageWindow = window;
  }

  /**
   * Same as HistoEqualThread, but in "HSL" mode; the undo point is taken before the image changes.
   */
  public void run() {
    // The Undo is created lazily and kept in the window's recovery field, where UndoAndResetThread
    // reads it to restore the image.
    if (imageWindow.recovery == null) {
      imageWindow.recovery = new Undo();
    }
    imageWindow.recovery.reset();
    imageWindow.recovery.setRecoveryPoint(Undo.UNDO_TRANSFORMATION,
                                 imageWindow.imp);
    System.out.println("Histogrammspreitzung");
    imageWindow.getCanvas().setCursor(new Cursor(Cursor.WAIT_CURSOR));
    new HistoEqual().HistoAdjustment(imageWindow.imp, "HSL", false, 0.5d);
    imageWindow.getCanvas().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }
}
