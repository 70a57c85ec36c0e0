package geva.gui;

import java.awt.Choice;

/** SKELETON: filled by the widget work. */
public class ComboBoxMy extends Choice {
  public ComboBoxMy(String[] items) { for (String s : items) add(s); }
}
