package geva.gui;

/** SKELETON: filled by the selections work. */
public class Roi4 {
  public Roi4(int x, int y, int w, int h, String label, ImageCanvas ic) {}
}
