package geva.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;

/**
 * Item listener of the one-shot tool buttons (info, export, auto window, zoom steps, flips ...):
 * it lets a toggle button act as a plain button by taking the selection back at once, so that a
 * click leaves it unselected. The work itself is done by the button's action listener.
 */
public class DummyToggleButtonListener implements ItemListener {
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) ((AbstractButton) e.getSource()).setSelected(false);
	}
}
