package geva;

/**
 * File and header information of a DICOM image: where it was read from, the patient and study
 * values shown on the image, and the display range last set on it.
 */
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
	public double min, max;

	/** Keeps the current display range. */
	public void setMINandMAX(double min, double max) {
		this.min = min;
		this.max = max;
	}
}
