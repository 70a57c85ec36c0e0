package geva.gui;

import geva.DICOM;

/** SKELETON: filled by the dialog work. */
public class ConverterFrame {
  public ConverterFrame(DICOM imp, String title, int stackSize) {}
}
