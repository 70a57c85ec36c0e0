package geva.gui;

import java.awt.Choice;
import java.awt.Color;

/**
 * Small AWT choice of the lens factor and lens size in the tool column; its items are the given
 * strings and getSelectedItem() returns the selected string. Its own white background keeps the
 * text readable in the dark tool column.
 */
public class ComboBoxMy extends Choice {
	public ComboBoxMy(String[] items) {
		setBackground(Color.white);
		for (int i = 0; i < items.length; i++) add(items[i]);
	}
}
