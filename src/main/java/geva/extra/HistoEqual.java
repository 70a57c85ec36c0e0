package geva.extra;

import geva.ImagePlus;

import ij.plugin.ContrastEnhancer;
import ij.process.ImageProcessor;

/**
 * Histogram operations that rewrite the pixels of an image in place: equalisation ("HE") and
 * histogram stretch ("HS", "HSL"), both done by ImageJ's ContrastEnhancer.
 */
public class HistoEqual {

	/**
	 * "HE" equalises the histogram; any other mode stretches it so that the given share (in
	 * percent) of the pixels saturates. The flag is not used. The display range is reset to the
	 * new data and the image redrawn.
	 */
	public void HistoAdjustment(ImagePlus imp, String mode, boolean flag, double saturated) {
		ImageProcessor ip = imp.getProcessor();
		ContrastEnhancer ce = new ContrastEnhancer();
		if (mode.equals("HE")) {
			ce.equalize(ip);
		} else {
			ce.setNormalize(true);
			ce.stretchHistogram(ip, saturated);
		}
		ip.resetMinAndMax();
		imp.updateAndDraw();
	}
}
