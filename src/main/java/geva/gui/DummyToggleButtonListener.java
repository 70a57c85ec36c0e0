package geva.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** SKELETON: filled by the widget work. */
public class DummyToggleButtonListener implements ItemListener {
  public void itemStateChanged(ItemEvent e) {}
}
