package geva.util;

import java.awt.Font;
import java.awt.Graphics;

/** SKELETON: filled by the image-model work. */
public class Java2 {
  public static Java2 getInstance() { return new Java2(); }
  public void setPaintFont(Graphics g, Font f) { g.setFont(f); }
  public void drawLine(Graphics g, int x1, int y1, int x2, int y2) { g.drawLine(x1, y1, x2, y2); }
  public void drawArc(Graphics g, int x, int y, int w, int h, int start, int extent) { g.drawArc(x, y, w, h, start, extent); }
  public void setInterpolation(Graphics g) {}
}
