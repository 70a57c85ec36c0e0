package geva.gui.ViewerControls;

import geva.DICOM;
import geva.gui.CommandConstants;

/**
 * Shared command definitions. Each label is read from DICOM.messages once, when this interface is
 * first loaded, so labels follow that bundle at that moment.
 */
public interface CommandSetConstants extends CommandConstants{

 // Buttons:
 // Each int list holds the command ids to deactivate when the command is used;
 // -9999 marks a command without an off-command.
  // ZOOM
  public static final int[] moveImageDeselect = {
  									 9, 19, 24, 28, -30, 35, 37, 48
	                                 };
  /**
   * Command 6 switches on and 7 switches off. The list holds the off ids of the other modes (9,
   * 19, 24 and so on) but not 7.
   */
  public static final CommandSet C_ZOOM_MOVE_IMAGE	 = new CommandSet(DICOM.messages.getString("send_img"),             	6,  7,  null,  moveImageDeselect);

  public static final int[] stepFreeZoomDeselect = {
  									 7, 19, 24, 28, -30, 35, 37, 48
                                                                         };

  /**
   * 8 switches stepless zoom on and 9 switches it off. This list holds 7 rather than 9.
   */
  public static final CommandSet C_ZOOM_STEP_FREE_ON = new CommandSet(DICOM.messages.getString("steples_magn"), 8, 9, null, stepFreeZoomDeselect);

  /**
   * An off id of -9999 marks a one-shot command with nothing to switch off. A null list means the
   * command deselects nothing.
   */
  public static final CommandSet C_ZOOM_OPTIMAL	   = new CommandSet(DICOM.messages.getString("opt_size"),         	 10,  -9999,  null,  null);
  public static final CommandSet C_ZOOM_100_PRO	   = new CommandSet(DICOM.messages.getString("size_100"),         	 11,  -9999,  null,  null);
  public static final CommandSet C_ZOOM_1_TO_1		 = new CommandSet(DICOM.messages.getString("size_1_1"),         	 12,  -9999,  null,  null);
  public static final int[] fullScreenDeselect = {
                                                                         9, 7, 19, 24, 28, -30, 35, 37, 48
                                                                         };
  /**
   * Full screen has no off id but still deselects the other modes, including both zoom modes (9
   * and 7).
   */
  public static final CommandSet C_ZOOM_FULL_SCREEN= new CommandSet(DICOM.messages.getString("whole_screen"),  			  13,  -9999,  null,  fullScreenDeselect);

 // LUPE
  public static final int[] lupeDeselect	 	    = {
  									 9, 7, 24, 28, -30, 35, 37, 48
	                                };
  public static final CommandSet C_LUPE_MAGNIFICATION_ON= new CommandSet(DICOM.messages.getString("Lupe"),        	    18,  19,  null,  lupeDeselect);

  public static final int[] lupeInvertDeselect	 	    = {
                                                                         9, 7, 19, 24, 28, -30, 35, 37, 48
	                                };
  /**
   * All four lupe filters (20 to 23) share off id 24, so one off value covers whichever filter is
   * active.
   */
  public static final CommandSet C_LUPE_FILTER_INVERT= new CommandSet(DICOM.messages.getString("invert_fragment"),       	20,  24,  null,  lupeInvertDeselect);

  public static final int[] lupeContrastDeselect	 	    = {
                                                                         9, 7, 19, 24, 28, -30, 35, 37, 48
	                                };
  public static final CommandSet C_LUPE_FILTER_CONTRAST = new CommandSet(DICOM.messages.getString("contrast_im_fragment"),    21,  24,  null,  lupeContrastDeselect);


  public static final int[] lupeSmoothDeselect	 	    = {
                                                                         9, 7, 19, 24, 28, -30, 35, 37, 48
	                                };
  public static final CommandSet C_LUPE_FILTER_SMOOTH= new CommandSet(DICOM.messages.getString("smooth_fragment"),       	       22,  24,  null,  lupeSmoothDeselect);

  public static final int[] lupeSharpDeselect	 	    = {
                                                                         9, 7, 19, 24, 28, -30, 35, 37, 48
	                                };
  public static final CommandSet C_LUPE_FILTER_SHARP	= new CommandSet(DICOM.messages.getString("sharp_fragment"),       		23,  24,  null,  lupeSharpDeselect);

 // ANNOTATIONS/ROIs
   public static final int[] roi4Deselect	 	    = {
                                                                         9, 7, 19, 24, 28, -30, 35, 37, 48
	                                };
   /**
    * The ROI commands 25 to 27 share off id 28.
    */
   public static final CommandSet C_ROI_4			   = new CommandSet(DICOM.messages.getString("roi_4"),         25,  28,  null,  roi4Deselect);

   public static final int[] roiFreeDeselect	 	    = {
                                                                         9, 7, 19, 24, 28, -30, 35, 37, 48
                                };
   public static final CommandSet C_ROI_FREE		   = new CommandSet(DICOM.messages.getString("roi_free"),        26,  28,  null,  roiFreeDeselect);

   public static final int[] roiTextDeselect	 	    = {
  									 9, 7, 19, 24, 28, -30, 35, 37, 48
                                };
  public static final CommandSet C_ROI_TEXT			   = new CommandSet(DICOM.messages.getString("text_label"),        27,  28,  null,  roiTextDeselect);
  /**
   * This reuses the roiTextDeselect array instance itself, so changing that array's contents
   * affects both commands.
   */
  public static final CommandSet C_SAVE_MEASUREMENTS= new CommandSet(DICOM.messages.getString("save_m"), 2445, 28, null, roiTextDeselect);




 // Measure
  public static final int[] distanceDeselect	 	    = {
  									 9, 7, 19, 24, 28, -30, 35, 37, 48
	                                };
  /**
   * The measure commands 29 to 31 all use -30 as their off id.
   */
  public static final CommandSet C_MEASURE_DISTANCE 	  = new CommandSet(DICOM.messages.getString("dist"), 		  29, -30,  null,  distanceDeselect);

  public static final int[] angleDeselect	 	    = {
  									 9, 7, 19, 19, 24, 28, -30, 35, 37, 48
	                                };
  public static final CommandSet C_MEASURE_ANGLE		  = new CommandSet(DICOM.messages.getString("Winkel"), 	 30, -30,  null,  angleDeselect);

  public static final int[] pixelValueDeselect	 	  = {
  									 9, 7, 19, 19, 24, 28, -30, 35, 37, 48
                              };
  public static final CommandSet C_MEASURE_PIXEL_VALUE  = new CommandSet(DICOM.messages.getString("grau_wert"), 31, -30, null, pixelValueDeselect);

  public static final CommandSet C_MANAGE_ROI_AND_MEASUREMENTS
  														  = new CommandSet(DICOM.messages.getString("ROI_Manager"),                    -20, -9999, null, null);


 // VisualEffects
  public static final CommandSet C_VISUAL_EFFECTS_INVERT_ON
  														  = new CommandSet(DICOM.messages.getString("invert"),                        32,  -32, null, null);

  public static final CommandSet C_VISUAL_EFFECTS_ORIGINAL
  														  = new CommandSet(DICOM.messages.getString("orig"),                          33, -9999,  null, null);

  public static final int[] contrastBrightnessDeselect =
  									{
  									 9, 7, 19, 24, 28, -30, 37, 48
	                                };

  public static final CommandSet C_VISUAL_EFFECTS_CONTRAST_BRIDGNES_MOUS_ON
  														  = new CommandSet(DICOM.messages.getString("Contrast")+"/"+DICOM.messages.getString("Brightness"), 34, 35, null, contrastBrightnessDeselect);

  public static final int[] windowLevelDeselect 	    = {
  									 9, 7, 19, 24, 28, -30, 35, 48
	                                };
  public static final CommandSet C_VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_ON
  														  = new CommandSet("WW/WC", 36, 37, null, windowLevelDeselect);

  public static final int[] histoEqualisationDeselect  =
  								    {
  									 9, 7, 19, 24, 28, -30, 35, 37, 48
                              };

                              // VisualEffects
  public static final CommandSet C_VISUAL_EFFECTS_HISTO_EQUALISATION_ON
  														  = new CommandSet(DICOM.messages.getString("histo_eq"), 38, 39, null, histoEqualisationDeselect);

  public static final CommandSet C_VISUAL_EFFECTS_WINDOW_LEVEL_VISUAL_ON_HISTOGRAM
  														  = new CommandSet("WW/WC, "+DICOM.messages.getString("Histogram"), 40, -9999, null, null);

  public static final CommandSet C_VISUAL_EFFECTS_AUTO_CONTRAST
  														   = new CommandSet("Auto-"+DICOM.messages.getString("Contrast"), 41, -9999, null, null);

  public static final CommandSet C_VISUAL_EFFECTS_EDGE_FIND_ON
  														   = new CommandSet(DICOM.messages.getString("kante"), 42, 43, null, null);

  public static final CommandSet C_VISUAL_EFFECTS_SHARP_ON
  														   = new CommandSet(DICOM.messages.getString("sharp"), 44, 45, null, null);

  public static final CommandSet C_VISUAL_EFFECTS_CONVOLUTION_FILTER
  														   = new CommandSet(DICOM.messages.getString("matrix_linear"), 46, -9999, null, null);

  public static final CommandSet C_VISUAL_EFFECTS_USE_FOR_ALL_SLICES
  													 		= new CommandSet(DICOM.messages.getString("for_all"), 146, -9999, null, new int[]{36});



  // Common Commands
  public static final int[] cursorArrowDeselect 	    = {
  									 9, 7, 19, 24, 28, -30, 35, 37
	                                };

  public static final CommandSet C_COMMON_CURSOR_ARROW_ON  = new CommandSet(DICOM.messages.getString("p_cursor"),  47,  48, null, cursorArrowDeselect);
  public static final CommandSet C_COMMON_SHOW_INFO        = new CommandSet(DICOM.messages.getString("b_info"),    49, -9999, null, null);

  public static final CommandSet C_COMMON_SAVE_AS   	   = new CommandSet(DICOM.messages.getString("export"),    50, -9999,  null, null);

  public static final CommandSet C_COMMON_OVERLAYS_ON      = new CommandSet(DICOM.messages.getString("show_overl"),51, 52,  null, null);

  public static final CommandSet C_COMMON_RELOAD_IMAGE_COMPLETE = new CommandSet(DICOM.messages.getString("reload"),53, -9999,  null, null);

  /**
   * -99990 is the id for switching off every undoable function. It has no off id and no deselect
   * list.
   */
  public static final CommandSet C_OFF_ALL_UNDOABLE_FUNCTIONS = new CommandSet(DICOM.messages.getString("disable_all"), -99990, -9999,  null, null);

  public static final CommandSet C_GEOMETRIE_HORIZONTAL_FLIP = new CommandSet(DICOM.messages.getString("h_flip"), 14, -9999,  null, null);
  public static final CommandSet C_GEOMETRIE_VERTICAL_FLIP   = new CommandSet(DICOM.messages.getString("v_flip"), 15, -9999,  null, null);


  // Parameter Values and Names
  public static final String[] sizeValues	= {"100","150","200","250", "300"};
	public static final CommandSet C_LUPE_SIZE_CHANGE= new CommandSet(DICOM.messages.getString("size_p"),           111, -9999, 	sizeValues, null);
	//Parameter Values and Names
  public static final String[] factorValues	= {"2","3","4"};
	public static final CommandSet C_LUPE_FACTOR_CHANGE= new CommandSet(DICOM.messages.getString("lupe_magn"),           112, -9999, 	factorValues, null);
	//Parameter filter-factors
  public static final ExtendedString[ ] filterFactors = {new ExtendedString(DICOM.messages.getString("norm_f"),"0"),
														                             new ExtendedString(DICOM.messages.getString("low_f"),"1"),
														                             new ExtendedString(DICOM.messages.getString("hight_f"),"2")};
	public static final CommandSet C_FILTER_FACTOR_CHANGE= new CommandSet(DICOM.messages.getString("filter_factor"), 113, -9999, 	filterFactors, null);

}
