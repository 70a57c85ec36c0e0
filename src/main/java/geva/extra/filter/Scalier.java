package geva.extra.filter;

import geva.ImagePlus;

import ij.process.ImageProcessor;

/** Makes scaled copies of an image, e.g. the quarter-size preview of mouse windowing. */
public class Scalier {

	/** A new image of the same type holding ip scaled to width x height. */
	public static ImagePlus getScaledObjekt(ImagePlus imp, ImageProcessor ip, int width, int height) {
		return new ImagePlus(imp.getTitle(), ip.resize(width, height));
	}
}
