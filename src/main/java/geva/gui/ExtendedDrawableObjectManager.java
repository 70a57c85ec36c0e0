package geva.gui;

import java.awt.Graphics;
import java.util.Vector;

/** SKELETON: filled by the selections work. */
public class ExtendedDrawableObjectManager {
  public Vector allObjects = new Vector();
  public ExtendedDrawableObjectManager(ImageCanvas ic) {}
  public void addDravableObject(Object o) { allObjects.addElement(o); }
  public void deselectAllObjects() {}
  public void drawObject(Graphics g) {}
  public void removeDravableObject(int i) { allObjects.removeElementAt(i); }
  public void selectObject(int i) {}
}
