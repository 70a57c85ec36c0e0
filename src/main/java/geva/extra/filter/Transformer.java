package geva.extra.filter;

import geva.ImagePlus;

/** SKELETON: filled by the image-operations work. */
public class Transformer {
  public void flip(String how, ImagePlus imp) {}
}
