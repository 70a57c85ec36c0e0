package geva.gui;

import geva.ImagePlus;

/** SKELETON: filled by the selections work. */
public class PolygonRoi extends Roi {
  public PolygonRoi(int x, int y, ImagePlus imp) { super(x, y, imp); }
  public void handleMouseMove(int x, int y) {}
}
