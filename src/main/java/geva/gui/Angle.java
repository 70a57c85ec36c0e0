package geva.gui;

import java.awt.Graphics;

/** A stored angle: two arms, the arc of radius 15 at the vertex and the label. */
public class Angle extends DrawableObject {
	int start, extent;

	Angle() {}

	/**
	 * xs/ys are the three canvas points of the arms, (lx, ly) the label's and (vx, vy) the
	 * vertex's canvas position; start and extent are the arc's angles in degrees.
	 */
	public Angle(int[] xs, int[] ys, int lx, int ly, String label, int vx, int vy, int start, int extent, ImageCanvas ic) {
		this.ic = ic;
		this.label = label;
		this.start = start;
		this.extent = extent;
		setScreenPoints(xs[0], ys[0], xs[1], ys[1], xs[2], ys[2], lx, ly, vx, vy);
	}

	void paint(Graphics g) {
		g.drawPolyline(new int[] {sx(0), sx(1), sx(2)}, new int[] {sy(0), sy(1), sy(2)}, 3);
		for (int i=0; i<3; i++) g.drawOval(sx(i), sy(i), 2, 2);
		g.drawArc(sx(4)-15, sy(4)-15, 30, 30, start, extent);
		g.drawString(label, sx(3), sy(3));
	}
}
