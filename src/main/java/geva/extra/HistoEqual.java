package geva.extra;

import geva.ImagePlus;

/** SKELETON: filled by the image-operations work. */
public class HistoEqual {
  public void HistoAdjustment(ImagePlus imp, String mode, boolean flag, double value) {}
}
