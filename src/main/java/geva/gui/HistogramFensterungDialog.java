package geva.gui;

import geva.ImagePlus;

import java.awt.Frame;

/** SKELETON: filled by the dialog work. */
public class HistogramFensterungDialog {
  public HistogramFensterungDialog(Frame owner, String title, boolean modal, ImagePlus imp, int x) {}
}
