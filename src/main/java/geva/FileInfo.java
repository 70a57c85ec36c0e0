package geva;

/** SKELETON: filled by the image-model work. */
public class FileInfo {
  public String directory;
  public String fileName;
  public String Patient_Name;
  public String Patient_ID;
  public String Patient_Birth_Date;
  public String Patient_Sex;
  public String Modality;
  public String Image_ID_Number;
  public String Studie_ID;
  public String Series_Number;
  public void setMINandMAX(double min, double max) {}
}
