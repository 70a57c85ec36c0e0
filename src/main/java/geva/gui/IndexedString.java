package geva.gui;

/** SKELETON: filled by the widget work. */
public class IndexedString {
  String string;
  int index;
  public IndexedString(String string, int index) { this.string = string; this.index = index; }
  public String getString() { return string; }
  public void setString(String string) { this.string = string; }
  public String toString() { return string; }
}
