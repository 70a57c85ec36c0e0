package geva.gui;

import java.awt.event.MouseMotionAdapter;

/** SKELETON: filled by the image-operations work. */
public class FensterungMouseMotionListener extends MouseMotionAdapter {
}
