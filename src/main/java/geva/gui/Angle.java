package geva.gui;

/** SKELETON: filled by the selections work. */
public class Angle {
  public Angle(int[] xs, int[] ys, int lx, int ly, String label, int vx, int vy, int start, int extent, ImageCanvas ic) {}
}
