package geva;

import geva.gui.ImageWindow;
import geva.gui.Roi;

import ij.ImageStack;
import ij.measure.Calibration;
import ij.process.ImageProcessor;
import ij.process.ImageStatistics;

import java.awt.Color;
import java.awt.Image;

/** SKELETON: filled by the image-model work. */
public class ImagePlus {
  public boolean changes;
  public boolean lock() { return true; }
  public void unlock() {}
  public FileInfo getFileInfo() { return null; }
  public ImageWindow getWindow() { return null; }
  public void setWindow(ImageWindow win) {}
  public Roi getRoi() { return null; }
  public void killRoi() {}
  public void createNewRoi(int x, int y) {}
  public ImageProcessor getMask() { return null; }
  public ImageStack getStack() { return null; }
  public Calibration getCalibration() { return null; }
  public void setCalibration(Calibration cal) {}
  public ImageProcessor getProcessor() { return null; }
  public ImageStatistics getStatistics() { return null; }
  public int getCurrentSlice() { return 1; }
  public void setSlice(int n) {}
  public int getStackSize() { return 1; }
  public int getHeight() { return 0; }
  public int getWidth() { return 0; }
  public int getID() { return 0; }
  public int getType() { return 0; }
  public int[] getPixel(int x, int y) { return null; }
  public Image getImage() { return null; }
  public String getTitle() { return null; }
  public void draw() {}
  public void mouseMoved(int x, int y) {}
  public void setColor(Color c) {}
  public void updateAndDraw() {}
  public void updateAndRepaintWindow() {}
  public void updateImage() {}
}
