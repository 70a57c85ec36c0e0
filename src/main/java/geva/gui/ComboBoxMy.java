package geva.gui;

import java.awt.Choice;

/**
 * Small AWT choice of the lens factor and lens size in the tool column; its items are the given
 * strings and getSelectedItem() returns the selected string.
 */
public class ComboBoxMy extends Choice {
	public ComboBoxMy(String[] items) {
		for (int i = 0; i < items.length; i++) add(items[i]);
	}
}
