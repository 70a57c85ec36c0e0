package geva.gui;

import geva.ImagePlus;

/** SKELETON: filled by the selections work. */
public class FreehandRoi extends PolygonRoi {
  /** Starts a freehand selection at image coordinates (x, y) on imp. */
  public FreehandRoi(int x, int y, ImagePlus imp) { super(x, y, imp); }
}
