/*
 * Defines the fixed CommandSet instances that the toolbox controls show and run, grouped into
 * zoom, magnifier, annotation, measurement, visual-effect, common and parameter commands. Each set
 * pairs a label fetched from DICOM.messages by key with a command id and an off id from
 * CommandConstants. It then adds either a deselect list of off ids, a parameter array, or neither.
 * The list and combo controls pass a set's deselect list to the current window's
 * runFunktionDeactivation before running its command, and JListXXL_C matches these lists against
 * its selection to clear displaced tools. All fields initialise together when the interface is
 * first used, so DICOM.messages must be ready by then.
 */
package geva.gui.ViewerControls;

import geva.DICOM;
import geva.gui.CommandConstants;

public interface CommandSetConstants extends CommandConstants{

 // Buttons:
 // Each int list holds the command ids to deactivate when the command is used;
 // -9999 marks a command without an off-command.
  // ZOOM
  public static final int[] moveImageDeselect = {
  									 ZOOM_STEP_FREE_OFF, LUPE_MAGNIFICATION_OFF, LUPE_FILTER_OFF, ROI_OFF,
  									 MEASURE_OFF, VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_OFF, VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_OFF, COMMON_CURSOR_ARROW_OFF
	                                 };
  /**
   * Moving the image is a mouse mode, so its list holds the off ids of the other mouse modes
   * (step-free zoom, magnifier, filters, ROI, measure, contrast/brightness, window/level, cursor
   * arrow) but not ZOOM_MOVE_IMAGE_OFF itself.
   */
  public static final CommandSet C_ZOOM_MOVE_IMAGE	 = new CommandSet(DICOM.messages.getString("send_img"),             	ZOOM_MOVE_IMAGE,  ZOOM_MOVE_IMAGE_OFF,  null,  moveImageDeselect);

  /**
   * Same pattern with the roles swapped: step-free zoom turns off move-image and the other modes,
   * leaving out only its own ZOOM_STEP_FREE_OFF.
   */
  public static final int[] stepFreeZoomDeselect = {
  									 ZOOM_MOVE_IMAGE_OFF, LUPE_MAGNIFICATION_OFF, LUPE_FILTER_OFF, ROI_OFF,
  									 MEASURE_OFF, VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_OFF, VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_OFF, COMMON_CURSOR_ARROW_OFF
                                                                         };

  public static final CommandSet C_ZOOM_STEP_FREE_ON = new CommandSet(DICOM.messages.getString("steples_magn"), ZOOM_STEP_FREE_ON, ZOOM_STEP_FREE_OFF, null, stepFreeZoomDeselect);

  /**
   * The fixed-size zoom commands carry -9999 and a null deselect list, so
   * JListXXL_C.getComponentsToDeselect returns null for them and its deselect helpers return at
   * once on a null list.
   */
  public static final CommandSet C_ZOOM_OPTIMAL	   = new CommandSet(DICOM.messages.getString("opt_size"),         	 ZOOM_OPTIMAL,  -9999,  null,  null);
  public static final CommandSet C_ZOOM_100_PRO	   = new CommandSet(DICOM.messages.getString("size_100"),         	 ZOOM_100_PRO,  -9999,  null,  null);
  public static final CommandSet C_ZOOM_1_TO_1		 = new CommandSet(DICOM.messages.getString("size_1_1"),         	 ZOOM_1_TO_1,  -9999,  null,  null);
  /**
   * Full screen has no off id, yet its list holds all nine mouse-mode off ids, including both zoom
   * modes, so every listed mode is switched off.
   */
  public static final int[] fullScreenDeselect = {
                                                                         ZOOM_STEP_FREE_OFF, ZOOM_MOVE_IMAGE_OFF, LUPE_MAGNIFICATION_OFF, LUPE_FILTER_OFF,
                                                                         ROI_OFF, MEASURE_OFF, VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_OFF, VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_OFF,
                                                                         COMMON_CURSOR_ARROW_OFF
                                                                         };
  public static final CommandSet C_ZOOM_FULL_SCREEN= new CommandSet(DICOM.messages.getString("whole_screen"),  			  ZOOM_FULL_SCREEN,  -9999,  null,  fullScreenDeselect);

 // LUPE
  public static final int[] lupeDeselect	 	    = {
  									 ZOOM_STEP_FREE_OFF, ZOOM_MOVE_IMAGE_OFF, LUPE_FILTER_OFF, ROI_OFF,
  									 MEASURE_OFF, VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_OFF, VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_OFF, COMMON_CURSOR_ARROW_OFF
	                                };
  /**
   * The plain magnifier leaves out LUPE_MAGNIFICATION_OFF but keeps LUPE_FILTER_OFF, so starting
   * it also ends a running magnifier filter.
   */
  public static final CommandSet C_LUPE_MAGNIFICATION_ON= new CommandSet(DICOM.messages.getString("Lupe"),        	    LUPE_MAGNIFICATION_ON,  LUPE_MAGNIFICATION_OFF,  null,  lupeDeselect);

  /**
   * The four magnifier filter sets below share LUPE_FILTER_OFF as off id, and each lists
   * LUPE_FILTER_OFF and LUPE_MAGNIFICATION_OFF. Example: a JListXXL_C has Smooth selected, and
   * doDeselectIfYouCanFromNegativePage(lupeInvertDeselect, LUPE_FILTER_INVERT) is called. It finds
   * Smooth's off id LUPE_FILTER_OFF in the list, and LUPE_FILTER_SMOOTH differs from the
   * exception, so Smooth is cleared while Invert stays.
   */
  public static final int[] lupeInvertDeselect	 	    = {
                                                                         ZOOM_STEP_FREE_OFF, ZOOM_MOVE_IMAGE_OFF, LUPE_MAGNIFICATION_OFF, LUPE_FILTER_OFF,
                                                                         ROI_OFF, MEASURE_OFF, VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_OFF, VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_OFF,
                                                                         COMMON_CURSOR_ARROW_OFF
	                                };
  public static final CommandSet C_LUPE_FILTER_INVERT= new CommandSet(DICOM.messages.getString("invert_fragment"),       	LUPE_FILTER_INVERT,  LUPE_FILTER_OFF,  null,  lupeInvertDeselect);

  public static final int[] lupeContrastDeselect	 	    = {
                                                                         ZOOM_STEP_FREE_OFF, ZOOM_MOVE_IMAGE_OFF, LUPE_MAGNIFICATION_OFF, LUPE_FILTER_OFF,
                                                                         ROI_OFF, MEASURE_OFF, VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_OFF, VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_OFF,
                                                                         COMMON_CURSOR_ARROW_OFF
	                                };
  /**
   * Same deselect contents as the invert entry; only the label key and command id differ.
   */
  public static final CommandSet C_LUPE_FILTER_CONTRAST = new CommandSet(DICOM.messages.getString("contrast_im_fragment"),    LUPE_FILTER_CONTRAST,  LUPE_FILTER_OFF,  null,  lupeContrastDeselect);


  public static final int[] lupeSmoothDeselect	 	    = {
                                                                         ZOOM_STEP_FREE_OFF, ZOOM_MOVE_IMAGE_OFF, LUPE_MAGNIFICATION_OFF, LUPE_FILTER_OFF,
                                                                         ROI_OFF, MEASURE_OFF, VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_OFF, VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_OFF,
                                                                         COMMON_CURSOR_ARROW_OFF
	                                };
  /**
   * Smooth filter, built the same way as invert and contrast.
   */
  public static final CommandSet C_LUPE_FILTER_SMOOTH= new CommandSet(DICOM.messages.getString("smooth_fragment"),       	       LUPE_FILTER_SMOOTH,  LUPE_FILTER_OFF,  null,  lupeSmoothDeselect);

  public static final int[] lupeSharpDeselect	 	    = {
                                                                         ZOOM_STEP_FREE_OFF, ZOOM_MOVE_IMAGE_OFF, LUPE_MAGNIFICATION_OFF, LUPE_FILTER_OFF,
                                                                         ROI_OFF, MEASURE_OFF, VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_OFF, VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_OFF,
                                                                         COMMON_CURSOR_ARROW_OFF
	                                };
  public static final CommandSet C_LUPE_FILTER_SHARP	= new CommandSet(DICOM.messages.getString("sharp_fragment"),       		LUPE_FILTER_SHARP,  LUPE_FILTER_OFF,  null,  lupeSharpDeselect);

 // ANNOTATIONS/ROIs
   public static final int[] roi4Deselect	 	    = {
                                                                         ZOOM_STEP_FREE_OFF, ZOOM_MOVE_IMAGE_OFF, LUPE_MAGNIFICATION_OFF, LUPE_FILTER_OFF,
                                                                         ROI_OFF, MEASURE_OFF, VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_OFF, VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_OFF,
                                                                         COMMON_CURSOR_ARROW_OFF
	                                };
   /**
    * The ROI_4, ROI_FREE and ROI_TEXT sets share ROI_OFF as off id and each also lists ROI_OFF, so
    * in a list holding several of them, starting one clears the other selected one.
    */
   public static final CommandSet C_ROI_4			   = new CommandSet(DICOM.messages.getString("roi_4"),         ROI_4,  ROI_OFF,  null,  roi4Deselect);

   public static final int[] roiFreeDeselect	 	    = {
                                                                         ZOOM_STEP_FREE_OFF, ZOOM_MOVE_IMAGE_OFF, LUPE_MAGNIFICATION_OFF, LUPE_FILTER_OFF,
                                                                         ROI_OFF, MEASURE_OFF, VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_OFF, VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_OFF,
                                                                         COMMON_CURSOR_ARROW_OFF
                                };
   public static final CommandSet C_ROI_FREE		   = new CommandSet(DICOM.messages.getString("roi_free"),        ROI_FREE,  ROI_OFF,  null,  roiFreeDeselect);

   public static final int[] roiTextDeselect	 	    = {
  									 ZOOM_STEP_FREE_OFF, ZOOM_MOVE_IMAGE_OFF, LUPE_MAGNIFICATION_OFF, LUPE_FILTER_OFF,
  									 ROI_OFF, MEASURE_OFF, VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_OFF, VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_OFF,
  									 COMMON_CURSOR_ARROW_OFF
                                };
  public static final CommandSet C_ROI_TEXT			   = new CommandSet(DICOM.messages.getString("text_label"),        ROI_TEXT,  ROI_OFF,  null,  roiTextDeselect);
  /**
   * Save-measurements reuses roiTextDeselect and ROI_OFF rather than a measure list, so off-id
   * matching treats it like one of the ROI tools even though its command id is MEASURE_SAVE.
   */
  public static final CommandSet C_SAVE_MEASUREMENTS= new CommandSet(DICOM.messages.getString("save_m"), MEASURE_SAVE, ROI_OFF, null, roiTextDeselect);




 // Measure
  public static final int[] distanceDeselect	 	    = {
  									 ZOOM_STEP_FREE_OFF, ZOOM_MOVE_IMAGE_OFF, LUPE_MAGNIFICATION_OFF, LUPE_FILTER_OFF,
  									 ROI_OFF, MEASURE_OFF, VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_OFF, VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_OFF,
  									 COMMON_CURSOR_ARROW_OFF
	                                };
  /**
   * The measurement tools share MEASURE_OFF as off id and list MEASURE_OFF too, the same pattern
   * as the magnifier filters and ROI tools.
   */
  public static final CommandSet C_MEASURE_DISTANCE 	  = new CommandSet(DICOM.messages.getString("dist"), 		  MEASURE_DISTANCE, MEASURE_OFF,  null,  distanceDeselect);

  public static final int[] angleDeselect	 	    = {
  									 ZOOM_STEP_FREE_OFF, ZOOM_MOVE_IMAGE_OFF, LUPE_MAGNIFICATION_OFF, LUPE_MAGNIFICATION_OFF,
  									 LUPE_FILTER_OFF, ROI_OFF, MEASURE_OFF, VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_OFF,
  									 VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_OFF, COMMON_CURSOR_ARROW_OFF
	                                };
  public static final CommandSet C_MEASURE_ANGLE		  = new CommandSet(DICOM.messages.getString("Winkel"), 	 MEASURE_ANGLE, MEASURE_OFF,  null,  angleDeselect);

  public static final int[] pixelValueDeselect	 	  = {
  									 ZOOM_STEP_FREE_OFF, ZOOM_MOVE_IMAGE_OFF, LUPE_MAGNIFICATION_OFF, LUPE_MAGNIFICATION_OFF,
  									 LUPE_FILTER_OFF, ROI_OFF, MEASURE_OFF, VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_OFF,
  									 VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_OFF, COMMON_CURSOR_ARROW_OFF
                              };
  /**
   * Pixel-value readout is the third tool sharing MEASURE_OFF.
   */
  public static final CommandSet C_MEASURE_PIXEL_VALUE  = new CommandSet(DICOM.messages.getString("grau_wert"), MEASURE_PIXEL_VALUE, MEASURE_OFF, null, pixelValueDeselect);

  public static final CommandSet C_MANAGE_ROI_AND_MEASUREMENTS
  														  = new CommandSet(DICOM.messages.getString("ROI_Manager"),                    MANAGE_ROI_AND_MEASUREMENTS, -9999, null, null);


 // VisualEffects
  public static final CommandSet C_VISUAL_EFFECTS_INVERT_ON
  														  = new CommandSet(DICOM.messages.getString("invert"),                        VISUAL_EFFECTS_INVERT_ON,  VISUAL_EFFECTS_INVERT_OFF, null, null);

  /**
   * Invert above has an off id but no deselect list, unlike the mouse-driven effects below, which
   * each carry one; this set has neither.
   */
  public static final CommandSet C_VISUAL_EFFECTS_ORIGINAL
  														  = new CommandSet(DICOM.messages.getString("orig"),                          VISUAL_EFFECTS_ORIGINAL, -9999,  null, null);

  /**
   * Contrast/brightness and window/level by mouse each omit only their own off id, so choosing
   * either switches off the other and all tool modes. The contrast/brightness label joins two
   * message lookups with a slash.
   */
  public static final int[] contrastBrightnessDeselect =
  									{
  									 ZOOM_STEP_FREE_OFF, ZOOM_MOVE_IMAGE_OFF, LUPE_MAGNIFICATION_OFF, LUPE_FILTER_OFF,
  									 ROI_OFF, MEASURE_OFF, VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_OFF, COMMON_CURSOR_ARROW_OFF
	                                };

  public static final CommandSet C_VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_ON
  														  = new CommandSet(DICOM.messages.getString("Contrast")+"/"+DICOM.messages.getString("Brightness"), VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_ON, VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_OFF, null, contrastBrightnessDeselect);

  public static final int[] windowLevelDeselect 	    = {
  									 ZOOM_STEP_FREE_OFF, ZOOM_MOVE_IMAGE_OFF, LUPE_MAGNIFICATION_OFF, LUPE_FILTER_OFF,
  									 ROI_OFF, MEASURE_OFF, VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_OFF, COMMON_CURSOR_ARROW_OFF
	                                };
  /**
   * The window/level label is a fixed string, not a message lookup.
   */
  public static final CommandSet C_VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_ON
  														  = new CommandSet("WW/WC", VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_ON, VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_OFF, null, windowLevelDeselect);

  /**
   * Histogram equalisation switches off both mouse-driven effects as well as the tool modes.
   */
  public static final int[] histoEqualisationDeselect  =
  								    {
  									 ZOOM_STEP_FREE_OFF, ZOOM_MOVE_IMAGE_OFF, LUPE_MAGNIFICATION_OFF, LUPE_FILTER_OFF,
  									 ROI_OFF, MEASURE_OFF, VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_OFF, VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_OFF,
  									 COMMON_CURSOR_ARROW_OFF
                              };

                              // VisualEffects
  public static final CommandSet C_VISUAL_EFFECTS_HISTO_EQUALISATION_ON
  														  = new CommandSet(DICOM.messages.getString("histo_eq"), VISUAL_EFFECTS_HISTO_EQUALISATION_ON, VISUAL_EFFECTS_HISTO_EQUALISATION_OFF, null, histoEqualisationDeselect);

  /**
   * This and the following effect sets carry no deselect list; those with -9999 have no off id
   * either.
   */
  public static final CommandSet C_VISUAL_EFFECTS_WINDOW_LEVEL_VISUAL_ON_HISTOGRAM
  														  = new CommandSet("WW/WC, "+DICOM.messages.getString("Histogram"), VISUAL_EFFECTS_WINDOW_LEVEL_VISUAL_ON_HISTOGRAM, -9999, null, null);

  public static final CommandSet C_VISUAL_EFFECTS_AUTO_CONTRAST
  														   = new CommandSet("Auto-"+DICOM.messages.getString("Contrast"), VISUAL_EFFECTS_AUTO_CONTRAST, -9999, null, null);

  public static final CommandSet C_VISUAL_EFFECTS_EDGE_FIND_ON
  														   = new CommandSet(DICOM.messages.getString("kante"), VISUAL_EFFECTS_EDGE_FIND_ON, VISUAL_EFFECTS_EDGE_FIND_OFF, null, null);

  public static final CommandSet C_VISUAL_EFFECTS_SHARP_ON
  														   = new CommandSet(DICOM.messages.getString("sharp"), VISUAL_EFFECTS_SHARP_ON, VISUAL_EFFECTS_SHARP_OFF, null, null);

  public static final CommandSet C_VISUAL_EFFECTS_CONVOLUTION_FILTER
  														   = new CommandSet(DICOM.messages.getString("matrix_linear"), VISUAL_EFFECTS_CONVOLUTION_FILTER, -9999, null, null);

  /**
   * The only list here that holds an on id rather than off ids. JListXXL_C.doDeselectIfYouCan
   * compares entries with the selected command id, so with this list it clears a list whose
   * selection is the window/level mouse mode.
   */
  public static final CommandSet C_VISUAL_EFFECTS_USE_FOR_ALL_SLICES
  													 		= new CommandSet(DICOM.messages.getString("for_all"), VISUAL_EFFECTS_USE_FOR_ALL, -9999, null, new int[]{VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_ON});



  // Common Commands
  public static final int[] cursorArrowDeselect 	    = {
  									 ZOOM_STEP_FREE_OFF, ZOOM_MOVE_IMAGE_OFF, LUPE_MAGNIFICATION_OFF, LUPE_FILTER_OFF,
  									 ROI_OFF, MEASURE_OFF, VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_OFF, VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_OFF
	                                };

  /**
   * The cursor arrow lists the eight other mouse-mode off ids, so picking it ends whichever of
   * those tools was active.
   */
  public static final CommandSet C_COMMON_CURSOR_ARROW_ON  = new CommandSet(DICOM.messages.getString("p_cursor"),  COMMON_CURSOR_ARROW_ON,  COMMON_CURSOR_ARROW_OFF, null, cursorArrowDeselect);
  public static final CommandSet C_COMMON_SHOW_INFO        = new CommandSet(DICOM.messages.getString("b_info"),    COMMON_SHOW_INFO, -9999, null, null);

  public static final CommandSet C_COMMON_SAVE_AS   	   = new CommandSet(DICOM.messages.getString("export"),    COMMON_SAVE_AS, -9999,  null, null);

  /**
   * Overlays is a toggle: it has an off id but no deselect list.
   */
  public static final CommandSet C_COMMON_OVERLAYS_ON      = new CommandSet(DICOM.messages.getString("show_overl"),COMMON_OVERLAYS_ON, COMMON_OVERLAYS_OFF,  null, null);

  public static final CommandSet C_COMMON_RELOAD_IMAGE_COMPLETE = new CommandSet(DICOM.messages.getString("reload"),COMMON_RELOAD_IMAGE_COMPLETE, -9999,  null, null);

  public static final CommandSet C_OFF_ALL_UNDOABLE_FUNCTIONS = new CommandSet(DICOM.messages.getString("disable_all"), OFF_ALL_UNDOABLE_FUNCTIONS, -9999,  null, null);

  public static final CommandSet C_GEOMETRIE_HORIZONTAL_FLIP = new CommandSet(DICOM.messages.getString("h_flip"), GEOMETRIE_FLIP_HORIZONTAL, -9999,  null, null);
  public static final CommandSet C_GEOMETRIE_VERTICAL_FLIP   = new CommandSet(DICOM.messages.getString("v_flip"), GEOMETRIE_FLIP_VERTICAL, -9999,  null, null);


  // Parameter Values and Names
  public static final String[] sizeValues	= {"100","150","200","250", "300"};
	/**
	 * The magnifier size and factor sets carry string values instead of a deselect list.
	 * JComboBoxXXL_C builds its items from this array and passes the chosen string, for example
	 * "150", to runCommand, while JButtonXXL_C and JListXXL_C pass the whole array.
	 */
	public static final CommandSet C_LUPE_SIZE_CHANGE= new CommandSet(DICOM.messages.getString("size_p"),           LUPE_RESIZE, -9999, 	sizeValues, null);
	//Parameter Values and Names
  public static final String[] factorValues	= {"2","3","4"};
	/**
	 * The factor choices 2, 3 and 4 reach runCommand the same way as the sizes.
	 */
	public static final CommandSet C_LUPE_FACTOR_CHANGE= new CommandSet(DICOM.messages.getString("lupe_magn"),           LUPE_MAGNIFICATION_REFACTOR, -9999, 	factorValues, null);
	//Parameter filter-factors
  public static final ExtendedString[ ] filterFactors = {new ExtendedString(DICOM.messages.getString("norm_f"),"0"),
														                             new ExtendedString(DICOM.messages.getString("low_f"),"1"),
														                             new ExtendedString(DICOM.messages.getString("hight_f"),"2")};
	/**
	 * In a combo box, each filter factor shows its message label through ExtendedString.toString.
	 * The chosen ExtendedString object itself is passed on, with its "0", "1" or "2" available
	 * from getContent.
	 */
	public static final CommandSet C_FILTER_FACTOR_CHANGE= new CommandSet(DICOM.messages.getString("filter_factor"), LUPE_FILTER_REFACTOR, -9999, 	filterFactors, null);

}
