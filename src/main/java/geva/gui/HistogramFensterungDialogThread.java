package geva.gui;

import geva.DICOM;

class HistogramFensterungDialogThread extends Thread {
  private final ImageWindow imageWindow;

  HistogramFensterungDialogThread(ImageWindow window) {
    imageWindow = window;
  }

  /**
   * imp must be a DICOM for the cast. Any failure, including the cast, is printed and no dialog
   * appears.
   */
  public void run() {
    try {
      new HistogramFensterungDialog( ( (DICOM) imageWindow.imp).
                                    getComponentForDialogs(), "WW & WL", false,
                                    imageWindow.imp, 2);
    }
    catch (Exception e) {e.printStackTrace();}
  }
}
