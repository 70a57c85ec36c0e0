package geva.gui;

import geva.ImagePlus;

import java.awt.Frame;

/** SKELETON: filled by the dialog work. */
public class InfoDialog {
  public InfoDialog(ImagePlus imp, Frame owner) {}
}
