package geva;

/** Version of the RLE-compressed DICOM reader, as Version reports it. */
public class RLE_toImagePlus {
	public static final double VERSION = 1.0;
}
