package geva.gui;

import javax.swing.JPopupMenu;

/**
 * Popup palette holding a group of alternative tool buttons (contrast, measurements, ROI, zoom,
 * geometry); a JButtonXXL of the tool column opens it, and each JToggleButtonXXL in it closes it
 * when clicked.
 */
public class AlternativePopup extends JPopupMenu {
}
