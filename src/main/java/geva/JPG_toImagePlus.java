package geva;

/** SKELETON: filled by the image-model work. */
public class JPG_toImagePlus {
  public static double VERSION = 1.0;
}
