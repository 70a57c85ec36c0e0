package geva.gui;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;

/**
 * Spinner of the ImageWindow, used for the window/level presets (vorfensterung_chooser); it shows
 * and returns the elements of its model.
 */
public class JSpinnerXXL extends JSpinner {
	public JSpinnerXXL(SpinnerModel model) {
		super(model);
	}
}
