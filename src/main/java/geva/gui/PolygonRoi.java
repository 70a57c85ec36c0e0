package geva.gui;

import geva.DICOM;
import geva.ImagePlus;

import ij.measure.Calibration;
import ij.process.ImageProcessor;

import java.awt.Graphics;
import java.awt.Polygon;

/**
 * A selection bounded by a polygon (type 2); its vertices are image coordinates. Area and
 * outline are those of the closed polygon in the calibrated unit.
 */
public class PolygonRoi extends Roi {
	protected Polygon poly = new Polygon();

	public PolygonRoi(int x, int y, ImagePlus imp) {
		super(x, y, imp);
		type = 2;
		addPoint(x, y);
	}

	protected void addPoint(int ox, int oy) {
		poly.addPoint(ox, oy);
		setBounds(poly.getBounds());
	}

	/** Rubber-bands the next vertex to image coordinates (ox, oy). */
	public void handleMouseMove(int ox, int oy) {
		if (poly.npoints<2) poly.addPoint(ox, oy);
		poly.xpoints[poly.npoints-1] = ox;
		poly.ypoints[poly.npoints-1] = oy;
		poly.invalidate();
		setBounds(poly.getBounds());
		getCanvas().repaint();
	}

	private void setBounds(java.awt.Rectangle r) {
		x = r.x; y = r.y; width = r.width; height = r.height;
	}

	/** The polygon's mask, the size of its bounding rectangle (made by ImageJ). */
	public ImageProcessor getMask() {
		return new ij.gui.PolygonRoi(poly.xpoints, poly.ypoints, poly.npoints, ij.gui.Roi.FREEROI).getMask();
	}

	/** Area of the closed polygon (shoelace formula) in the calibrated unit squared. */
	public double getArea() {
		Calibration cal = imp.getCalibration();
		double a = 0;
		for (int i=0, j=poly.npoints-1; i<poly.npoints; j=i++)
			a += (double)poly.xpoints[j]*poly.ypoints[i]-(double)poly.xpoints[i]*poly.ypoints[j];
		return Math.abs(a/2)*cal.pixelWidth*cal.pixelHeight;
	}

	/** Perimeter of the closed polygon in the calibrated unit. */
	public double getLength() {
		Calibration cal = imp.getCalibration();
		double l = 0;
		for (int i=0, j=poly.npoints-1; i<poly.npoints; j=i++)
			l += Math.hypot((poly.xpoints[i]-poly.xpoints[j])*cal.pixelWidth, (poly.ypoints[i]-poly.ypoints[j])*cal.pixelHeight);
		return l;
	}

	/** Paints the vertices as an open line while drawn and as a closed polygon when done. */
	public void draw(Graphics g) {
		ImageCanvas ic = getCanvas();
		int[] xs = new int[poly.npoints], ys = new int[poly.npoints];
		for (int i=0; i<poly.npoints; i++) {
			xs[i] = ic.screenX(poly.xpoints[i]);
			ys[i] = ic.screenY(poly.ypoints[i]);
		}
		g.setColor(DICOM.COLOR_VOR_DRIVE_OF_TEXT_ON_IMAGE);
		if (isReady()) g.drawPolygon(xs, ys, poly.npoints);
		else g.drawPolyline(xs, ys, poly.npoints);
	}
}
