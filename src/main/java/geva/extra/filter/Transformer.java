package geva.extra.filter;

import geva.ImagePlus;

/** Mirrors the pixels of an image in place. */
public class Transformer {

	/** "fliph" mirrors left to right, "flipv" top to bottom; the caller redraws. */
	public void flip(String how, ImagePlus imp) {
		if (how.equals("fliph")) imp.getProcessor().flipHorizontal();
		else if (how.equals("flipv")) imp.getProcessor().flipVertical();
	}
}
