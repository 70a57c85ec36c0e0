package geva.gui;

import javax.swing.JButton;

/** SKELETON: filled by the widget work. */
public class JButtonXXL extends JButton {
  public void setPopUp(AlternativePopup popup) {}
  public void finalize() throws Throwable {}
}
