package geva.gui;

import java.awt.Graphics;
import java.util.Vector;

/**
 * Keeps the stored annotations of one ImageCanvas, paints them and highlights or deletes one
 * by its index in allObjects (the list the ROI manager shows).
 */
public class ExtendedDrawableObjectManager {
	public Vector<DrawableObject> allObjects = new Vector<DrawableObject>();
	ImageCanvas ic;

	public ExtendedDrawableObjectManager(ImageCanvas ic) {
		this.ic = ic;
	}

	public void addDravableObject(DrawableObject o) {
		allObjects.addElement(o);
	}

	public void drawObject(Graphics g) {
		for (DrawableObject o : allObjects) o.draw(g);
	}

	public void selectObject(int i) {
		for (DrawableObject o : allObjects) o.selected = false;
		allObjects.elementAt(i).selected = true;
	}

	public void deselectAllObjects() {
		for (DrawableObject o : allObjects) o.selected = false;
		ic.repaint();
	}

	public void removeDravableObject(int i) {
		allObjects.removeElementAt(i);
	}
}
