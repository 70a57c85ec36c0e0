package geva;

import geva.gui.FreehandRoi;
import geva.gui.ImageWindow;
import geva.gui.Roi;

import ij.ImageStack;
import ij.measure.Calibration;
import ij.process.ColorProcessor;
import ij.process.FloatProcessor;
import ij.process.ImageProcessor;
import ij.process.ImageStatistics;
import ij.process.ShortProcessor;

import java.awt.Color;
import java.awt.Image;

/**
 * The image the viewer works on: an ImageJ stack with the processor of the current slice, its
 * calibration, selection and lock, linked to the ImageWindow that shows it.
 */
public class ImagePlus {
	private static int nextID = -1;
	public boolean changes;
	String title;
	ImageStack stack;
	ImageProcessor ip;
	Calibration calibration = new Calibration();
	FileInfo fileInfo = new FileInfo();
	private final int ID = nextID--;
	private int currentSlice = 1;
	private boolean locked;
	private Image img;
	private ImageWindow win;
	private Roi roi;

	public ImagePlus() {
	}

	/** A one-slice image around ip. */
	public ImagePlus(String title, ImageProcessor ip) {
		this.title = title;
		this.ip = ip;
		stack = new ImageStack(ip.getWidth(), ip.getHeight());
		stack.addSlice(title, ip);
	}

	/** Try-lock: false when the image is already locked. */
	public synchronized boolean lock() {
		if (locked) return false;
		locked = true;
		return true;
	}

	public synchronized void unlock() {
		locked = false;
	}

	public FileInfo getFileInfo() {
		return fileInfo;
	}

	public ImageWindow getWindow() {
		return win;
	}

	public void setWindow(ImageWindow win) {
		this.win = win;
	}

	public Roi getRoi() {
		return roi;
	}

	public void killRoi() {
		if (roi!=null) {
			roi = null;
			draw();
		}
	}

	/** The window's tool picks the selection: 0 rectangle, 3 freehand. */
	public void createNewRoi(int x, int y) {
		switch (win.getToolId()) {
			case 0: roi = new Roi(x, y, this); break;
			case 3: roi = new FreehandRoi(x, y, this); break;
		}
	}

	public ImageProcessor getMask() {
		return roi==null ? null : roi.getMask();
	}

	public ImageStack getStack() {
		return stack;
	}

	public Calibration getCalibration() {
		if (calibration==null) calibration = new Calibration();
		return calibration;
	}

	public void setCalibration(Calibration cal) {
		calibration = cal;
	}

	public ImageProcessor getProcessor() {
		return ip;
	}

	/** Statistics of the whole current processor: 256-bin histogram, calibration honoured. */
	public ImageStatistics getStatistics() {
		ip.resetRoi();
		return ImageStatistics.getStatistics(ip, ImageStatistics.AREA+ImageStatistics.MEAN+ImageStatistics.MODE+ImageStatistics.MIN_MAX, calibration);
	}

	public int getCurrentSlice() {
		return currentSlice;
	}

	/** Makes slice n (1-based) the pixels of the current processor. */
	public synchronized void setSlice(int n) {
		if (n<1 || n>stack.getSize() || n==currentSlice) return;
		stack.setPixels(ip.getPixels(), currentSlice);
		currentSlice = n;
		ip.setPixels(stack.getPixels(n));
		ip.setSnapshotPixels(null);
	}

	public int getStackSize() {
		return stack.getSize();
	}

	public int getHeight() {
		return ip.getHeight();
	}

	public int getWidth() {
		return ip.getWidth();
	}

	public int getID() {
		return ID;
	}

	/** 0 8-bit, 1 16-bit, 2 32-bit float, 3 8-bit with colour LUT, 4 RGB. */
	public int getType() {
		if (ip instanceof ColorProcessor) return 4;
		if (ip instanceof ShortProcessor) return 1;
		if (ip instanceof FloatProcessor) return 2;
		return ip.isColorLut() ? 3 : 0;
	}

	/** As ImageJ: the value (float bits for type 2), or r, g, b for types 3 and 4 (3 adds the index). */
	public int[] getPixel(int x, int y) {
		int[] v = new int[4];
		int type = getType();
		if (type<3) {
			v[0] = ip.getPixel(x, y);
			return v;
		}
		int c = ip.getPixel(x, y);
		if (type==3) {
			v[3] = c;
			c = ip.getColorModel().getRGB(c);
		}
		v[0] = (c&0xff0000)>>16;
		v[1] = (c&0xff00)>>8;
		v[2] = c&0xff;
		return v;
	}

	public Image getImage() {
		if (img==null) updateImage();
		return img;
	}

	public String getTitle() {
		return title;
	}

	public void draw() {
		if (win!=null) win.getCanvas().repaint();
	}

	public void mouseMoved(int x, int y) {
		System.out.println("x="+x+", y="+y+", value="+ip.getPixelValue(x, y));
	}

	public void setColor(Color c) {
		ip.setColor(c);
	}

	public void updateAndDraw() {
		if (win!=null) {
			win.getCanvas().setImageUpdated();
			win.getCanvas().repaint();
		}
	}

	public void updateAndRepaintWindow() {
		updateAndDraw();
		if (win!=null) win.repaint();
	}

	/** Builds the AWT image from the processor with its display range and LUT. */
	public void updateImage() {
		img = ip.createImage();
	}
}
