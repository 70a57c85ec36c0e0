package geva.gui;

import geva.ImagePlus;

import ij.process.ImageProcessor;

import java.awt.Graphics;
import java.awt.Rectangle;

/** SKELETON: filled by the selections work. */
public class Roi {
  public int x, y, width, height, type;
  /** Starts a rectangle at image coordinates (x, y) on imp. */
  public Roi(int x, int y, ImagePlus imp) {}
  /** The selection's mask (null for a rectangle). */
  public ImageProcessor getMask() { return null; }
  public boolean isReady() { return false; }
  public double getArea() { return 0; }
  public double getLength() { return 0; }
  public int getState() { return 0; }
  public int getType() { return type; }
  public Rectangle getBoundingRect() { return new Rectangle(x, y, width, height); }
  public void draw(Graphics g) {}
  public void handleMouseDrag(int sx, int sy, boolean constrain) {}
  public void handleMouseUp(int sx, int sy) {}
}
