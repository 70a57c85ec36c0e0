package geva.gui;

import java.awt.event.MouseAdapter;

/** SKELETON: filled by the image-operations work. */
public class FensterungMouseListener extends MouseAdapter {
}
