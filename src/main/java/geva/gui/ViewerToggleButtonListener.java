package geva.gui;

import java.awt.event.ItemListener;

/** SKELETON: filled by the widget work. */
public abstract class ViewerToggleButtonListener implements ItemListener {
}
