package geva.gui;

import java.awt.Panel;

/**
 * Panel under the lens button of the tool column that holds the lens factor and size combos. It
 * has no layout manager: each combo stays where its own bounds put it, and the panel keeps the
 * size it is given.
 */
public class PanelForLupeInstruments extends Panel {
	public PanelForLupeInstruments() {
		super(null);
	}
}
