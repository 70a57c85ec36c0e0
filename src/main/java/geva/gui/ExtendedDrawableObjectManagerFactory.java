package geva.gui;

/** SKELETON: filled by the selections work. */
public class ExtendedDrawableObjectManagerFactory {
  public static void readFromXML(ExtendedDrawableObjectManager m, String directory, String fileName) throws Exception {}
  public static void writeToXML(ExtendedDrawableObjectManager m, String directory, String fileName) throws Exception {}
}
