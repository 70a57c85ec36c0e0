package geva.gui;

import geva.ImagePlus;

/** SKELETON: filled by the image-operations work. */
public class WindowingController {
  public WindowingController(ImagePlus imp) {}
  public double getMinMaxIndex(int steps) { return 1; }
  public double[] adjustMin(double min, double max) { return new double[] {min, max}; }
  public double[] controllWindowCenterMotion(double min, double max, double step) { return new double[] {min, max}; }
  public double[] controllWindowSize(double min, double max, double step) { return new double[] {min, max}; }
}
