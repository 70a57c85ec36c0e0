package geva.gui;

/** SKELETON: filled by the selections work. */
public class TextLabel {
  public TextLabel(int x, int y, String text, int ax, int ay, ImageCanvas ic) {}
}
