package geva;

/** SKELETON: filled by the image-model work. */
public class Undo {
  public static int UNDO_TRANSFORMATION = 1;
  public void setRecoveryPoint(int kind, ImagePlus imp) {}
  public void doRecovery(ImagePlus imp) {}
  public void reset() {}
}
