/*
 * Holds the viewer's frame-control and toolbar icons as static ImageIcon constants, each loaded
 * once when the class is initialized. Every constant resolves its resource through loadClass on
 * this class's own name, so relative paths such as "images/Lupe.gif" are looked up under geva/gui
 * on the classpath. Static initializers run in textual order, but every one of them depends only
 * on loadClass and its own file.
 */
package geva.gui;

import javax.swing.ImageIcon;

public final class Icons {
   /**
    * If the resource is missing, getResource returns null and the ImageIcon(URL) constructor
    * throws, which fails initialization of the whole class, so every image file here must be
    * present.
    */
   public  final static ImageIcon EXPAND_FRAME = new ImageIcon(loadClass("geva.gui.Icons").getResource( "ViewerControls/img/MAX.gif"));
   /**
    * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError so that it
    * can be called from static field initializers, which cannot throw checked exceptions.
    */
   static Class loadClass(String name) {
       try {
               return Class.forName(name);
       } catch (ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
       }
   }

   /**
    * Paired with EXPAND_FRAME as the minimize counterpart, loaded from MIN.gif in the same
    * ViewerControls/img folder.
    */
   public  final static ImageIcon COLLAPCE_FRAME = new ImageIcon(loadClass("geva.gui.Icons").getResource( "ViewerControls/img/MIN.gif"));
   
   /**
    * LOCK_FRAME and UNLOCK_FRAME are separate images from the same folder as the expand and
    * collapse icons.
    */
   public  final static ImageIcon LOCK_FRAME = new ImageIcon(loadClass("geva.gui.Icons").getResource( "ViewerControls/img/Lock.gif"));
   public  final static ImageIcon UNLOCK_FRAME = new ImageIcon(loadClass("geva.gui.Icons").getResource( "ViewerControls/img/Unlock.gif"));

   
   
   
   /** Viewer Common*/
   public  final static ImageIcon VIEWER_COMMON_OVERLAY = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/overlay_1.gif"));
   /**
    * The remaining icons all come from the images folder relative to geva.gui rather than from
    * ViewerControls/img.
    */
   public  final static ImageIcon VIEWER_COMMON_HEADER_INFO = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/info.gif"));
   public  final static ImageIcon VIEWER_COMMON_SAVE_AS = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/convertTo.gif"));
   public  final static ImageIcon VIEWER_COMMON_PFEIL_CURSOR = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/zeiger_button.gif"));
   
   /** Viewer Vermessung*/
   public  final static ImageIcon VIEWER_MEASUREMENT_DISTANCE = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/distance.gif"));
   public  final static ImageIcon VIEWER_MEASUREMENT_ANGLE = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/Winkel.gif"));
   public  final static ImageIcon VIEWER_MEASUREMENT_COLOR = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/ColorPicker.gif"));
   public  final static ImageIcon VIEWER_MEASUREMENT_ROI_4 = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/roi_Rechteck.gif"));
   public  final static ImageIcon VIEWER_MEASUREMENT_ROI_FREE = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/roi_FreePolygon.gif")); 
   public  final static ImageIcon VIEWER_MEASUREMENT_TEXT_LABEL = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/TextLabel.gif")); 
   public  final static ImageIcon VIEWER_MEASUREMENT_MANAGER = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/roi_manager.gif"));
   /**
    * This is the only icon in the class loaded from a PNG; all the others are GIFs.
    */
   public  final static ImageIcon VIEWER_MEASUREMENT_SAVE = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/roi_save.png"));
    
   
   /**  Viewer Zoom*/
   public  final static ImageIcon VIEWER_ZOOM_FREE_STEP = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/stufenloser_zoom.gif"));
   public  final static ImageIcon VIEWER_ZOOM_OPTIMAL = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/Zoom_Optimum.gif"));
   public  final static ImageIcon VIEWER_ZOOM_ORIGINAL = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/Zoom100.gif"));
   /**
    * VIEWER_ZOOM_ORIGINAL and VIEWER_ZOOM_100 load different files (Zoom100.gif and Zoom1_1.gif),
    * so they are distinct icons despite their similar names.
    */
   public  final static ImageIcon VIEWER_ZOOM_100 = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/Zoom1_1.gif"));
   public  final static ImageIcon VIEWER_MOVE_IMAGE_IF_BIGGER = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/Zihen.gif"));

    /**  Viewer Transformation */
   public  final static ImageIcon VIEWER_AFFINE_TRANSFORMATION_VERTICAL_MIRROR = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/mirrorw.gif"));
   public  final static ImageIcon VIEWER_AFFINE_TRANSFORMATION_HORIZONTAL_MIRROR = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/mirrorh.gif"));

    /** Viewer Lupe */
   public  final static ImageIcon VIEWER_LUPE_NORMAL = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/Lupe.gif"));
   public  final static ImageIcon VIEWER_LUPE_INVERT = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/Lupe_Invert.gif"));
   public  final static ImageIcon VIEWER_LUPE_CONTRAST = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/Lupe_Contrast.gif"));
   public  final static ImageIcon VIEWER_LUPE_SHARP = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/Lupe_Sharp.gif"));
   /**
    * VIEWER_LUPE_SMOOTH is loaded from Lupe_Bloor.gif, so the file name does not match the
    * constant name.
    */
   public  final static ImageIcon VIEWER_LUPE_SMOOTH = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/Lupe_Bloor.gif"));
   
   /** Viewer Fensterung */
   public  final static ImageIcon VIEWER_WINDOWING_RECOVERY = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/undo.gif"));
   public  final static ImageIcon VIEWER_WINDOWING_MOUS_WINDOWING = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/Fensterung.gif"));
   public  final static ImageIcon VIEWER_WINDOWING_HISTO_EQUAL = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/HistoEqual.gif"));
   public  final static ImageIcon VIEWER_WINDOWING_USE_FOR_ALL = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/run.gif"));
   public  final static ImageIcon VIEWER_WINDOWING_INVERT = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/negative.gif"));
   public  final static ImageIcon VIEWER_WINDOWING_SCROLL_ON_HISTOGRAM = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/Scroll_Histo.gif"));
   
   /**
    * This icon still belongs to the windowing group above, even though a blank line separates it.
    */
   public  final static ImageIcon VIEWER_WINDOWING_AUTO_CONTRAST = new ImageIcon(loadClass("geva.gui.Icons").getResource( "images/Automatic.gif"));
}
