package geva.gui;

import javax.swing.JToggleButton;

/** SKELETON: filled by the widget work. */
public class JToggleButtonXXL extends JToggleButton {
  public void setParentPopup(AlternativePopup popup) {}
}
