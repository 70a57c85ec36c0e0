package geva.util;

import java.awt.Font;
import java.awt.Graphics;

/**
 * Drawing helpers of the canvas: antialiased text, lines and arcs, and bilinear scaling of the
 * image when it is magnified.
 */
public class Java2 {
	private static final Java2 instance = new Java2();

	public static Java2 getInstance() {
		return instance;
	}

	public void setPaintFont(Graphics g, Font f) {
		ij.util.Java2.setAntialiasedText(g, true);
		g.setFont(f);
	}

	public void drawLine(Graphics g, int x1, int y1, int x2, int y2) {
		ij.util.Java2.setAntialiased(g, true);
		g.drawLine(x1, y1, x2, y2);
	}

	public void drawArc(Graphics g, int x, int y, int width, int height, int start, int extent) {
		ij.util.Java2.setAntialiased(g, true);
		g.drawArc(x, y, width, height, start, extent);
	}

	public void setInterpolation(Graphics g) {
		ij.util.Java2.setBilinearInterpolation(g, true);
	}
}
