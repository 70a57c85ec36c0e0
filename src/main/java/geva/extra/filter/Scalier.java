package geva.extra.filter;

import geva.ImagePlus;

import ij.process.ImageProcessor;

/** SKELETON: filled by the image-operations work. */
public class Scalier {
  public static ImagePlus getScaledObjekt(ImagePlus imp, ImageProcessor ip, int width, int height) { return null; }
}
