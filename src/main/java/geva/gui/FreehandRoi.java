package geva.gui;

/** SKELETON: filled by the selections work. */
public class FreehandRoi extends PolygonRoi {
}
