package geva.gui;

import java.awt.event.MouseMotionAdapter;

/**
 * Base of the drag listener of mouse windowing; ImageWindow extends it anonymously and finds it
 * again by this class name when the tool is switched off.
 */
public class FensterungMouseMotionListener extends MouseMotionAdapter {
}
