package geva.gui;

import java.awt.Graphics;

/** A stored rectangle annotation with its area/outline label written below it. */
public class Roi4 extends DrawableObject {

	Roi4() {}

	/** (x, y, w, h) are image coordinates, as the bounds of a Roi. */
	public Roi4(int x, int y, int w, int h, String label, ImageCanvas ic) {
		this.ic = ic;
		this.label = label;
		p = new double[] {x, y, x+w, y+h};
	}

	void paint(Graphics g) {
		g.drawRect(sx(0), sy(0), sx(1)-sx(0), sy(1)-sy(0));
		g.drawString(label, sx(0), sy(1)+g.getFontMetrics().getHeight());
	}
}
