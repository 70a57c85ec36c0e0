package geva;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/** SKELETON: filled by the widget work. */
public class VerticalFlowLayout implements LayoutManager {
  public VerticalFlowLayout() {}
  public VerticalFlowLayout(int align, int hgap, int vgap, boolean hfill, boolean vfill, int x) {}
  public void setHgap(int hgap) {}
  public void addLayoutComponent(String name, Component comp) {}
  public void removeLayoutComponent(Component comp) {}
  public Dimension preferredLayoutSize(Container parent) { return new Dimension(0, 0); }
  public Dimension minimumLayoutSize(Container parent) { return new Dimension(0, 0); }
  public void layoutContainer(Container parent) {}
}
