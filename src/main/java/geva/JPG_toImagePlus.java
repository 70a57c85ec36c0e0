package geva;

/** Version of the JPEG-compressed DICOM reader, as Version reports it. */
public class JPG_toImagePlus {
	public static final double VERSION = 1.0;
}
