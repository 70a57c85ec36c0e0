package geva.gui;

import geva.DICOM;
import geva.ImagePlus;

import java.awt.Graphics;

/**
 * The freehand selection (type 3): every drag while it is drawn adds a vertex, the release closes
 * the outline.
 * While it is drawn the path goes straight onto the canvas and the canvas is repainted only on
 * release, because the canvas computes the area text of a FreehandRoi once, at the first paint
 * that shows it.
 */
public class FreehandRoi extends PolygonRoi {

	/** Starts a freehand selection at image coordinates (x, y) on imp. */
	public FreehandRoi(int x, int y, ImagePlus imp) {
		super(x, y, imp);
		type = 3;
	}

	public void handleMouseDrag(int sx, int sy, boolean constrain) {
		if (isReady()) return;
		ImageCanvas ic = getCanvas();
		int ox = ic.offScreenX(sx), oy = ic.offScreenY(sy);
		int last = poly.npoints-1;
		if (ox==poly.xpoints[last] && oy==poly.ypoints[last]) return;
		Graphics g = ic.getGraphics();
		if (g!=null) {
			g.setColor(DICOM.COLOR_VOR_DRIVE_OF_TEXT_ON_IMAGE);
			g.drawLine(ic.screenX(poly.xpoints[last]), ic.screenY(poly.ypoints[last]), ic.screenX(ox), ic.screenY(oy));
			g.dispose();
		}
		addPoint(ox, oy);
	}
}
