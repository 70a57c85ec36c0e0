package geva.gui;

import java.awt.event.MouseAdapter;

/**
 * Base of the press/release listener of mouse windowing; ImageWindow extends it anonymously and
 * finds it again by this class name when the tool is switched off.
 */
public class FensterungMouseListener extends MouseAdapter {
}
