package geva.gui;

import geva.ImagePlus;

import ij.process.FloatProcessor;
import ij.process.ImageProcessor;
import ij.process.ImageStatistics;
import ij.process.ShortProcessor;

/**
 * Turns the drag events of mouse windowing into window (min, max) changes within the value
 * range of the image: the data range for 16-bit and float images, 0..255 for the others.
 */
public class WindowingController {
	private double low = 0;
	private double high = 255;
	private double step;

	public WindowingController(ImagePlus imp) {
		ImageProcessor ip = imp.getProcessor();
		if ((ip instanceof ShortProcessor) || (ip instanceof FloatProcessor)) {
			ImageStatistics stats = ip.getStats();
			low = stats.min;
			high = stats.max;
		}
		step = (high - low) / 256;
	}

	/** The step of one drag event when the value range is crossed in the given number of steps. */
	public double getMinMaxIndex(int steps) {
		step = (high - low) / steps;
		return step;
	}

	/** Moves the window (its centre) by step. */
	public double[] controllWindowCenterMotion(double min, double max, double step) {
		return new double[] {min + step, max + step};
	}

	/** Widens the window by step (narrows it when step is negative), keeping its centre. */
	public double[] controllWindowSize(double min, double max, double step) {
		return new double[] {min - step / 2, max + step / 2};
	}

	/**
	 * Keeps the window at least one step wide (a narrower one is widened about its centre) and
	 * inside the value range.
	 */
	public double[] adjustMin(double min, double max) {
		if (max - min < step) {
			double centre = (min + max) / 2;
			min = centre - step / 2;
			max = centre + step / 2;
		}
		min = Math.max(low, Math.min(min, high - step));
		max = Math.min(high, Math.max(max, min + step));
		return new double[] {min, max};
	}
}
