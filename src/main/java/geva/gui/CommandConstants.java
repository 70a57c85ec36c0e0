/*
 * Integer command codes shared by the viewer's controls, grouped as zoom, geometry, magnifier,
 * magnifier filter, region of interest, measurement, visual effects and common actions. Every code
 * listed is distinct, so each one can identify a single command.
 */
package geva.gui;

public interface CommandConstants {
	/**
	 * Codes 6 to 53 run without gaps in declaration order. Many switches take a consecutive pair,
	 * on then off, as 6 and 7 here.
	 */
	public static final int ZOOM_MOVE_IMAGE = 6; 
	public static final int ZOOM_MOVE_IMAGE_OFF = 7; 
	public static final int ZOOM_STEP_FREE_ON = 8; 
	public static final int ZOOM_STEP_FREE_OFF = 9; 
	public static final int ZOOM_OPTIMAL = 10;
	public static final int ZOOM_100_PRO = 11;
	public static final int ZOOM_1_TO_1 = 12;
	public static final int ZOOM_FULL_SCREEN = 13;
	//geometrie
	public static final int GEOMETRIE_FLIP_HORIZONTAL = 14;
	public static final int GEOMETRIE_FLIP_VERTICAL = 15;
	public static final int GEOMETRIE_ROTATE_90_R = 16;
	public static final int GEOMETRIE_ROTATE_90_L = 17;
	//Lupe
	public static final int LUPE_MAGNIFICATION_ON = 18;
	public static final int LUPE_MAGNIFICATION_OFF = 19;
	/**
	 * Some codes sit outside that run, such as 111 to 113, 146 and 2445, so code ranges cannot be
	 * assumed to be contiguous.
	 */
	public static final int LUPE_RESIZE = 111;
	public static final int LUPE_MAGNIFICATION_REFACTOR = 112;
	//filter
	public static final int LUPE_FILTER_INVERT = 20;
	public static final int LUPE_FILTER_CONTRAST = 21;
	public static final int LUPE_FILTER_SMOOTH = 22;
	public static final int LUPE_FILTER_SHARP = 23;
	public static final int LUPE_FILTER_OFF = 24;
	public static final int LUPE_FILTER_REFACTOR = 113;
	//ROI
	public static final int ROI_4 = 25;
	public static final int ROI_FREE = 26;
	public static final int ROI_TEXT = 27;
	public static final int ROI_OFF = 28;
	//MEASUREMENT
	public static final int MEASURE_DISTANCE = 29;
	public static final int MEASURE_ANGLE = 30;
	public static final int MEASURE_PIXEL_VALUE = 31;
	public static final int MEASURE_SAVE = 2445;
	/**
	 * Not every off code follows its on code. This one is the negation of MEASURE_ANGLE, and
	 * VISUAL_EFFECTS_INVERT_OFF is the negation of its on code.
	 */
	public static final int MEASURE_OFF = -30;
	
	public static final int MANAGE_ROI_AND_MEASUREMENTS = -20;
	//VISUALOBJEKT
	
	public static final int VISUAL_EFFECTS_INVERT_ON = 32;
	public static final int VISUAL_EFFECTS_INVERT_OFF = -32;
	public static final int VISUAL_EFFECTS_ORIGINAL = 33;
	public static final int VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_ON = 34;
	public static final int VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_OFF = 35;
	public static final int VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_ON = 36;
	public static final int VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_OFF = 37;
	public static final int VISUAL_EFFECTS_HISTO_EQUALISATION_ON = 38;
	public static final int VISUAL_EFFECTS_HISTO_EQUALISATION_OFF = 39;
	public static final int VISUAL_EFFECTS_WINDOW_LEVEL_VISUAL_ON_HISTOGRAM = 40;
	public static final int VISUAL_EFFECTS_AUTO_CONTRAST = 41;
	
	public static final int VISUAL_EFFECTS_EDGE_FIND_ON = 42;
	public static final int VISUAL_EFFECTS_EDGE_FIND_OFF = 43;
	public static final int VISUAL_EFFECTS_SHARP_ON = 44;
	public static final int VISUAL_EFFECTS_SHARP_OFF = 45;
	public static final int VISUAL_EFFECTS_CONVOLUTION_FILTER = 46;
	public static final int VISUAL_EFFECTS_USE_FOR_ALL = 146;
	
	public static final int COMMON_CURSOR_ARROW_ON = 47;
	public static final int COMMON_CURSOR_ARROW_OFF = 48;
	public static final int COMMON_SHOW_INFO = 49;
	public static final int COMMON_SAVE_AS = 50;
	public static final int COMMON_OVERLAYS_ON = 51;
	public static final int COMMON_OVERLAYS_OFF = 52;
	public static final int COMMON_RELOAD_IMAGE_COMPLETE = 53;
	
	 /**
	  * This value lies far below every other code, the negative ones included.
	  */
	 public final static int OFF_ALL_UNDOABLE_FUNCTIONS =  -99990; 
	
}
