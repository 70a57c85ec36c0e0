package geva;

import ij.util.DicomTools;

import java.awt.Color;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.SwingUtilities;

/**
 * A DICOM image read from a file with ImageJ's DICOM decoder (every frame, pixel spacing as
 * calibration). Also holds the settings all viewers share: texts, locale, colours and where
 * dialogs go.
 */
public class DICOM extends ImagePlus {
	public static final int SINGULAR_FRAME = 0;
	public static final int DUAL_FRAME_LINKS = 1;
	public static final int DUAL_FRAME_RECHTS = 2;
	public static int DIALOG_FRAME_POSITION = SINGULAR_FRAME;
	public static Color COLOR_VOR_DRIVE_OF_BACKGROUND = Color.darkGray;
	public static Color COLOR_VOR_DRIVE_OF_TEXT_ON_IMAGE = Color.yellow;
	public static Locale currentLocale = Locale.getDefault();
	public static ResourceBundle messages = ResourceBundle.getBundle("geva.messages", currentLocale);

	/** Reads the file; one that is not a readable DICOM image is refused. */
	public DICOM(String path) throws IOException {
		ij.plugin.DICOM d = new ij.plugin.DICOM();
		d.open(path);
		if (d.getWidth()==0)
			throw new IOException("Not a readable DICOM image: "+path);
		title = d.getTitle();
		stack = d.getStack();
		ip = d.getProcessor();
		calibration = d.getCalibration();
		fileInfo.directory = new File(path).getAbsoluteFile().getParent()+File.separator;
		fileInfo.fileName = d.getOriginalFileInfo().fileName;
		fileInfo.Patient_Name = tag(d, "0010,0010");
		fileInfo.Patient_ID = tag(d, "0010,0020");
		fileInfo.Patient_Birth_Date = tag(d, "0010,0030");
		fileInfo.Patient_Sex = tag(d, "0010,0040");
		fileInfo.Modality = tag(d, "0008,0060");
		fileInfo.Image_ID_Number = tag(d, "0020,0013");
		fileInfo.Studie_ID = tag(d, "0020,0010");
		fileInfo.Series_Number = tag(d, "0020,0011");
		fileInfo.setMINandMAX(ip.getMin(), ip.getMax());
	}

	private static String tag(ij.ImagePlus d, String id) {
		String value = DicomTools.getTag(d, id);
		return value==null ? "" : value.trim();
	}

	public FileInfo getInfo() {
		return getFileInfo();
	}

	/** The frame that holds this image's window. */
	public Frame getComponentForDialogs() {
		return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, getWindow());
	}

	/** The text with every placeholder replaced by value. */
	public static String getReplacedString(String text, String placeholder, String value) {
		return text.replace(placeholder, value);
	}
}
