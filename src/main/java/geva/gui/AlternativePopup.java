package geva.gui;

import javax.swing.JPopupMenu;

/**
 * Popup palette holding a group of alternative tool buttons (contrast, measurements, ROI, zoom,
 * geometry); a JButtonXXL of the tool column opens it, and each JToggleButtonXXL in it closes it
 * when clicked. It opens as a heavyweight popup, since a lightweight one over the AWT canvas
 * leaves a grey rectangle on the image when it closes.
 */
public class AlternativePopup extends JPopupMenu {
	public AlternativePopup() {
		setLightWeightPopupEnabled(false);
	}
}
