package geva.gui;

import java.awt.event.ItemListener;

/**
 * Base of the item listeners of the ImageWindow tool toggle buttons; each button subclasses it
 * with the itemStateChanged that switches its tool on (SELECTED) or off (DESELECTED).
 */
public abstract class ViewerToggleButtonListener implements ItemListener {
}
