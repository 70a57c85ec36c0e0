package geva.gui;

import geva.DICOM;

class ImageWindow$64 extends Thread {
  private final ImageWindow imageWindow;

  ImageWindow$64(ImageWindow window) {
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

    new Runnable() {
      public void run() {
      }
    };
  }
}
