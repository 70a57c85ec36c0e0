package geva.gui;

import java.awt.Graphics;

/** A stored distance line with end marks and its length label at the middle. */
public class Lineal extends DrawableObject {

	Lineal() {}

	/** The end points are canvas coordinates. */
	public Lineal(int x1, int y1, int x2, int y2, String label, ImageCanvas ic) {
		this.ic = ic;
		this.label = label;
		setScreenPoints(x1, y1, x2, y2);
	}

	void paint(Graphics g) {
		g.drawLine(sx(0), sy(0), sx(1), sy(1));
		g.drawOval(sx(0), sy(0), 2, 2);
		g.drawOval(sx(1), sy(1), 2, 2);
		g.drawString(label, (sx(0)+sx(1))/2, (sy(0)+sy(1))/2);
	}
}
