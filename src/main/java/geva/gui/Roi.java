package geva.gui;

import geva.DICOM;
import geva.ImagePlus;

import ij.measure.Calibration;
import ij.process.ImageProcessor;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * The live rectangle selection of an ImagePlus (type 0). Its bounds are image coordinates; the
 * mouse handlers take canvas coordinates and convert them through the image's canvas.
 */
public class Roi {
	/** States as in ImageJ: 0 while the selection is being drawn, 3 when it is done. */
	public static final int CONSTRUCTING=0, NORMAL=3;
	public int x, y, width, height, type;
	protected int startX, startY, state=CONSTRUCTING;
	protected ImagePlus imp;

	/** Starts a rectangle at image coordinates (x, y) on imp. */
	public Roi(int x, int y, ImagePlus imp) {
		this.imp = imp;
		this.x = startX = x;
		this.y = startY = y;
	}

	protected ImageCanvas getCanvas() {
		return imp.getWindow().getCanvas();
	}

	/** Null: a rectangle needs no mask. */
	public ImageProcessor getMask() {
		return null;
	}

	public boolean isReady() {
		return state!=CONSTRUCTING;
	}

	/** Area in the calibrated unit squared. */
	public double getArea() {
		Calibration cal = imp.getCalibration();
		return width*cal.pixelWidth*height*cal.pixelHeight;
	}

	/** Outline in the calibrated unit. */
	public double getLength() {
		Calibration cal = imp.getCalibration();
		return 2*(width*cal.pixelWidth+height*cal.pixelHeight);
	}

	public int getState() {
		return state;
	}

	public int getType() {
		return type;
	}

	public Rectangle getBoundingRect() {
		return new Rectangle(x, y, width, height);
	}

	/** Paints the outline at the canvas's current zoom and offset. */
	public void draw(Graphics g) {
		ImageCanvas ic = getCanvas();
		double mag = ic.getMagnification();
		g.setColor(DICOM.COLOR_VOR_DRIVE_OF_TEXT_ON_IMAGE);
		g.drawRect(ic.screenX(x), ic.screenY(y), (int)(width*mag), (int)(height*mag));
	}

	/**
	 * Spans the rectangle from the start point to the canvas point (sx, sy), kept inside the
	 * image. With constrain (Shift) it becomes a square.
	 */
	public void handleMouseDrag(int sx, int sy, boolean constrain) {
		ImageCanvas ic = getCanvas();
		int ox = Math.max(0, Math.min(imp.getWidth(), ic.offScreenX(sx)));
		int oy = Math.max(0, Math.min(imp.getHeight(), ic.offScreenY(sy)));
		width = Math.abs(ox-startX);
		height = Math.abs(oy-startY);
		if (constrain) width = height = Math.min(width, height);
		x = ox<startX ? startX-width : startX;
		y = oy<startY ? startY-height : startY;
		ic.repaint();
	}

	/** Finishes the selection. */
	public void handleMouseUp(int sx, int sy) {
		state = NORMAL;
		getCanvas().repaint();
	}
}
