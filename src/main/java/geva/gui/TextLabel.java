package geva.gui;

import java.awt.Graphics;

/** A stored text annotation with a mark at the point it belongs to. */
public class TextLabel extends DrawableObject {

	TextLabel() {}

	/** (x, y) is the text's and (ax, ay) the anchor's canvas position. */
	public TextLabel(int x, int y, String text, int ax, int ay, ImageCanvas ic) {
		this.ic = ic;
		this.label = text;
		setScreenPoints(x, y, ax, ay);
	}

	void paint(Graphics g) {
		g.drawString(label, sx(0), sy(0));
		g.drawOval(sx(1), sy(1), 2, 2);
	}
}
