package geva.gui;

/** SKELETON: filled by the selections work. */
public class Lineal {
  public Lineal(int x1, int y1, int x2, int y2, String label, ImageCanvas ic) {}
}
