package geva;

/**
 * Single-level undo of pixel changes: keeps a copy of the current slice's pixels and display
 * range and puts them back.
 */
public class Undo {
	public static final int UNDO_TRANSFORMATION = 1;
	private Object pixels;
	private double min, max;

	public void setRecoveryPoint(int kind, ImagePlus imp) {
		pixels = imp.getProcessor().getPixelsCopy();
		min = imp.getProcessor().getMin();
		max = imp.getProcessor().getMax();
	}

	/** Puts the kept pixels back and redraws; does nothing without a recovery point. */
	public void doRecovery(ImagePlus imp) {
		if (pixels==null) return;
		System.arraycopy(pixels, 0, imp.getProcessor().getPixels(), 0, imp.getProcessor().getPixelCount());
		imp.getProcessor().setMinAndMax(min, max);
		imp.updateAndDraw();
	}

	public void reset() {
		pixels = null;
	}
}
