package geva.gui;

import java.awt.Panel;

/** SKELETON: filled by the widget work. */
public class PanelForLupeInstruments extends Panel {
  public PanelForLupeInstruments() { super(null); }
}
