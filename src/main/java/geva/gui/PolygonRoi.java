package geva.gui;

/** SKELETON: filled by the selections work. */
public class PolygonRoi extends Roi {
  public void handleMouseMove(int x, int y) {}
}
