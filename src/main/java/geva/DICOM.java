package geva;

import java.awt.Color;
import java.awt.Frame;
import java.util.Locale;
import java.util.ResourceBundle;

/** SKELETON: filled by the image-model work. */
public class DICOM extends ImagePlus {
  public static int SINGULAR_FRAME = 0;
  public static int DUAL_FRAME_LINKS = 1;
  public static int DUAL_FRAME_RECHTS = 2;
  public static int DIALOG_FRAME_POSITION = SINGULAR_FRAME;
  public static Color COLOR_VOR_DRIVE_OF_BACKGROUND = Color.darkGray;
  public static Color COLOR_VOR_DRIVE_OF_TEXT_ON_IMAGE = Color.yellow;
  public static Locale currentLocale = Locale.getDefault();
  public static ResourceBundle messages = ResourceBundle.getBundle("geva.messages", currentLocale);

  public DICOM(String path) throws java.io.IOException {}
  public FileInfo getInfo() { return null; }
  public Frame getComponentForDialogs() { return null; }
  public static String getReplacedString(String text, String placeholder, String value) { return text; }
}
