package geva.gui;

import geva.DICOM;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A stored annotation of an ImageCanvas (Roi4, Lineal, Angle, TextLabel): its points in image
 * coordinates (x0, y0, x1, y1, ...) and its label. It is drawn through the canvas's current
 * magnification and srcRect, so it keeps its place on the image when the view is zoomed or panned.
 */
public abstract class DrawableObject {
	ImageCanvas ic;
	String label;
	double[] p;
	boolean selected;

	/** Stores the canvas points s (x0, y0, x1, y1, ...) as image coordinates. */
	void setScreenPoints(int... s) {
		Rectangle r = ic.getSrcRect();
		// screenX(r.x) is where the visible image corner lies on the canvas.
		double x0 = ic.screenX(r.x), y0 = ic.screenY(r.y), mag = ic.getMagnification();
		p = new double[s.length];
		for (int i=0; i<s.length; i+=2) {
			p[i] = r.x+(s[i]-x0)/mag;
			p[i+1] = r.y+(s[i+1]-y0)/mag;
		}
	}

	/** Canvas x of point i. */
	int sx(int i) {
		Rectangle r = ic.getSrcRect();
		return ic.screenX(r.x)+(int)Math.round((p[2*i]-r.x)*ic.getMagnification());
	}

	/** Canvas y of point i. */
	int sy(int i) {
		Rectangle r = ic.getSrcRect();
		return ic.screenY(r.y)+(int)Math.round((p[2*i+1]-r.y)*ic.getMagnification());
	}

	/** Draws the annotation in the text colour, or red while it is selected. */
	void draw(Graphics g) {
		g.setColor(selected ? Color.red : DICOM.COLOR_VOR_DRIVE_OF_TEXT_ON_IMAGE);
		paint(g);
	}

	abstract void paint(Graphics g);

	/** The entry of the ROI manager's list: the label, or the kind when there is none. */
	public String toString() {
		return label.length()>0 ? label : getClass().getSimpleName();
	}
}
