package geva.gui;

import geva.ImagePlus;

/** SKELETON: filled by the dialog work. */
public class StackWindow extends ImageWindow {
  public StackWindow(ImagePlus imp) { super(imp); }
  public void doScrollBar(boolean on) {}
}
