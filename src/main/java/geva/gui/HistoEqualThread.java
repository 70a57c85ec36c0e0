package geva.gui;

import geva.Undo;
import geva.extra.HistoEqual;

import java.awt.Cursor;

class HistoEqualThread extends Thread {
  private final ImageWindow imageWindow;

  HistoEqualThread(ImageWindow window) {
    imageWindow = window;
  }

  /**
   * Creates the Undo on first use and saves the pre-equalization image, so UndoAndResetThread or
   * UndoThread can restore it.
   */
  public void run() {
    if (imageWindow.recovery == null) {
      imageWindow.recovery = new Undo();
    }
    imageWindow.recovery.reset();
    imageWindow.recovery.setRecoveryPoint(Undo.UNDO_TRANSFORMATION,
                                 imageWindow.imp);
    System.out.println("Histogrammausgleich");
    // If HistoAdjustment throws, the wait cursor stays.
    imageWindow.getCanvas().setCursor(new Cursor(Cursor.WAIT_CURSOR));
    new HistoEqual().HistoAdjustment(imageWindow.imp, "HE", false, 0.5d);
    imageWindow.getCanvas().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }
}
