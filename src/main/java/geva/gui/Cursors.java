/*
 * Supplies the viewer's custom mouse cursors as constants, each built once when the class is first
 * initialised from a GIF image loaded through Class.getResource. The resource paths do not begin
 * with a slash, so they resolve relative to this class's package, under images/cursor. Every
 * cursor uses (0, 0) as its hotspot, which makes the click position the image's top-left corner.
 */
package geva.gui;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

public class Cursors {

	/**
	 * Each constant follows the same pattern: load the image, pair it with its hotspot, and give
	 * the cursor a name that the toolkit uses as its description.
	 */
	public final static Cursor CONTRAST_CURSOR = Toolkit.getDefaultToolkit()
			.createCustomCursor(
					(new ImageIcon(
							Cursors.class
									.getResource("images/cursor/K_B_Cursor.gif")))
							.getImage(), new Point(0, 0),
					"CONTRAST_CURSOR");

	public final static Cursor PFEIL_GROSS_CURSOR = Toolkit
			.getDefaultToolkit()
			.createCustomCursor(
					(new ImageIcon(
							Cursors.class
									.getResource("images/cursor/zeiger_cursor.gif")))
							.getImage(), new Point(0, 0), "PFEIL_GROSS");

	public final static Cursor DISTANZ_CURSOR = Toolkit.getDefaultToolkit()
			.createCustomCursor(
					(new ImageIcon(
							Cursors.class
									.getResource("images/cursor/M_L_Cursor.gif")))
							.getImage(), new Point(0, 0), "DISTANZ_CURSOR");

	public final static Cursor WINKEL_CURSOR = Toolkit.getDefaultToolkit()
			.createCustomCursor(
					(new ImageIcon(
							Cursors.class
									.getResource("images/cursor/M_W_Cursor.gif")))
							.getImage(), new Point(0, 0), "WINKEL_CURSOR");

	public final static Cursor ZOOM_CURSOR = Toolkit.getDefaultToolkit()
			.createCustomCursor(
					(new ImageIcon(
							Cursors.class
									.getResource("images/cursor/Z_Cursor.gif")))
							.getImage(), new Point(0, 0), "ZOOM_CURSOR");

	public final static Cursor ROI_4_CURSOR = Toolkit.getDefaultToolkit()
			.createCustomCursor(
					(new ImageIcon(
							Cursors.class
									.getResource("images/cursor/ROI_4_Cursor.gif")))
							.getImage(), new Point(0, 0), "ROI_4_CURSOR");

	public final static Cursor ROI_1000_CURSOR = Toolkit
			.getDefaultToolkit()
			.createCustomCursor(
					(new ImageIcon(
							Cursors.class
									.getResource("images/cursor/ROI_1000_Cursor.gif")))
							.getImage(), new Point(0, 0),
					"ROI_1000_CURSOR");

	public final static Cursor TEXT_LABEL_CURSOR = Toolkit
			.getDefaultToolkit()
			.createCustomCursor(
					(new ImageIcon(
							Cursors.class
									.getResource("images/cursor/Text_Label_Cursor.gif")))
							.getImage(), new Point(0, 0),
					"TEXT_LABEL_CURSOR");

}
