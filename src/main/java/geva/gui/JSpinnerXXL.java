package geva.gui;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;

/** SKELETON: filled by the widget work. */
public class JSpinnerXXL extends JSpinner {
  public JSpinnerXXL(SpinnerModel model) { super(model); }
}
