/*
 * Reports the versions of the library's components, either all together as multi-line text or one
 * at a time through an integer selector whose values are the four constants below.
 */
package geva;

public class Version {
	
	public final static int DICOMREADER = 0;
	public final static int RLEDICOMREADER = 1;
	public final static int JPGDICOMREADER = 2;
	public final static int VIEWERCOMPONENT= 3;
	
	public static String getLibVersion() {		
		String s = "DICOM library\n";
		s += " DICOM Reader v."+5.1505+"\n";
		s += " RLE Encoder v." + RLE_toImagePlus.VERSION+"; "+"not demo"+"\n";
		s += " JPG Encoder v." + JPG_toImagePlus.VERSION+"; "+"not demo"+"\n";
		s += " Image visualisation engine v." + 1.4;
		return s;
	}
	
	/**
	 * 
	 * @param part The component as Integer
	 * @return The Version
	 */
	public static double getLibVersion(int part) {
		// Selectors 0 to 3 match the constants above, and any other value yields 999.0.
		switch(part){
			case 0: return 5.1505;
			case 1: return RLE_toImagePlus.VERSION;
			case 2: return JPG_toImagePlus.VERSION;
			case 3: return 1.4;
			default: return 999.0;
		}
	}
	
	/**
	 * 
	 * @param part The component as Integer
	 * @return The Status of component
	 */
	public static String getLibStatus(int part){
		String s="";
		// Only selectors 1 and 2, the two encoders, carry a status; every other selector gives an
		// empty string.
		switch(part){
			case 1: return "not demo";
			case 2: return "not demo";
			default: return "";
		}
	}
}
