package geva.gui;

import geva.DICOM;
import geva.ImagePlus;
import geva.WindowManager;
import ij.measure.Calibration;
import ij.process.ImageProcessor;
import geva.util.Java2;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ConvolveOp;
import java.awt.image.IndexColorModel;
import java.awt.image.Kernel;
import java.awt.image.LookupOp;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.awt.image.ShortLookupTable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

/** Canvas that draws a DICOM image together with zoom, measuring and lens tools. */
public class ImageCanvas extends Canvas implements MouseListener, MouseMotionListener,
Cloneable,  MouseWheelListener, FocusListener {
	protected int old_W=0, old_H=0;
	protected Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	protected Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
	protected Cursor moveCursor = new Cursor(Cursor.MOVE_CURSOR);
	protected Cursor crosshairCursor = new Cursor(Cursor.CROSSHAIR_CURSOR);
	/**
	 * Last ROI seen by paint; paint compares it with the image's current ROI to decide whether the
	 * area and outline text must be recomputed.
	 */
	protected Roi roi;
	/**
	 * Keeps the finished rulers, angles, ROI rectangles and text labels; paint draws all of them
	 * on every frame and the mouse handlers add to it.
	 */
	ExtendedDrawableObjectManager dravableObject;
	/**
	 * Cached area and outline text of the current ROI, rewritten only when paint sees a new ROI.
	 */
	protected String roi_Area="",roi_Umris="";
	protected boolean newRoi=true;
	
	/**
	 * One-shot requests that the next paint reads and clears: fit the image to the canvas, then
	 * centre it.
	 */
	public boolean compute_optimal_magnifikation=false;
	public boolean go_to_center=false;
	
	public static String VERSION="20.02.2005 final ";
	
	protected ImagePlus imp;
	/**
	 * Set by setImageUpdated; the next paint rebuilds the AWT image from the pixel data once and
	 * clears the flag.
	 */
	protected boolean imageUpdated;
	/**
	 * Part of the image that is drawn: x and y are the scroll origin in image pixels, while width
	 * and height are set to the full image size by the constructor, zoomOut and unzoom.
	 */
	protected Rectangle srcRect;
	protected int imageWidth;
	protected int imageHeight;
	
	public boolean DrawInfo=true;
	/**
	 * Text cursor of drawInfo, overwritten on each call.
	 */
	public int infoX=3,infoY=16;
	/**
	 * A value of 1.0 draws one image pixel per canvas pixel; the setters round it to two or four
	 * decimals.
	 */
	private double magnification;
	private int dstWidth, dstHeight;
	/**
	 * Bounds used by zoomIn and the continuous zoom; zoomOut checks its own lower limit.
	 */
	final double MAX_MAGNIFICATION = 3.0;
	final double MIN_MAGNIFICATION = 0.10;
	
	private int xMouseStart;
	private int yMouseStart;
	private int xSrcStart;
	private int ySrcStart;
	
	private int xMouse = -1;
	private int yMouse = -1;
	/**
	 * Modifier bits of the last press in unzoom mode; canEnlarge refuses when SHIFT was held.
	 */
	private int flags;
	/**
	 * True while no ruler line is being dragged; paint draws the line only when it is false.
	 */
	boolean LinealDelete=false;
	protected boolean LINEAL=false;
	protected boolean TEXT_LABEL=false;
	/**
	 * Shared drag coordinates in canvas pixels. The ruler, angle, lens, filter rectangle,
	 * drag-scroll and continuous zoom all use these same fields, so switching tools or clicking
	 * resets them for every tool.
	 */
	int StartLinieX=0;
	int StartLinieY=0;
	int EndeLinieX=0;
	int EndeLinieY=0;
	
	/**
	 * Second set for the angle tool: EndeLinieX2/Y2 hold the end of the second arm.
	 */
	int StartLinieX2=0;
	int StartLinieY2=0;
	int EndeLinieX2=0;
	int EndeLinieY2=0;
	Calibration cal;
	/**
	 * Pixels per calibrated unit; a value of 1.0 makes the ruler, the distance text and the scale
	 * bar treat the image as uncalibrated and show pixels only.
	 */
	double Resolution=1.0d;
	String unit="pix";
	
	
	/**
	 * Canvas offset of the image's top-left corner. It is positive only while the scaled image is
	 * narrower or lower than the canvas; otherwise it is 0 and srcRect.x/y do the scrolling
	 * instead.
	 */
	private int positionOnScreenX0 = 0;
	private int positionOnScreenY0 = 0;
	
	
	private boolean ColorPicker=false;
	private boolean Zihen=false;


	/**
	 * Text position shared by the pixel readout and the angle label; -1 means no position yet, and
	 * the angle label is drawn only when X is above -1.
	 */
	private String ColorPickerString="";
	private int X_ColorPickerString=-1;
	private int Y_ColorPickerString=-1;
	/**
	 * Box reserved for text next to the cursor, used to keep that text inside the canvas.
	 */
	private int TEXT_widht =180;
	private int TEXT_hight=10;
	/**
	 * Last drag position, read by paint for the pixel readout.
	 */
	private int CursorX;
	private int CursorY=-1;
	
	protected boolean WINKEL=false;
	/**
	 * Angle presses so far: 1 while the first arm is dragged, 2 while the second arm is dragged
	 * from the vertex; a press at 2 resets it to 0.
	 */
	int PressCounter =0;
	boolean winkelDelete=true;
	boolean Teil2WINKEL=false;
	int ClickCounter =0;
	/**
	 * Reused x and y arrays for the three-point polyline of the angle.
	 */
	int P1[]= new int[3];
	int P2[]= new int[3];
	int SCREEN_START_X=0;
	int SCREEN_START_Y=0;
	
	/**
	 * Top-left canvas corner of the lens or filter box, after clamping it to the visible picture.
	 */
	protected int LupePositionX=0,LupePositionY=0;
	
	protected int lupeX=0,lupeY=0;
	
	
	protected boolean LUPE_CLICK=false;
	protected boolean LupeDelete=true;
	
	
	/**
	 * Lens scale; paintLupe sizes its source region only for 2 to 5, so any other value gives an
	 * empty region.
	 */
	protected int LUPE_FAKTOR=2;
	/**
	 * Side length in pixels of the lens and filter box; the filter buffer invertlupe is created at
	 * this size.
	 */
	protected int LUPE_GROESSE=100;
	
	
	
	protected boolean LUPE=false;
	
	/**
	 * Filter strength variant: 1 and 2 select alternative constants, any other value selects the
	 * defaults.
	 */
	protected int FILTER_FAKTOR=1;
	

	
	protected boolean RECTANGLE_INVERTED=false;
	protected boolean RECTANGLE_INVERTED_Delete=true;
	
	
	/**
	 * Selected rectangle filter: -1 none, 20 inverted, 21 contrast, 22 smoothing
	 * (paintViereckBloor), 23 sharpening, as the setters assign them and paint dispatches them.
	 */
	protected int RECTANGLE_FILTER=-1;
	
	protected boolean INVERTED=false;
	protected boolean unINVERTED=false;
	protected boolean UNZOOM=false;
	protected boolean STUFENLOSER_ZOOM=false;
	
	protected Image lupImage=null;
	
	/**
	 * Picture drawn by the last paint; the lens and filter boxes copy their pixels from it.
	 */
	protected Image img = null;
	/**
	 * Graphics of offscreenImage; it is replaced together with the image whenever the canvas size
	 * changes.
	 */
	protected Graphics og;
	protected Image offscreenImage;
	
	/**
	 * Scratch image that the filter rectangle copies the source region into before the filter op
	 * draws it.
	 */
	BufferedImage invertlupe;

	
	/**
	 * Alternative picture drawn instead of imp while the paint mode flag is on. Its pixel
	 * coordinates are srcRect times Atrappe_Kompressionsfaktor_Faktor, so a factor of 0.5 with
	 * srcRect.x 200 reads from x 100.
	 */
	protected ImagePlus atrappe=null;
	protected double Atrappe_Kompressionsfaktor_Faktor=1.0d;
	private boolean Paint_Atrappe_Mode=false;
	
	public ImageCanvas(ImagePlus imp) {
		dravableObject=new ExtendedDrawableObjectManager(this);
		
		// Loads stored drawable objects for this file from XML. Any exception, including a failed
		// cast to DICOM, is swallowed and the canvas starts without stored objects.
		try {
			ExtendedDrawableObjectManagerFactory.readFromXML(
					dravableObject,((DICOM)imp).getInfo().directory,((DICOM)imp).getInfo().fileName);
		} catch (Exception e) {
		}

		this.imp = imp;
		// Resolution becomes 1/pixelWidth: a pixel width of 0.5 mm gives 2.0 pixels per mm;
		// pixelHeight does not change it.
		cal=this.imp.getCalibration();
		unit=cal.getUnit();
		if (cal.pixelWidth==cal.pixelHeight) {
			Resolution=1/cal.pixelWidth;
		}else {
			Resolution=1/cal.pixelWidth;
		}
		
		int width = imp.getWidth();
		int height = imp.getHeight();
		imageWidth = width;
		imageHeight = height;
		// Starts with the whole image as the source region; the two flags below make the first
		// paint fit and centre it.
		srcRect = new Rectangle(0, 0, imageWidth, imageHeight);
		compute_optimal_magnifikation=true;
		go_to_center=true;
		
		addFocusListener(this);
		this.addComponentListener(new ComponentAdapter() {
		});
		addMouseListener(this);
		addMouseMotionListener(this);
		
	}
	public double getAtrappeKompressionsfaktor() {
		return Atrappe_Kompressionsfaktor_Faktor;
		
	}
	public void setAtrappeKompressionsfaktor(double atrappe_Kompressionsfaktor_Faktor) {
		Atrappe_Kompressionsfaktor_Faktor = atrappe_Kompressionsfaktor_Faktor;
	}
	
	
	
	/**
	 * The accessors are synchronized, so a picture or mode set from another thread is seen by
	 * paint, which reads them only through these getters.
	 */
	public synchronized void  setAtrappeIP(ImagePlus atrappe) {
		this.atrappe = atrappe;
	}
	public synchronized ImagePlus getAtrappeIP() {
		return atrappe;
	}
	public synchronized  boolean isAtrappe_Paint_Mode() {
		return Paint_Atrappe_Mode;
	}
	public synchronized  void setAtrappe_Paint_Mode(boolean paint_Atrappe_Mode) {
		Paint_Atrappe_Mode = paint_Atrappe_Mode;
	}
	/**
	 * Layout size used throughout the class: the preferred size, not the current component size.
	 */
	public int getWirklicheBreiteDesGemahltenCanvas() {
		return getPreferredSize().width;
	}
	public int getWirklicheHoecheDesGemahltenCanvas() {
		return getPreferredSize().height;
	}
	
	
	public void setDrawingSize(int width, int height) {
		dstWidth = width; dstHeight = height;
		System.out.println("----------ImageCanvas setDrawingSize("+width+", "+height+")");
	}
	
	
	/**
	 * The filter buffer is rebuilt here only while a filter is on; the filter setters build it at
	 * the current size when they turn a filter on.
	 */
	public void setLupeBignes(int x){
		LUPE_GROESSE = x;
		if (RECTANGLE_INVERTED) invertlupe= (BufferedImage) createImage(LUPE_GROESSE,LUPE_GROESSE);
	}
	public void setLupeFactor(int x){LUPE_FAKTOR = x;}
	
	public void setFilterFactor(int x){FILTER_FAKTOR = x;}
	
	/**
	 * Resets the text position so no stale readout appears at the old spot.
	 */
	public void setColorPicker(boolean b){
		X_ColorPickerString=-1;
		Y_ColorPickerString=-1;
		if(b){
			ColorPicker=true;
		}else{
			ColorPicker=false;
		}
	}
	public void setPfeilCursor(boolean b){
		if(b) setCursor(Cursors.PFEIL_GROSS_CURSOR);
		else setCursor(Cursor.getDefaultCursor());
	}
	/**
	 * Drag-scroll mode; the press and drag handlers scroll while it is set.
	 */
	public void setZihen(boolean b){
		if(b){
			Zihen=true;
			setCursor(new Cursor(Cursor.HAND_CURSOR));
		}else{
			Zihen=false;
			setCursor(Cursor.getDefaultCursor());
		}
	}
	/**
	 * Turning the lens off clears the shared drag coordinates and hides the box.
	 */
	public void setLupe(boolean b){
		System.out.println("\n---");
		System.out.println("SET_LUPE="+b);
		System.out.println("---\n");
		if(b){
			LUPE=true;
		}else{
			LUPE=false;
			StartLinieX=0;
			StartLinieY=0;
			EndeLinieX=0;
			EndeLinieY=0;
			LupeDelete=true;
		}
	}
	/**
	 * Inverted rectangle: allocates the box buffer and selects filter 20. Turning any of the
	 * rectangle filters off resets the same shared state.
	 */
	public void setRectangleInvertet(boolean b){
		System.out.println("\n---");
		System.out.println("RECTANGLE_INVERTED="+b);
		System.out.println("---\n");
		if(b){
			RECTANGLE_INVERTED=true;
			invertlupe= (BufferedImage) createImage(LUPE_GROESSE,LUPE_GROESSE);
			RECTANGLE_FILTER=20;
		}else{
			RECTANGLE_INVERTED=false;
			RECTANGLE_FILTER=-1;
			StartLinieX=0;
			StartLinieY=0;
			EndeLinieX=0;
			EndeLinieY=0;
			RECTANGLE_INVERTED_Delete=true;
		}
	}
	
	/**
	 * Contrast rectangle, filter 21; it shares the flag and buffer of the inverted rectangle.
	 */
	public void setRectangleFilterContrast(boolean b){
		System.out.println("\n---");
		System.out.println("RECTANGLE_Contrast="+b);
		System.out.println("---\n");
		if(b){
			RECTANGLE_INVERTED=true;
			invertlupe= (BufferedImage) createImage(LUPE_GROESSE,LUPE_GROESSE);
			RECTANGLE_FILTER=21;
			
		}else{
			RECTANGLE_INVERTED=false;
			RECTANGLE_FILTER=-1;
			StartLinieX=0;
			StartLinieY=0;
			EndeLinieX=0;
			EndeLinieY=0;
			RECTANGLE_INVERTED_Delete=true;
		}
	}
	
	/**
	 * Sharpening rectangle, filter 23.
	 */
	public void setRectangleFilterSharp(boolean b){
		System.out.println("\n---");
		System.out.println("RECTANGLE_Sharp="+b);
		System.out.println("---\n");
		if(b){
			RECTANGLE_INVERTED=true;
			invertlupe= (BufferedImage) createImage(LUPE_GROESSE,LUPE_GROESSE);
			RECTANGLE_FILTER=23;
			
		}else{
			RECTANGLE_INVERTED=false;
			RECTANGLE_FILTER=-1;
			StartLinieX=0;
			StartLinieY=0;
			EndeLinieX=0;
			EndeLinieY=0;
			RECTANGLE_INVERTED_Delete=true;
		}
	}
	
	/**
	 * Smoothing rectangle, filter 22.
	 */
	public void setRectangleFilterSmooth(boolean b){
		System.out.println("\n---");
		System.out.println("RECTANGLE_Contrast="+b);
		System.out.println("---\n");
		if(b){
			RECTANGLE_INVERTED=true;
			invertlupe= (BufferedImage) createImage(LUPE_GROESSE,LUPE_GROESSE);
			RECTANGLE_FILTER=22;
		}else{
			RECTANGLE_INVERTED=false;
			RECTANGLE_FILTER=-1;
			StartLinieX=0;
			StartLinieY=0;
			EndeLinieX=0;
			EndeLinieY=0;
			RECTANGLE_INVERTED_Delete=true;
		}
	}
	
	public void setUnZoom(boolean b){
		if(b){
			UNZOOM=true;
		}else{
			UNZOOM=false;
		}
	}
	/**
	 * The wheel listener is registered only while continuous zoom is on, so wheel moves do nothing
	 * otherwise.
	 */
	public void setStufenloserZoom(boolean b){
		if(b){
			STUFENLOSER_ZOOM=true;
			this.addMouseWheelListener(this);
		}else{
			STUFENLOSER_ZOOM=false;
			this.removeMouseWheelListener(this);
		}
	}
	
	public void setTextLabel(boolean b){
		TEXT_LABEL=b;
		if(TEXT_LABEL)setCursor(Cursors.TEXT_LABEL_CURSOR);
		else setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	
	
	
	/**
	 * inverter runs on every call whatever b is, so each call flips the displayed image; INVERTED
	 * only records the last argument.
	 */
	public void setInvert(boolean b){
		if(b){
			INVERTED=true;
		}else{
			INVERTED=false;
		}
		inverter();
	}
	/**
	 * Images of type 4 are inverted pixel by pixel. Other types invert only the lookup table, and
	 * a stack receives the new color model so every slice shows it.
	 */
	void inverter() {
		ImagePlus imp = getImagePlus();
		ImageProcessor ip = imp.getProcessor();
		if (imp.getType()==4)
			ip.invert();
		else {
			ip.invertLut();
			if (imp.getStackSize()>1)
				imp.getStack().setColorModel(ip.getColorModel());
		}
		imp.updateAndDraw();
	}
	public void setUNInvert(boolean b){
		if(b){
			unINVERTED=true;
		}else{
			unINVERTED=false;
		}
	}
	
	
	
	
	
	
	/**
	 * LinealDelete starts true, so no line shows until the next press.
	 */
	public void setDistanceMeasuring(boolean b){
		if(b){
			LinealDelete=true;
			LINEAL=true;
		}else{
			LinealDelete=false;
			LINEAL=false;
		}
	}
	public boolean isDistanceMeasuring(){
		return LINEAL;
	}
	
	
	/**
	 * Takes canvas coordinates relative to the picture's top-left corner and returns an empty
	 * string when they fall outside the canvas or the drawn picture. Otherwise they are mapped to
	 * image pixels, for example x 50 at magnification 2 with srcRect.x 100 gives 125, and the
	 * calibrated value is formatted with no decimals.
	 */
	String getStringColorOfPickedPixel(int x, int y){
		System.out.println("----------------getStringColorOfPickedPixel("+x+","+y+")---------------");
		String returnString="";
		int ix ;
		int iy ;
		
		ix=x;
		// Negative coordinates become -1 and are rejected below.
		if(ix<0)ix=-1;
		iy=y;
		if(iy<0)iy=-1;
		
		if(ix>=getWirklicheBreiteDesGemahltenCanvas()|iy>=getWirklicheHoecheDesGemahltenCanvas()|
				ix>=magnification*srcRect.width|iy>=magnification*srcRect.height)
			return returnString;
		if(ix<0|iy<0)return returnString;
		ix =srcRect.x+(int)(ix/magnification) ;
		iy = srcRect.y+(int)(iy/magnification) ;
		ImageProcessor ip = imp.getProcessor();
		
		
		// Applying the calibration table makes getPixelValue return calibrated values rather than
		// raw ones.
		ip.setCalibrationTable(imp.getCalibration().getCTable());
		double v= ip.getPixelValue(ix, iy);
		try{
			
			returnString="X:"+ix+" Y:"+iy+" Value:"+d2s(v,0);
			
		}catch(Exception ee){
			returnString="NULL";
		}
		return returnString;
	}
	
	/** Formats n with 2 decimal places. */
	public static String d2s(double n) {
		return d2s(n, 2);
	}

	/**
	 * Static formatter with US symbols, so the decimal separator is always a dot; d2s changes its
	 * pattern, and the pattern is kept between calls.
	 */
	private static DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
	private static int dfDigits = 2;
	/**
	 * Rounds half up on the magnitude and then restores the sign, so d2s(-2.5, 0) is "-3" and
	 * d2s(12.345, 1) is "12.3". The shared formatter is given a new pattern only when digits
	 * differ from the last call; for digits outside 0 to 8 the previous pattern stays.
	 */
	public static String d2s(double n, int digits) {
		// Float.MAX_VALUE gets a fixed short text instead of its long decimal form.
		if (n==Float.MAX_VALUE)
			return "3.4e38";
		boolean neg = n<0;
		if (neg) n = -n;
		double np = Math.round(n*Math.pow(10,digits))/Math.pow(10,digits);
		if (neg) np = -np;
		if (digits != dfDigits) {
			switch (digits) {
			case 0:
				df.applyPattern("0");
				dfDigits = 0;
				break;
			case 1:
				df.applyPattern("0.0");
				dfDigits = 1;
				break;
			case 2:
				df.applyPattern("0.00");
				dfDigits = 2;
				break;
			case 3:
				df.applyPattern("0.000");
				dfDigits = 3;
				break;
			case 4:
				df.applyPattern("0.0000");
				dfDigits = 4;
				break;
			case 5:
				df.applyPattern("0.00000");
				dfDigits = 5;
				break;
			case 6:
				df.applyPattern("0.000000");
				dfDigits = 6;
				break;
			case 7:
				df.applyPattern("0.0000000");
				dfDigits = 7;
				break;
			case 8:
				df.applyPattern("0.00000000");
				dfDigits = 8;
				break;
			}
		}
		return df.format(np);
	}
	
	
	/**
	 * Turning the tool on hides the old label and keeps the angle hidden until the next press;
	 * PressCounter is left as it is in both directions.
	 */
	public void setAnglesMeasuring(boolean b){
		if(b){
			
			X_ColorPickerString=-1;
			Y_ColorPickerString=-1;
			WINKEL=true;
			winkelDelete=true;
			
		}else{
			WINKEL=false;
			winkelDelete=false;
		}
		
	}
	
	public boolean isAnglesMeasuring(){
		return WINKEL;
	}
	
	
	public void setImageUpdated() {
		imageUpdated = true;
	}
	
	
	/**
	 * Calls paint directly, without the default clearing of the background, since paint builds the
	 * frame in the offscreen buffer.
	 */
	public void update(Graphics g) {
		paint(g);
	}
	
	ImagePlus getImagePlus() {
		return imp;
	}
	
	/**
	 * Rebuilds the whole frame in the offscreen buffer og and copies it to the screen at the end.
	 * The drawing order decides what lies on top: picture, ruler, angle, stored objects, info text
	 * and scale bar, ROI, then lens or filter box.
	 */
	public void paint(Graphics g) {
		// The fit request is consumed here; zoomOutToStandartSize also creates the offscreen
		// buffer through setMagnification, which og needs on the first paint.
		if(compute_optimal_magnifikation){magnification = zoomOutToStandartSize();}
		compute_optimal_magnifikation=false;
		
		// Centring comes after the fit so that it uses the new magnification.
		if(go_to_center){imageToCenter();}
		go_to_center=false;
		
		// newRoi stays false only when the cached ROI equals the current one and is a FreehandRoi;
		// every other ROI counts as new, so its area and outline are recomputed on each paint.
		if (roi!=null&&roi.equals(imp.getRoi()) &(roi instanceof FreehandRoi)){
			newRoi=false;
		} else {
			roi=imp.getRoi();
			newRoi=true;
		}
		Java2 j = Java2.getInstance();
			
		// The buffer is cleared only when the picture has an offset; with both offsets at 0, old
		// content under the picture is not cleared.
		if(positionOnScreenX0!=0 ||positionOnScreenY0!=0)og.clearRect(0,0,getWirklicheBreiteDesGemahltenCanvas(), getWirklicheHoecheDesGemahltenCanvas());
		System.out.println("in ImageCanvas paint(Graphics g), srcRect.x="+srcRect+", srcRect.y="+srcRect.y);
		og.setColor(DICOM.COLOR_VOR_DRIVE_OF_TEXT_ON_IMAGE);
		
		j.setPaintFont(og, getFont());
		// draw into the offscreen buffer
		img=null;
		// Width and height of the visible picture. They start as the srcRect size; for the lens
		// and filter they become the scaled size capped at the canvas, so srcRect.height 512 at
		// magnification 1.5 gives 768, which a 600 pixel canvas caps to 600.
		int film_with2=srcRect.height;
		int film_wihth3=srcRect.width;
		try{
			// The pending update is consumed once, on the picture that will be drawn.
			if (imageUpdated) {
				imageUpdated = false;
				if(getAtrappeIP()==null){imp.updateImage();}
				else{
					if(isAtrappe_Paint_Mode())getAtrappeIP().updateImage();
					else imp.updateImage();
				}
			}
			img=null;
			// The alternative picture is chosen only when it exists and its paint mode is on.
			if(getAtrappeIP()==null){img = imp.getImage();}
			else{
				if(isAtrappe_Paint_Mode())img = getAtrappeIP().getImage();
				else img = imp.getImage();
			}

			if (LUPE||RECTANGLE_INVERTED){
				System.out.println("-paint() Lupe ist an-");
				if (srcRect.height*magnification>getWirklicheHoecheDesGemahltenCanvas()){
					film_with2=getWirklicheHoecheDesGemahltenCanvas();
				}else{
					film_with2=(int)(srcRect.height*magnification);
				}
				if (srcRect.width*magnification>getWirklicheBreiteDesGemahltenCanvas()){
					film_wihth3=getWirklicheBreiteDesGemahltenCanvas();
				}else{
					film_wihth3=(int)(srcRect.width*magnification);
				}
				
				if(!LupeDelete){
					System.out.println("SCREEN_START'S:X="+ SCREEN_START_X+":Y="+SCREEN_START_Y);
					System.out.println("WIDTH="+ film_wihth3+":HIGHT"+film_with2);	
				}
			}
			
			if (img!=null) {
				
				// Also catches 0, negative and NaN magnifications, falling back to 1.
				if(!(magnification>0)) magnification = 1;
				
				if(getAtrappeIP()==null){
					// srcRect is scaled into a rectangle of its size times magnification at the
					// offset: 512 by 512 at 0.5 with offset (144, 0) fills (144, 0) to (400, 256).
					og.drawImage(img, 0+positionOnScreenX0, 0+positionOnScreenY0,
							(int)(srcRect.width*magnification)+positionOnScreenX0, (int)(srcRect.height*magnification)+ positionOnScreenY0,
							srcRect.x, srcRect.y, srcRect.x+srcRect.width, srcRect.y+srcRect.height,
							null);
				}else{
					// The alternative picture has another pixel size, so the source corners are
					// multiplied by its compression factor.
					if(isAtrappe_Paint_Mode())
						og.drawImage(img, 0+positionOnScreenX0, 0+positionOnScreenY0,
								(int)(srcRect.width*magnification)+positionOnScreenX0, (int)(srcRect.height*magnification)+ positionOnScreenY0,
								(int)(srcRect.x*Atrappe_Kompressionsfaktor_Faktor), (int)(srcRect.y*Atrappe_Kompressionsfaktor_Faktor), 
								(int)((srcRect.x+srcRect.width)*Atrappe_Kompressionsfaktor_Faktor), (int)((srcRect.y+srcRect.height)*Atrappe_Kompressionsfaktor_Faktor),
								null);
					else
						og.drawImage(img, 0+positionOnScreenX0, 0+positionOnScreenY0,
								(int)(srcRect.width*magnification)+positionOnScreenX0, (int)(srcRect.height*magnification)+ positionOnScreenY0,
								srcRect.x, srcRect.y, srcRect.x+srcRect.width, srcRect.y+srcRect.height,
								null);
				}
			}
			System.out.println("gemahlt Hauptbild");
		}catch(OutOfMemoryError oe){
			oe.printStackTrace();
		}
		
		
		// value of the picked pixel
		if(ColorPicker){
			// The cursor is made relative to the picture's top-left corner, as
			// getStringColorOfPickedPixel expects.
			og.drawString(getStringColorOfPickedPixel(CursorX-positionOnScreenX0,CursorY-positionOnScreenY0),X_ColorPickerString,Y_ColorPickerString);
		}
		// distance line being measured
		if(LINEAL & !LinealDelete ){
			
			int dx = EndeLinieX;
			int dy = EndeLinieY;
			int cx =0;
			int cy =0;
			
			
			og.setColor(DICOM.COLOR_VOR_DRIVE_OF_TEXT_ON_IMAGE);
			
			// dx/dy become the smaller coordinate and cx/cy half the extent, so the label sits at
			// the midpoint: start (10,40) and end (50,20) put it at (30,30).
			if(StartLinieX>EndeLinieX){
				dx=EndeLinieX;
				cx=(StartLinieX-EndeLinieX)/2;
			}else{
				dx=StartLinieX;
				cx=(EndeLinieX-StartLinieX)/2;
			}
			if(StartLinieY>EndeLinieY){
				dy=EndeLinieY;
				cy=(StartLinieY-EndeLinieY)/2;
			}else{
				dy=StartLinieY;
				cy=(EndeLinieY-StartLinieY)/2;
			}
			
			j.drawLine(og,StartLinieX, StartLinieY,
					EndeLinieX, EndeLinieY);
			
			if(!LinealDelete){
				// Length in canvas pixels, rounded to thousandths. Dividing by magnification gives
				// image pixels, and dividing by Resolution as well gives calibrated units: 200
				// canvas pixels at magnification 2 are 100 pix, and with Resolution 2 that is 50
				// units.
				double a=round_ein_thausendstel(Math.sqrt((StartLinieX-EndeLinieX)*(StartLinieX-EndeLinieX)+(StartLinieY-EndeLinieY)*(StartLinieY-EndeLinieY)));
				if (a!=0){
					// With Resolution 1.0 only the pixel length is shown.
					if (Resolution!=1.0d){
						og.drawString("L="+round_ein_hundertste(a/magnification)+"pix"+"; "+round_ein_hundertste(a/Resolution/magnification)+unit, dx+cx, dy+cy);
					}else{
						og.drawString("L="+round_ein_hundertste(a/magnification)+"pix"+";", dx+cx, dy+cy);
					}
					
					
					og.drawOval(StartLinieX,StartLinieY, 2, 2);
					og.drawOval(EndeLinieX,EndeLinieY, 2, 2);
				}
			}
		}
		
		// angle being measured
		if(WINKEL & !winkelDelete ){
			
			int dh =0;
			
			og.setColor(DICOM.COLOR_VOR_DRIVE_OF_TEXT_ON_IMAGE);
			
			// The polyline runs from the start point to the vertex (EndeLinie) to the end of the
			// second arm (EndeLinie2).
			P1[0]= StartLinieX;
			P1[1]= EndeLinieX;
			P1[2]= EndeLinieX2;
			P2[0]= StartLinieY;
			P2[1]= EndeLinieY;
			P2[2]= EndeLinieY2;
			og.drawPolyline(P1, P2, 3);
			
			// The angle value and its arc exist only after the second press.
			if(PressCounter==2){
				double a=0.0d;
				double l1 =0.0d;
				double l2 =0.0d;
				// WinkelMesser applies the law of cosines to the two arms and to the side opposite
				// the vertex, all as truncated integer lengths; arms of 3 and 4 with an opposite
				// side of 5 give 90 degrees.
				double w = WinkelMesser(Laenge(StartLinieX, StartLinieY,EndeLinieX,EndeLinieY),
						Laenge(EndeLinieX, EndeLinieY,EndeLinieX2,EndeLinieY2),Laenge(StartLinieX, StartLinieY,EndeLinieX2,EndeLinieY2));
				
				// Direction angles of each arm against the x axis, from 0 to 180. Together with
				// the position of the first point relative to the vertex, they pick the start and
				// sign of a 30 pixel arc centred on the vertex.
				double w2_1 = Winkel90Messer(StartLinieX, StartLinieY,EndeLinieX,EndeLinieY);
				double w2_2 = Winkel90Messer(EndeLinieX, EndeLinieY,EndeLinieX2,EndeLinieY2);
				
				// The label is drawn only after a drag has set the text position.
				if( X_ColorPickerString >-1){
					og.drawString(DICOM.messages.getString("Winkel")+ ": "+ Math.round(w) +  "\u00b0", 
							X_ColorPickerString, Y_ColorPickerString);
				}
				
				// The four cases depend on the quadrant around the vertex in which the first point
				// lies; if that point shares an x or y with the vertex, no case matches and no arc
				// is drawn.
				if ((StartLinieX >EndeLinieX) & (StartLinieY >EndeLinieY)){
					
					if ( (  (EndeLinieY2>EndeLinieY) &(w2_1 <(180-w2_2)) ) | ( (EndeLinieY2<EndeLinieY) &(w2_1 >w2_2)  )){
						og.drawArc(EndeLinieX-15,EndeLinieY-15,30,30, -(180-(int)w2_1), (int)w);
					}else{
						og.drawArc(EndeLinieX-15,EndeLinieY-15,30,30, -(180-(int)w2_1), -(int)w);
					}
					
					
				}else if ((StartLinieX >EndeLinieX) & (StartLinieY <EndeLinieY)){
					
					if (( (EndeLinieY2<EndeLinieY) &((180-w2_1)>w2_2) ) | ((EndeLinieY2>EndeLinieY)&(w2_1 >w2_2) )){
						og.drawArc(EndeLinieX-15,EndeLinieY-15,30,30, 180-(int)w2_1, -(int)w);
						
					}else{
						og.drawArc(EndeLinieX-15,EndeLinieY-15,30,30, 180-(int)w2_1, (int)w);
					}
					
				}else if ((StartLinieX <EndeLinieX) & (StartLinieY <EndeLinieY)){
					
					if ( (  (EndeLinieY2<EndeLinieY) &((180-w2_1)>w2_2) ) | ((EndeLinieY2>EndeLinieY)&(w2_1 >w2_2) )){
						j.drawArc(og,EndeLinieX-15,EndeLinieY-15,30,30, 180-(int)w2_1, -(int)w);
					}else{
						j.drawArc(og,EndeLinieX-15,EndeLinieY-15,30,30, 180-(int)w2_1, (int)w);
					}
					
				}else if ((StartLinieX <EndeLinieX) & (StartLinieY >EndeLinieY)){
					
					if ( (  (EndeLinieY2>EndeLinieY) &(w2_1 <(180-w2_2)) ) |( (EndeLinieY2<EndeLinieY) &(w2_1 >w2_2)  )){
						j.drawArc(og,EndeLinieX-15,EndeLinieY-15,30,30, -(180-(int)w2_1), (int)w);
					}else{
						j.drawArc(og,EndeLinieX-15,EndeLinieY-15,30,30, -(180-(int)w2_1), -(int)w);
					}
					
				}
			}
			
			if(!winkelDelete){
				// Markers are skipped while the first arm has zero length.
				dh = (int)(Math.sqrt((StartLinieX-EndeLinieX)*(StartLinieX-EndeLinieX)+(StartLinieY-EndeLinieY)*(StartLinieY-EndeLinieY)));
				if (dh!=0){
					og.drawOval(StartLinieX,StartLinieY, 2, 2);
					og.drawOval(EndeLinieX,EndeLinieY, 2, 2);
					og.drawOval(EndeLinieX2,EndeLinieY2, 2, 2);
				}
				
			}
		}
		
		
		
		// Stored objects go above the picture and the live measurements.
		if(dravableObject!=null){ dravableObject.drawObject(og);}
		
		if(DrawInfo){
			drawInfo(og);
			// A failing scale bar is only printed, so the ROI and lens still paint.
			try{
				drawResolutionLine(og);
				
			}catch(Exception lexc){
				lexc.printStackTrace();
			}
		}
		
		if (roi!=null) {
			System.out.println("-----------****************Drawe ROI***************---------------");
			roi.draw(og);
			int x1=0, x2=0;
			// ROI text starts 35 widths of 't' plus 8 pixels from the right edge, and one line
			// height plus 4 pixels from the top.
			x2=getWirklicheBreiteDesGemahltenCanvas()-((og.getFontMetrics(og.getFont()).charWidth('t')*35)+8);
			int y1=0, y2=0;
			y2=og.getFontMetrics(og.getFont()).getHeight()+4;

			// Area and outline are recomputed only for a new ROI. The strings persist between
			// paints.
			if (newRoi) {
				// Area with one decimal; the outline length is truncated to an integer.
				roi_Area=d2s(roi.getArea(),1);
				roi_Umris=((int)roi.getLength())+"";
			}
			// Char 178 is the superscript two written after the unit.
			if(roi.isReady()){
				og.drawString(DICOM.messages.getString("area")+ roi_Area +
						" "+(unit+(char)178) , x2, y2);
				
				og.drawString(DICOM.messages.getString("outline")+roi_Umris+" "+unit, x2+0,	
						(y2+ og.getFontMetrics(og.getFont()).getHeight()));	
			}
		}
		
		
		if (LUPE&!LupeDelete) {
			// keep the lens inside the visible image
			if((EndeLinieX+LUPE_GROESSE)>film_wihth3+positionOnScreenX0){
				LupePositionX=film_wihth3-LUPE_GROESSE +positionOnScreenX0;
			}else if(EndeLinieX<positionOnScreenX0){
				LupePositionX = positionOnScreenX0;
			}else{
				LupePositionX=EndeLinieX;
			}
			if((EndeLinieY+LUPE_GROESSE)>film_with2+positionOnScreenY0){
				LupePositionY=film_with2-LUPE_GROESSE+positionOnScreenY0;
			}else if(EndeLinieY<positionOnScreenY0){
				LupePositionY = positionOnScreenY0;
			}else{
				LupePositionY=EndeLinieY;
			}
			if(!LupeDelete){
				// The lens is drawn only at magnification 1.0; other zoom levels show a warning in
				// the box instead. Its source point is the cursor mapped to image pixels.
				if(magnification==1.0){
					og.setColor(DICOM.COLOR_VOR_DRIVE_OF_TEXT_ON_IMAGE);
					og.drawRect(LupePositionX+1,LupePositionY+1, LUPE_GROESSE-1, LUPE_GROESSE-1);
					paintLupe(og,img,LUPE_FAKTOR,offScreenX(EndeLinieX),
							offScreenY(EndeLinieY),LUPE_GROESSE,
							LUPE_GROESSE,LupePositionX,LupePositionY);
					// The frame is drawn again after the lens image so that it stays on top.
					og.drawRect(LupePositionX+1,LupePositionY+1, LUPE_GROESSE-1, LUPE_GROESSE-1);
					
					og.drawString(DICOM.messages.getString("Lupe")+": "+ LUPE_FAKTOR+"-x" , LupePositionX+og.getFont().getSize(), 
							LupePositionY+og.getFont().getSize());
					
					
				}else{
					drawLupeWarning(og,LupePositionX,LupePositionY);
				}
				
			}
			
			
			if(LupeDelete){
			}
			
		}
		if (RECTANGLE_INVERTED&!RECTANGLE_INVERTED_Delete&RECTANGLE_FILTER!=-1) {
			// keep the filter rectangle inside the visible image
			if((EndeLinieX+LUPE_GROESSE)>film_wihth3+positionOnScreenX0){
				LupePositionX=film_wihth3-LUPE_GROESSE +positionOnScreenX0;
			}else if(EndeLinieX<positionOnScreenX0){
				LupePositionX = positionOnScreenX0;
			}else{
				LupePositionX=EndeLinieX;
			}
			if((EndeLinieY+LUPE_GROESSE)>film_with2+positionOnScreenY0){
				LupePositionY=film_with2-LUPE_GROESSE+positionOnScreenY0;
			}else if(EndeLinieY<positionOnScreenY0){
				LupePositionY = positionOnScreenY0;
			}else{
				LupePositionY=EndeLinieY;
			}
			// The source origin is the box's top-left corner mapped to image pixels, so the filter
			// covers exactly the area under the box.
			if(!RECTANGLE_INVERTED_Delete){
				
				switch (RECTANGLE_FILTER) {
				case 20:
					// The frame is drawn only when the filter drew, which it does not when the box
					// origin lies outside the source image.
					if (paintViereckInvert(og,invertlupe ,img, 
							offScreenX(LupePositionX),offScreenY(LupePositionY),LUPE_GROESSE,
							LUPE_GROESSE,LupePositionX,LupePositionY)){
						og.setColor(DICOM.COLOR_VOR_DRIVE_OF_TEXT_ON_IMAGE);
						og.drawRect(LupePositionX+1,LupePositionY+1, LUPE_GROESSE-1, LUPE_GROESSE-1);
					} ;
					break;
					
				case 21:
					if (paintViereckContrastPlus(og,invertlupe ,img,FILTER_FAKTOR, 
							offScreenX(LupePositionX),offScreenY(LupePositionY),LUPE_GROESSE,
							LUPE_GROESSE,LupePositionX,LupePositionY)){
						
						og.setColor(DICOM.COLOR_VOR_DRIVE_OF_TEXT_ON_IMAGE);
						og.drawRect(LupePositionX+1,LupePositionY+1, LUPE_GROESSE-1, LUPE_GROESSE-1);
					} ;
					break;
					
				case 22:
					if (paintViereckBloor(og,invertlupe ,img,FILTER_FAKTOR, 
							offScreenX(LupePositionX),offScreenY(LupePositionY),LUPE_GROESSE,
							LUPE_GROESSE,LupePositionX,LupePositionY)){
						
						og.setColor(DICOM.COLOR_VOR_DRIVE_OF_TEXT_ON_IMAGE);
						og.drawRect(LupePositionX+1,LupePositionY+1, LUPE_GROESSE-1, LUPE_GROESSE-1);
					} ;
					break;
				case 23:
					if (paintViereckSharp(og,invertlupe ,img,FILTER_FAKTOR, 
							offScreenX(LupePositionX),offScreenY(LupePositionY),LUPE_GROESSE,
							LUPE_GROESSE,LupePositionX,LupePositionY)){
						
						og.setColor(DICOM.COLOR_VOR_DRIVE_OF_TEXT_ON_IMAGE);
						og.drawRect(LupePositionX+1,LupePositionY+1, LUPE_GROESSE-1, LUPE_GROESSE-1);
					} ;
					break;
				}
			}
			
			
			
			if(RECTANGLE_INVERTED_Delete){
			}
			
		}
		
		
		
		// The finished frame reaches the screen in one copy, so the layers drawn above never show
		// half done.
		g.drawImage(offscreenImage, 0, 0, this);
		if (magnification!=1.0)j.setInterpolation(g);
		
		
	}
	
	/**
	 * Height that keeps the box's aspect ratio for the given width, truncated: width 512 in an 800
	 * by 600 box gives 384.
	 */
	public static int getScalledHight(int imageWihth,int boundingBoxWihth,int boundingBoxHeight){
		int hight=1;
		return (boundingBoxHeight*imageWihth) / boundingBoxWihth;
	}
	
	
	public Point getCursorLoc() {
		return new Point(xMouse, yMouse);
	}
	
	/**
	 * Canvas to image: subtract the offset, divide by magnification, add the scroll origin; x 300
	 * with offset 44, magnification 0.5 and srcRect.x 0 gives 512.
	 */
	public int offScreenX(int sx) {
		return  srcRect.x + (int)((sx-positionOnScreenX0) / magnification);
	}
	
	public int offScreenY(int sy) {
		return srcRect.y + (int)((sy-positionOnScreenY0) / magnification);
	}
	
	/**
	 * Image to canvas, the reverse of offScreenX; both truncate, so a round trip can move a point
	 * by one pixel.
	 */
	public int screenX(int ox) {
		return (int)((ox-srcRect.x) * magnification)+positionOnScreenX0;
	}
	
	public int screenY(int oy) {
		return (int)((oy-srcRect.y) * magnification)+positionOnScreenY0;
	}
	/**
	 * Empty tokens are dropped, and an empty string gives an empty array.
	 */
	protected String[] tokenize(String str, String delim){
		Vector v = new Vector();
		StringTokenizer st = new StringTokenizer(str, delim);
		while(st.hasMoreTokens())
			v.addElement(st.nextToken());
		String[] parsedArray = new String[v.size()];
		for(int i=0; i < parsedArray.length; i++)
			parsedArray[i] = (String)v.elementAt(i);
		return parsedArray;
	}
	/**
	 * Longest length among the non-null entries, or 0 for an empty array.
	 */
	protected int getMaxTextLange(String [] strArray){
		int k=1,maxLangeOftext=0;
		int k2=0;
		k2=0;
		for (int i=0;i<strArray.length;i++){
			if(strArray[i]!=null){
				
				try{
					if(strArray[i].length() >maxLangeOftext){
						maxLangeOftext=strArray[i].length();
					}
				}catch(Exception ee){
					
				}
			}
		}
		return maxLangeOftext;
	}
	
	
	/**
	 * Four message lines stacked at the lens position, each one line height plus 4 pixels below
	 * the last.
	 */
	public  void drawLupeWarning(Graphics g,int x,int y){
		g.setColor(DICOM.COLOR_VOR_DRIVE_OF_TEXT_ON_IMAGE);
		g.drawString(DICOM.messages.getString("LUPE_ERROR_0"),LupePositionX,LupePositionY);
		int xx=0;
		xx= g.getFontMetrics(g.getFont()).getHeight()+4;
		g.drawString(DICOM.messages.getString("LUPE_ERROR_1"),LupePositionX,LupePositionY+xx);
		xx= xx+g.getFontMetrics(g.getFont()).getHeight()+4;
		g.drawString(DICOM.messages.getString("LUPE_ERROR_2"),LupePositionX,LupePositionY+xx);
		xx= xx+g.getFontMetrics(g.getFont()).getHeight()+4;
		g.drawString(DICOM.messages.getString("LUPE_ERROR_3"),LupePositionX,LupePositionY+xx);
		
	}
	
	/**
	 * Draws patient name, ID, birth date and sex at the top left; modality, image, study and
	 * series numbers in four lines at the bottom left; and the view data in a right column. Each
	 * line advances infoY by one font height.
	 */
	public void drawInfo(Graphics g){
		g.setColor(DICOM.COLOR_VOR_DRIVE_OF_TEXT_ON_IMAGE);
		infoX=5;
		infoY=g.getFontMetrics(g.getFont()).getHeight()+4;
		g.drawString(((DICOM)imp).getInfo().Patient_Name,infoX,infoY);
		infoY=infoY+g.getFontMetrics(g.getFont()).getHeight();
		g.drawString("ID:"+((DICOM)imp).getInfo().Patient_ID,infoX,infoY);
		infoY=infoY+g.getFontMetrics(g.getFont()).getHeight();
		g.drawString("Birth date:"+((DICOM)imp).getInfo().Patient_Birth_Date,infoX,infoY);
		infoY=infoY+g.getFontMetrics(g.getFont()).getHeight();
		g.drawString("Sex:"+((DICOM)imp).getInfo().Patient_Sex,infoX,infoY);
		infoY=(getWirklicheHoecheDesGemahltenCanvas()-(g.getFontMetrics(g.getFont()).getHeight()*4+8));
		g.drawString("Mod.:"+((DICOM)imp).getInfo().Modality,infoX,infoY);
		infoY=infoY+g.getFontMetrics(g.getFont()).getHeight();
		g.drawString("Img.#:"+((DICOM)imp).getInfo().Image_ID_Number,infoX,infoY);
		infoY=infoY+g.getFontMetrics(g.getFont()).getHeight();
		g.drawString("Stud.#:"+((DICOM)imp).getInfo().Studie_ID,infoX,infoY);
		infoY=infoY+g.getFontMetrics(g.getFont()).getHeight();
		g.drawString("Ser.#:"+((DICOM)imp).getInfo().Series_Number,infoX,infoY);
		
		// The right column starts 22 widths of 't' plus 15 pixels from the right edge, six lines
		// above the bottom.
		infoX =(getWirklicheBreiteDesGemahltenCanvas()-((g.getFontMetrics(g.getFont()).charWidth('t')*22)+15));
		
		infoY=(getWirklicheHoecheDesGemahltenCanvas()-((g.getFontMetrics(g.getFont()).getHeight()*6)+8));
		g.drawString(""+ getSrcRect().width+"*"+getSrcRect().height,infoX,infoY);
		infoY=infoY+g.getFontMetrics(g.getFont()).getHeight();
		g.drawString("Zoom:"+d2s(getMagnification()*100,1)+"%",infoX,infoY);
		infoY=infoY+g.getFontMetrics(g.getFont()).getHeight();
		// The brightness and contrast lines appear only when either value is above -1.
		if (((DICOM)imp).getWindow().getContrast()>-1 | ((DICOM)imp).getWindow().getBrightness()>-1){
			
			g.drawString("Brightn.:"+((DICOM)imp).getWindow().getBrightness(),infoX,infoY);
			infoY=infoY+g.getFontMetrics(g.getFont()).getHeight();
			g.drawString("Contrast:"+((DICOM)imp).getWindow().getContrast(),infoX,infoY);
			infoY=infoY+g.getFontMetrics(g.getFont()).getHeight();
		}
		
		g.drawString("Min.:"+imp.getProcessor().getMin(),infoX,infoY);
		infoY=infoY+g.getFontMetrics(g.getFont()).getHeight();
		g.drawString("Max:"+imp.getProcessor().getMax(),infoX,infoY);
		
		
		
		// window width and window level
		double www1=-1,ccc1=-1,max,min;
		min=-1;
		max=-1;
		// In the alternative paint mode, the range comes from that picture, if one is set.
		if (!isAtrappe_Paint_Mode()){
			try{
				min= imp.getProcessor().getMin();
				max= imp.getProcessor().getMax();
				www1 =  max-min;
				ccc1 = min+www1/2;
			}catch(Exception ee){
				
			}
		}else{
			try{
				if(getAtrappeIP()!=null){
					min= getAtrappeIP().getProcessor().getMin();
					max= getAtrappeIP().getProcessor().getMax();
					www1 =  max-min;
					ccc1 = min+www1/2;
				}
				
			}catch(Exception ee){
				
			}
		}
		if(www1>-1&ccc1>-1){
			infoY=infoY+g.getFontMetrics(g.getFont()).getHeight();
			g.drawString("WW.:"+www1,infoX,infoY);
			infoY=infoY+g.getFontMetrics(g.getFont()).getHeight();
			g.drawString("WL:"+ccc1,infoX,infoY);
		}
		
	}
	/**
	 * The scale bar is drawn only for a calibrated image in mm; other units draw nothing.
	 */
	public void drawResolutionLine(Graphics g){
		
		double v2,v3,lineLength,xStart;
		if (Resolution!=1.0d){
			String unitLine = unit;
			// ruler covers about a third of the canvas width, in calibrated units
			v2=(int)(getWirklicheBreiteDesGemahltenCanvas()/3/Resolution/magnification);
			int ypos1;
			if(unit.equalsIgnoreCase("mm")){
				ypos1=getWirklicheHoecheDesGemahltenCanvas()-5;
				// Above 50 mm the bar is labelled in cm, with one tick per whole cm: 150 mm gives
				// 15 cm over 300 pixels, centred from x 300, with a tick every 20 pixels.
				if (v2 >50){
					unitLine ="cm";
					double cm = round_ein_hundertste(v2*0.1d);
					lineLength=round_ein_hundertste(cm*10*Resolution*magnification);
					xStart=round_ein_hundertste((getWirklicheBreiteDesGemahltenCanvas()-lineLength)/2);
					g.drawLine((int)xStart,ypos1,(int)(xStart+lineLength),ypos1);
					g.drawLine((int)xStart,ypos1+1,(int)(xStart+lineLength),ypos1+1);
					g.drawString(cm+"["+unitLine+"]",(int)(xStart+lineLength+3),ypos1);
					g.drawLine((int)xStart,ypos1,(int)xStart,ypos1-20);
					v3 =  xStart;
					for (int i=1;i<=(int)cm;i++){
						
						v3 = v3 +round_ein_hundertste(lineLength/cm);
						g.drawLine((int)v3,ypos1,(int)v3,ypos1-20);
					}
					v3 =  0.00d;
					
				}else{
					// Up to 50 mm there is one tick per mm, every tenth one taller: 300 canvas
					// pixels at Resolution 2 give 50 mm over 100 pixels, with ticks 2 pixels
					// apart.
					lineLength=round_ein_hundertste(v2*Resolution*magnification);
					xStart=round_ein_hundertste((getWirklicheBreiteDesGemahltenCanvas()-lineLength)/2);
					g.drawLine((int)xStart,ypos1,(int)(xStart+lineLength),ypos1);
					g.drawLine((int)xStart,ypos1+1,(int)(xStart+lineLength),ypos1+1);
					g.drawString(v2+"["+unitLine+"]",(int)(xStart+lineLength+3),ypos1);
					g.drawLine((int)xStart,ypos1,(int)xStart,ypos1-30);
					v3 =  xStart;
					for (int i=1;i<=v2;i++){
						
						v3 = v3 +round_ein_hundertste(Resolution*magnification);
						// every tenth tick is longer
						if(i%10 == 0){
							g.drawLine((int)v3,ypos1,(int)v3,ypos1-30);
						}else{
							g.drawLine((int)v3,ypos1,(int)v3,ypos1-20);
						}
					}
					v3 =  0.00d;
				}
			}
		}
	}
	//Zoom 100% =1.0
	public double getMagnification() {
		return magnification;
	}
	/**
	 * Works like setMagnification but does not ask the window to repaint. The value is rounded to
	 * hundredths and the offsets centre the scaled picture: width 512 at 1.0 on an 800 pixel
	 * canvas gives offset 144, while a picture wider than the canvas gives 0.
	 */
	public void setMagnificationOhneRepaint(double mag) {
		magnification = round_ein_hundertste(mag);
		positionOnScreenX0 = (int) ((getWirklicheBreiteDesGemahltenCanvas() - srcRect.width*magnification) / (2d));
		positionOnScreenY0 = (int) ((getWirklicheHoecheDesGemahltenCanvas() - srcRect.height*magnification) / (2d));
		if ( positionOnScreenX0 <= 0) positionOnScreenX0 = 0;
		if ( positionOnScreenY0 <= 0) positionOnScreenY0 = 0;
		System.out.println("setMagnificationOhneRepaint()="+magnification);
		// The offscreen buffer and og are rebuilt only when the canvas size no longer matches, or
		// created when none exists; if createImage returns null, og keeps its old value.
		if(offscreenImage!=null){
			if(offscreenImage.getHeight(null) != getWirklicheHoecheDesGemahltenCanvas()|
					offscreenImage.getWidth(null) != getWirklicheBreiteDesGemahltenCanvas()){
				offscreenImage = null;
				
				offscreenImage= createImage(getWirklicheBreiteDesGemahltenCanvas(),getWirklicheHoecheDesGemahltenCanvas());
				try{
					if (offscreenImage!=null)og=offscreenImage.getGraphics();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}else{
			offscreenImage= createImage(getWirklicheBreiteDesGemahltenCanvas(),getWirklicheHoecheDesGemahltenCanvas());
			try{
				if (offscreenImage!=null)og=offscreenImage.getGraphics();
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		
	}
	/**
	 * Rounds to hundredths, recentres, asks the window to repaint, then makes sure the offscreen
	 * buffer fits the canvas.
	 */
	public void setMagnification(double mag) {
		magnification = round_ein_hundertste(mag);
		positionOnScreenX0 = (int) ((getWirklicheBreiteDesGemahltenCanvas() - srcRect.width*magnification) / (2d));
		positionOnScreenY0 = (int) ((getWirklicheHoecheDesGemahltenCanvas() - srcRect.height*magnification) / (2d));
		if ( positionOnScreenX0 <= 0) positionOnScreenX0 = 0;
		if ( positionOnScreenY0 <= 0) positionOnScreenY0 = 0;
		imp.updateAndRepaintWindow();
		System.out.println("setMagnification()="+magnification);
		if(offscreenImage!=null){
			if(offscreenImage.getHeight(null) != getWirklicheHoecheDesGemahltenCanvas()|
					offscreenImage.getWidth(null) != getWirklicheBreiteDesGemahltenCanvas()){
				offscreenImage = null;
				
				offscreenImage= createImage(getWirklicheBreiteDesGemahltenCanvas(),getWirklicheHoecheDesGemahltenCanvas());
				try{
					if (offscreenImage!=null)og=offscreenImage.getGraphics();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}else{
			offscreenImage= createImage(getWirklicheBreiteDesGemahltenCanvas(),getWirklicheHoecheDesGemahltenCanvas());
			try{
				if (offscreenImage!=null)og=offscreenImage.getGraphics();
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Like setMagnification, but rounded to ten-thousandths, so values such as 0.5859 are kept.
	 */
	public void setMagnificationPrecise(double mag) {
		magnification = round_ein_zen_thausendstel(mag);
		positionOnScreenX0 = (int) ((getWirklicheBreiteDesGemahltenCanvas() - srcRect.width*magnification) / (2d));
		positionOnScreenY0 = (int) ((getWirklicheHoecheDesGemahltenCanvas() - srcRect.height*magnification) / (2d));
		if ( positionOnScreenX0 <= 0) positionOnScreenX0 = 0;
		if ( positionOnScreenY0 <= 0) positionOnScreenY0 = 0;
		imp.updateAndRepaintWindow();
		System.out.println("setMagnification()="+magnification);
		if(offscreenImage!=null){
			if(offscreenImage.getHeight(null) != getWirklicheHoecheDesGemahltenCanvas()|
					offscreenImage.getWidth(null) != getWirklicheBreiteDesGemahltenCanvas()){
				offscreenImage = null;
				
				offscreenImage= createImage(getWirklicheBreiteDesGemahltenCanvas(),getWirklicheHoecheDesGemahltenCanvas());
				try{
					if (offscreenImage!=null)og=offscreenImage.getGraphics();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}else{
			offscreenImage= createImage(getWirklicheBreiteDesGemahltenCanvas(),getWirklicheHoecheDesGemahltenCanvas());
			try{
				if (offscreenImage!=null)og=offscreenImage.getGraphics();
			}catch(Exception ex){
				ex.printStackTrace();
			}
			
		}
		
	}
	
	public Rectangle getSrcRect(){
		
		return srcRect;
	}
	
	void resizeCanvas(int width, int height) {
		setDrawingSize(width, height);
		repaint();
	}
	/**
	 * The next paint serves both requests.
	 */
	public void computeOptimalMmagnifikation(){
		compute_optimal_magnifikation=true;
		go_to_center=true;
		
	}
	/**
	 * Only the magnification and the centring request change here; imageToCenter recomputes the
	 * offsets and srcRect on the next paint.
	 */
	public void imageToCenterOriginalRepresentation(){
		magnification=1;
		go_to_center=true;
	}
	/**
	 * Ascending steps for zoomIn and zoomOut; the level helpers rely on this order.
	 */
	private static double zoomLevels[] = {0.1, 0.2, 0.3,
		0.4, 0.5, 0.75, 1.0, 1.5, 2.0, 2.5, 3.0};
	
	/**
	 * Uses an exact == comparison, so a rounded magnification such as 0.59 is not found.
	 */
	private static boolean  consistInArry(double [] z,double elem){
		for (int i = 0; i < z.length; i++) {
			if (z[i]==elem) return true;
		}
		return false;
	}
	/**
	 * Largest level strictly below currentMag, or 0.1 when there is none: 0.8 gives 0.75, and 0.75
	 * gives 0.5.
	 */
	static double getLowerZoomLevel(double currentMag) {
		double newMag = zoomLevels[0];
		for (int i = 0; i < zoomLevels.length; i++) {
			if (zoomLevels[i]<currentMag){
				newMag = zoomLevels[i];
			}
			else
				break;
		}
		return newMag;
	}
	/**
	 * Smallest level strictly above currentMag, scanning down from the top, or 3.0 when there is
	 * none: 1.0 gives 1.5, and 0.33 gives 0.4.
	 */
	static double getHigherZoomLevel(double currentMag) {
		double newMag = 3.0;
		for (int i = zoomLevels.length-1; i >= 0; i--){
			if (zoomLevels[i]>currentMag){
				newMag = zoomLevels[i];
			}
			else
				break;
		}
		return newMag;
	}
	/**
	 * A negative position becomes a scroll origin instead: x -200 at magnification 2 sets
	 * srcRect.x to 100 and the offset to 0; a positive position resets the origin to 0.
	 */
	public void imageToPoint(int x, int y) {
		positionOnScreenX0 = x;
		positionOnScreenY0 = y;
		if ( positionOnScreenX0 <= 0) {
			srcRect.x = (int) ( -positionOnScreenX0 / magnification);
			positionOnScreenX0 = 0;
		}else{ srcRect.x = 0;}
		if ( positionOnScreenY0 <= 0) {
			srcRect.y = (int) (-positionOnScreenY0 / magnification);
			positionOnScreenY0 = 0;
		}else{ srcRect.y = 0;}
		
		System.out.println("->->->->->->->->->->->-> imageToCenter():positionOnScreenX0="+positionOnScreenX0+
				", positionOnScreenY0="+ positionOnScreenY0+
				"; magnification="+ magnification+"; srcRect.x="+ srcRect.x+"; srcRect.y="+srcRect.y+"; getWirklicheBreiteDesGemahltenCanvas()="+ getWirklicheBreiteDesGemahltenCanvas()+"; getWirklicheHoecheDesGemahltenCanvas()="+getWirklicheHoecheDesGemahltenCanvas());
	}
	
	/**
	 * Centres the scaled picture. When it is larger than the canvas, the overhang becomes the
	 * scroll origin: width 1024 at 1.0 on 800 pixels gives offset -112, so srcRect.x becomes 112
	 * and the offset 0.
	 */
	public void imageToCenter() {
		positionOnScreenX0 = (int) ((getWirklicheBreiteDesGemahltenCanvas() - srcRect.width*magnification) / (2d));
		positionOnScreenY0 = (int) ((getWirklicheHoecheDesGemahltenCanvas() - srcRect.height*magnification) / (2d));
		if ( positionOnScreenX0 <= 0) {
			srcRect.x = (int) ( -positionOnScreenX0 / magnification);
			positionOnScreenX0 = 0;
		}else{ srcRect.x = 0;}
		if ( positionOnScreenY0 <= 0) {
			srcRect.y = (int) (-positionOnScreenY0 / magnification);
			positionOnScreenY0 = 0;
		}else{ srcRect.y = 0;}
		
		System.out.println("->->->->->->->->->->->-> imageToCenter():positionOnScreenX0="+positionOnScreenX0+
				", positionOnScreenY0="+ positionOnScreenY0+
				"; magnification="+ magnification+"; srcRect.x="+ srcRect.x+"; srcRect.y="+srcRect.y+"; getWirklicheBreiteDesGemahltenCanvas()="+ getWirklicheBreiteDesGemahltenCanvas()+"; getWirklicheHoecheDesGemahltenCanvas()="+getWirklicheHoecheDesGemahltenCanvas());
	}
	
	
	/**
	 * Steps to the next zoom level, then shifts the view by the click position less 50 pixels, and
	 * updates the window's drag-scroll control.
	 */
	public void zoomIn(int x, int y) {
		System.out.println("Vergroessern");
		
		if(magnification>= MAX_MAGNIFICATION){return;}
		double mag = getHigherZoomLevel(magnification);
		
		int mx1 = (int)(imageWidth*mag);
		int my1 = (int)(imageHeight*mag);
		
		setMagnification(mag);
		
		// goToPunkt converts this canvas distance to image pixels itself.
		goToPunkt(x-50,y-50);
		imp.getWindow().controlZihenButton();
	}
	
	
	/**
	 * Returns false when SHIFT was held. Otherwise, the window bounds with the new size plus 20 by
	 * 50 pixels of frame, and 20 more for stacks, must end left of the screen's right edge and 30
	 * pixels above its bottom.
	 */
	boolean canEnlarge(int newWidth, int newHeight) {
		if ((flags&Event.SHIFT_MASK)!=0)
			return false;
		Rectangle r = imp.getWindow().getBounds();
		r.width = newWidth+20;
		r.height = newHeight+50;
		if (imp.getStackSize()>1)
			r.height += 20;
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		return (r.x+r.width)<screen.width && (r.y+r.height+30)<screen.height;
	}
	
	/**
	 * Steps to the next lower level, resets srcRect to the whole image and sets the drawing size
	 * per axis, capped at the preferred size: 1024 by 512 at 0.75 with a 600 by 600 preferred size
	 * gives 600 by 384.
	 */
	public void zoomOut(int x, int y) {
		System.out.println("Verkleinern");
		
		if(magnification<=0.03125){return;}
		double mag = getLowerZoomLevel(magnification);
		
		
		srcRect= new Rectangle(0, 0, imageWidth, imageHeight);
		if (((int)(imageWidth*mag)>(int)getPreferredSize().getWidth()) |
				((int)(imageHeight*mag)>(int)getPreferredSize().getHeight())){
			
			System.out.println("verkleinern :grosse geht \u00fcber, new magn="+mag);
			if (((int)(imageWidth*mag)>(int)getPreferredSize().getWidth()) &
					((int)(imageHeight*mag)<=(int)getPreferredSize().getHeight())){
				
				setDrawingSize((int)getPreferredSize().getWidth(), (int)(imageHeight*mag));
				System.out.println("grosse geht \u00fcber 1");
				
			}else if (((int)(imageWidth*mag)<=(int)getPreferredSize().getWidth()) &
					((int)(imageHeight*mag)>(int)getPreferredSize().getHeight())){
				
				setDrawingSize((int)(imageWidth*mag), (int)getPreferredSize().getHeight());
				System.out.println("grosse geht \u00fcber 2");
				
			}else if (((int)(imageWidth*mag)>(int)getPreferredSize().getWidth()) &
					((int)(imageHeight*mag)>(int)getPreferredSize().getHeight())){
				
				setDrawingSize((int)getPreferredSize().getWidth(), (int)getPreferredSize().getHeight());
				System.out.println("grosse geht \u00fcber 3");
			}
			
		}else{
			System.out.println("verkleinern :grosse ist nicht \u00fcber die MAX_MIN grenzen");
			setDrawingSize((int)(imageWidth*mag), (int)(imageHeight*mag));
		}
		setMagnification(mag);
		Thread.yield();
		
		goToPunkt(x-50,y-50);
		imp.getWindow().controlZihenButton();
	}
	
	public double zoomOutToStandartSize(){
		int preferrWidth=getPreferredSize().width;
		int preferrHeight=getPreferredSize().height;
		
		return zoomOutToStandartSize(preferrWidth, preferrHeight);
		
	}
	
	/**
	 * The fit factor per axis is 1 unless the image is larger than the space, so the fit never
	 * enlarges; the smaller factor wins. Fitting 1024 by 1024 into 600 by 800 gives 0.5859 and
	 * 0.78125, so 0.59 after rounding, which is then applied.
	 */
	public double zoomOutToStandartSize(int preferrWidth, int preferrHeight){
		
		double new_magnification = 1;
		double faktor_w = 1;
		double faktor_h = 1;
		if(preferrWidth<imageWidth){faktor_w = (double)preferrWidth/(double)imageWidth;}
		if(preferrHeight<imageHeight){faktor_h = (double)preferrHeight/(double)imageHeight;}
		if(faktor_w<=faktor_h){
			
			new_magnification = faktor_w;
		}else{
			new_magnification = faktor_h;
		}
		System.out.println("%%%%%%%%:new Magnification:"+ new_magnification);
		
		new_magnification = round_ein_hundertste(new_magnification);
		try{
			
			setMagnification(new_magnification);
			
		}catch(Exception dd){
			dd.printStackTrace();
		}
		
		return new_magnification;
		
	}
	
	/**
	 * Same fit factor as zoomOutToStandartSize, but only returned, not applied.
	 */
	public double getMagnificationFaktorForOptimalSize(int preferrWidth, int preferrHeight){
		double new_magnification = 1;
		double faktor_w = 1;
		double faktor_h = 1;
		if(preferrWidth<imageWidth){faktor_w = (double)preferrWidth/(double)imageWidth;}
		if(preferrHeight<imageHeight){faktor_h = (double)preferrHeight/(double)imageHeight;}
		
		if(faktor_w<=faktor_h){
			
			new_magnification = faktor_w;
		}else{
			new_magnification = faktor_h;
		}
		
		return round_ein_hundertste(new_magnification);
		
	}
	
	
	
	/**
	 * Math.rint rounds halves to even: 0.125 becomes 12.5 hundredths and then 0.12.
	 */
	double round_ein_hundertste(double g){
		double a = 0.00d;
		a=g;
		a=a*100;
		a=Math.rint(a);
		a=a/100;
		return a;
	}
	double round_ein_zehntel(double g){
		double a = 0.00d;
		a=g;
		a=a*10;
		a=Math.rint(a);
		a=a/10;
		return a;
	}
	double round_ein_thausendstel(double g){
		double a = 0.00d;
		a=g;
		a=a*1000;
		a=Math.rint(a);
		a=a/1000;
		return a;
	}
	double round_ein_zen_thausendstel(double g){
		double a = 0.00d;
		a=g;
		a=a*10000;
		a=Math.rint(a);
		a=a/10000;
		return a;
	}
	
	/**
	 * The first argument is compared with the image width and the second with the image height,
	 * whatever their names; goToPunkt passes the width first. The result is not rounded.
	 */
	public double zoomGrenze(int boundingBoxHeight,int boundingBoxWihth){
		double new_magnification = 1;
		double faktor_w = 1;
		double faktor_h = 1;
		if(boundingBoxHeight<imageWidth){faktor_w = (double)boundingBoxHeight/(double)imageWidth;}
		if(boundingBoxWihth<imageHeight){faktor_h = (double)boundingBoxWihth/(double)imageHeight;}
		if(faktor_w<=faktor_h){
			new_magnification = faktor_w;
		}else{
			new_magnification = faktor_h;
		}
		System.out.println("%%%%%%%%:zoom grenze Magnification:"+ new_magnification);
		return new_magnification;
	}
	
	/**
	 * Returns to the window's initial magnification, showing the whole image from its origin;
	 * nothing happens if the view is already there.
	 */
	void unzoom() {
		double mag = imp.getWindow().getInitialMagnification();
		if (magnification==mag) return;
		setMagnification(mag);
		srcRect= new Rectangle(0, 0, imageWidth, imageHeight);
		setDrawingSize((int)(imageWidth*mag), (int)(imageHeight*mag));
		
		repaint();
		
	}
	
	/**
	 * Moves the scroll origin against the mouse and clamps it between 0 and the source size less
	 * the canvas size.
	 */
	void scroll(int sx, int sy) {
		int x=xSrcStart+(int)(sx / magnification);
		int y=ySrcStart+(int)(sy / magnification);
		System.out.println("scroll(int sx, int sy);x="+x+";y="+y);
		x=xSrcStart+(xMouseStart - x);
		y=ySrcStart+(yMouseStart - y);
		System.out.println("scroll(int sx, int sy);=="+x+";=="+y);
		if (x<0) x = 0;
		if (y<0) y = 0;
		if (x>(srcRect.width-getSize().width)) x = srcRect.width-getSize().width;
		if (y>(srcRect.height-getSize().height)) y = srcRect.height-getSize().height;
		srcRect.x = x;
		srcRect.y = y;
		repaint();
		Thread.yield();
		System.out.println("scroll(int sx, int sy);srcRect.x="+x+";srcRect.y="+y);
	}
	/**
	 * Only the vertical drag direction counts: below the press point the magnification drops by
	 * 0.01 per drag event, above it the magnification rises by 0.01, and level with it nothing
	 * changes. The limits are checked before the step, then the picture is recentred on the next
	 * paint.
	 */
	void stufenloserZoom(int x, int y, int cx, int cy) {
		double aktuelle_mag=getMagnification();
		
		if ((cy-y)>0){
			if(aktuelle_mag<=MIN_MAGNIFICATION){return;}
			aktuelle_mag=aktuelle_mag-0.01d;
			
		}else if((y-cy)>0){
			if(aktuelle_mag>=MAX_MAGNIFICATION){return;}
			aktuelle_mag=aktuelle_mag+0.01d;
			
		}
		setMagnificationOhneRepaint(aktuelle_mag);
		go_to_center=true;
		repaint(10);
	}
	
	/**
	 * Wheel zoom: a magnification already outside the limits returns unchanged; otherwise it moves
	 * by 0.01 per step and is clamped. mouseWheelMoved passes -3 per notch, so one notch up
	 * (rotation -1) adds 0.03.
	 */
	void stufenloserZoom( int cy) {
		double aktuelle_mag=getMagnification();
		if(aktuelle_mag<MIN_MAGNIFICATION){aktuelle_mag=MIN_MAGNIFICATION;return;}
		if(aktuelle_mag>MAX_MAGNIFICATION){aktuelle_mag=MAX_MAGNIFICATION;return;}
		aktuelle_mag=aktuelle_mag+(0.01d*cy);
		if(aktuelle_mag<MIN_MAGNIFICATION){aktuelle_mag=MIN_MAGNIFICATION;}
		else if(aktuelle_mag>MAX_MAGNIFICATION){aktuelle_mag=MAX_MAGNIFICATION;}
		setMagnificationOhneRepaint(aktuelle_mag);
		go_to_center=true;
		repaint(10);
	}
	/**
	 * Drag-scroll, active only while zoomed beyond the fit size. The shift is the canvas distance
	 * from the press point, not from the previous event, and it is added to the current origin on
	 * every drag event.
	 */
	void scroll(int x, int y, int x2, int y2) {
		int xx=srcRect.x;
		int yy=srcRect.y;
		
		if(getMagnification()>getMagnificationFaktorForOptimalSize(getPreferredSize().width, getPreferredSize().height)){
			
			if((x2-x)>0){
				xx=srcRect.x+(x2-x);
			}else if((x-x2)>0){
				xx=srcRect.x-(x-x2);
			}
			
			if((y2-y)>0){
				yy=srcRect.y+(y2-y);
			}else if((y-y2)>0){
				yy=srcRect.y-(y-y2);
			}
			
			
			
			// Clamps to the hidden part of the image: width 1024 at magnification 2 on an 800
			// pixel canvas allows an origin of up to 624.
			if(xx>(((srcRect.width*getMagnification())-getWirklicheBreiteDesGemahltenCanvas())/getMagnification())){
				xx=(int)(((srcRect.width*getMagnification())-getWirklicheBreiteDesGemahltenCanvas())/getMagnification());
			}
			if(yy>(((srcRect.height*getMagnification())-getWirklicheHoecheDesGemahltenCanvas())/getMagnification())){
				yy=(int)(((srcRect.height*getMagnification())-getWirklicheHoecheDesGemahltenCanvas())/getMagnification());
			}
			
			if (xx<0){ xx = 0;}
			if (yy<0){ yy = 0;}
			
			srcRect.x = xx;
			srcRect.y = yy;
			
			repaint();
			Thread.yield();
			
		}
		
	}
	/**
	 * Shifts only while the image is larger than the fit size. The origin is clamped at 0 and, as
	 * in scroll, at the far edge.
	 */
	void goToPunkt(int x, int y) {
		if(getMagnification()>zoomGrenze((int)getPreferredSize().getWidth(),(int)getPreferredSize().getHeight())){
			int xx=srcRect.x;
			int yy=srcRect.y;
			
			
			// The canvas distance is divided by magnification: 100 pixels at 2.0 shift the origin
			// by 50 image pixels.
			xx=srcRect.x+(int)(x/magnification);
			yy=srcRect.y+(int)(y/magnification);
			System.out.println("scroll(int sx, int sy);x="+xx+";y="+yy);
			xx=Math.min(xx, (int)(((srcRect.width*getMagnification())-getWirklicheBreiteDesGemahltenCanvas())/getMagnification()));
			yy=Math.min(yy, (int)(((srcRect.height*getMagnification())-getWirklicheHoecheDesGemahltenCanvas())/getMagnification()));
			
			if (xx<0){ xx = 0;}
			if (yy<0){ yy = 0;}
			
			srcRect.x = xx;
			srcRect.y = yy;
			imp.draw();
			Thread.yield();
			
			
		}
	}
	/**
	 * The processor's color model must be an IndexColorModel, otherwise the cast throws.
	 */
	Color getColor(int index) {
		IndexColorModel cm = (IndexColorModel)imp.getProcessor().getColorModel();
		return new Color(cm.getRGB(index));
	}
	
	
	
	public int getPositionOnScreenX0() {
		
		return positionOnScreenX0;
	}
	public int getPositionOnScreenY0() {
		return positionOnScreenY0;
	}
	/**
	 * Looks up the pixel at image coordinates and, for index types, maps it through the lookup
	 * table. Types 1 and 2 scale the value between min and max onto 0 to 255, clamped: min 0, max
	 * 1000 and value 250 give index 63. Type 2 reads the bits as a float.
	 */
	protected void setDrawingColor(int ox, int oy, boolean setBackground) {
		int type = imp.getType();
		int[] values = imp.getPixel(ox, oy);
		switch (type) {
		case 0:
			if (setBackground)
				setBackgroundColor(getColor(values[0]));
			else
				setForegroundColor(getColor(values[0]));
			break;
		case 1:
		case 2:
			double min = imp.getProcessor().getMin();
			double max = imp.getProcessor().getMax();
			double value = type==2?Float.intBitsToFloat(values[0]):values[0];
			int index = (int)(255.0*((value-min)/(max-min)));
			if (index<0) index = 0;
			if (index>255) index = 255;
			if (setBackground)
				setBackgroundColor(getColor(index));
			else
				setForegroundColor(getColor(index));
			break;
		case 3:
		case 4:
			Color c = new Color(values[0],values[1],values[2]);
			if (setBackground)
				setBackgroundColor(c);
			else
				setForegroundColor(c);
			break;
		}
		if (setBackground) {
			Color cyan = setBackground?Color.cyan:Color.black;
		} else {
			Color black = Color.black;
			imp.setColor(black);
		}
	}
	
	private void setForegroundColor(Color color) {
	}
	private void setBackgroundColor(Color color) {
	}
	/**
	 * Passes a press to every active tool. Unless the tool id is -999, a ROI is started at the
	 * image point when none exists.
	 */
	public void mousePressed(MouseEvent event) {
		if (imp.getWindow().getToolId()!=-999){
			if (imp.getRoi()!=null) {
				System.out.println("IC mmousePressed(MouseEvent e): imp.getRoi()!=null");
			}else{
				System.out.println("IC mmousePressed(MouseEvent e): ------createNewRoi("+offScreenX(event.getX())+", "+offScreenY(event.getY())+")");
				getImagePlus().createNewRoi(offScreenX(event.getX()), offScreenY(event.getY()));
			}
			System.out.println("IC mmousePressed(MouseEvent e): getToolId()!=-999");
		}else if (imp.getWindow().getToolId()==-999){
			System.out.println("IC mousePressed() : imp.getWindow().getToolId()==-999");
			
		}
		System.out.println("IC mousePressed()");
		// In unzoom mode, ALT, META or CTRL zooms out, and any other press zooms in.
		if(UNZOOM){
			int sx = event.getX();
			int sy = event.getY();
			flags = event.getModifiers();
			if ((flags&(Event.ALT_MASK|Event.META_MASK|Event.CTRL_MASK))!=0)
				zoomOut(sx, sy);
			else
				zoomIn(sx,sy);
		}
		
		// The ruler, drag-scroll and continuous zoom all start from the press point.
		if (LINEAL | Zihen | STUFENLOSER_ZOOM){
			LinealDelete=false;
			StartLinieX=event.getX();
			StartLinieY=event.getY();
			EndeLinieX=event.getX();
			EndeLinieY=event.getY();
			repaint(10);
		}
		
		if (WINKEL){
			
			if(PressCounter<2){
				PressCounter++;
				winkelDelete=false;
				if(PressCounter==1){
					StartLinieX=event.getX();
					// The chained assignments put every point of the angle on the press point, so
					// the polyline stays a dot until it is dragged.
					EndeLinieX2=StartLinieX=StartLinieX2=event.getX();
					StartLinieY=event.getY();
					EndeLinieY2=StartLinieY2=StartLinieY=event.getY();
					EndeLinieX=event.getX();
					EndeLinieY=event.getY();
					
					StartLinieX2=event.getX();
					StartLinieY2=event.getY();
					
				}else if (PressCounter==2){
					EndeLinieX=event.getX();
					EndeLinieY=event.getY();
					StartLinieX2=event.getX();
					StartLinieY2=event.getY();
				}
				repaint(10);
			}else{
				PressCounter=0;
				winkelDelete=true;
				repaint(10);
			}
		}
		
		
		
		// Lens and filter boxes appear at the press point.
		if (LUPE){
			System.out.println("LUPE ist an. Mouse Pressed");
			LupeDelete=false;
			StartLinieX=event.getX();
			StartLinieY=event.getY();
			EndeLinieX=event.getX();
			EndeLinieY=event.getY();
			repaint(10);
		}
		if (RECTANGLE_INVERTED){
			System.out.println("RECTANGLE_INVERTED ist an. Mouse Pressed");
			RECTANGLE_INVERTED_Delete=false;
			StartLinieX=event.getX();
			StartLinieY=event.getY();
			EndeLinieX=event.getX();
			EndeLinieY=event.getY();
			repaint(10);
		}
		
		
		Roi roi = imp.getRoi();
		// A press on a ROI of type 2 or 6 that is still being built is passed on as two mouse-up
		// calls, and no further handling happens.
		if (roi!=null && (roi.getType()==2 || roi.getType()==6) && roi.getState()==Roi.CONSTRUCTING) {
			roi.handleMouseUp(event.getX(),event.getY());
			roi.handleMouseUp(event.getX(),event.getY());
			return;
		}
	}
	
	public void mouseExited(MouseEvent e) {}
	
	
	/**
	 * Updates the end points of every active tool from the drag position and repaints. Each
	 * coordinate inside the canvas is taken as is, a value below 0 becomes 0 and a value above the
	 * size becomes the size; a value of exactly 0 or exactly the size keeps the previous value.
	 */
	public synchronized void mouseDragged(MouseEvent event) {
		int sx = event.getX();
		int sy = event.getY();
		System.out.println("IC: mouseDragged(...)");
		if(Zihen){if(event.getX()>0&event.getX()<getWirklicheBreiteDesGemahltenCanvas()){
			EndeLinieX=event.getX();
		}else if(event.getX()<0){EndeLinieX=0;}
		else if(event.getX()>getWirklicheBreiteDesGemahltenCanvas()){EndeLinieX=getWirklicheBreiteDesGemahltenCanvas();}
		
		if(event.getY()>0&event.getY()<getWirklicheHoecheDesGemahltenCanvas()){
			EndeLinieY=event.getY();
		}else if(event.getY()<0){EndeLinieY=0;}
		else if (event.getY()>getWirklicheHoecheDesGemahltenCanvas()){EndeLinieY=getWirklicheHoecheDesGemahltenCanvas();}
		
		// Scrolls from the press point to the clamped drag point.
		scroll(StartLinieX,StartLinieY,EndeLinieX, EndeLinieY);
		}
		if(STUFENLOSER_ZOOM){
			if(event.getX()>0&event.getX()<getWirklicheBreiteDesGemahltenCanvas()){
				EndeLinieX=event.getX();
			}else if(event.getX()<0){EndeLinieX=0;}
			else if(event.getX()>getWirklicheBreiteDesGemahltenCanvas()){EndeLinieX=getWirklicheBreiteDesGemahltenCanvas();}
			
			if(event.getY()>0&event.getY()<getWirklicheHoecheDesGemahltenCanvas()){
				EndeLinieY=event.getY();
			}else if(event.getY()<0){EndeLinieY=0;}
			else if (event.getY()>getWirklicheHoecheDesGemahltenCanvas()){EndeLinieY=getWirklicheHoecheDesGemahltenCanvas();}
			
			
			
			stufenloserZoom(StartLinieX,StartLinieY,EndeLinieX, EndeLinieY);
		}
		
		
		if (ColorPicker){
			CursorX=sx;
			CursorY=sy;
			// place the value text next to the cursor, inside the canvas
			if(sx>TEXT_widht &sx <getWirklicheBreiteDesGemahltenCanvas()-TEXT_widht & sy>TEXT_hight+2){
					X_ColorPickerString=sx-TEXT_widht/2;
					Y_ColorPickerString=sy-2;
			}
			if(sx>TEXT_widht &sx <getWirklicheBreiteDesGemahltenCanvas()-TEXT_widht & sy <TEXT_hight+2){
				X_ColorPickerString=sx-TEXT_widht/2;
				Y_ColorPickerString=sy+2+TEXT_hight;
			}
			 
			if (sx<=TEXT_widht&sy > TEXT_hight+2){
				X_ColorPickerString=sx+2;
				Y_ColorPickerString=sy-2;
			}
			if (sx<=TEXT_widht&sy < TEXT_hight+2){
				X_ColorPickerString=sx+2;
				Y_ColorPickerString=sy+2+TEXT_hight;
			}
			
			if (sx>=getWirklicheBreiteDesGemahltenCanvas()-TEXT_widht&sy > TEXT_hight+2){
				X_ColorPickerString=sx-TEXT_widht-5;
				Y_ColorPickerString=sy-2;
			}
			if (sx>=getWirklicheBreiteDesGemahltenCanvas()-TEXT_widht&sy <= TEXT_hight+2){
				X_ColorPickerString=sx-TEXT_widht-5;
				Y_ColorPickerString=sy+2+TEXT_hight;
			}
			repaint(10);
		}
		if(LINEAL){
			if(event.getX()>0&event.getX()<getWirklicheBreiteDesGemahltenCanvas()){
				EndeLinieX=event.getX();
			}else if(event.getX()<0){EndeLinieX=0;}
			else if(event.getX()>getWirklicheBreiteDesGemahltenCanvas()){EndeLinieX=getWirklicheBreiteDesGemahltenCanvas();}
			
			if(event.getY()>0&event.getY()<getWirklicheHoecheDesGemahltenCanvas()){
				EndeLinieY=event.getY();
			}else if(event.getY()<0){EndeLinieY=0;}
			else if (event.getY()>getWirklicheHoecheDesGemahltenCanvas()){EndeLinieY=getWirklicheHoecheDesGemahltenCanvas();}
			
			
			int k0,k1,k2;
			k0=0;
			k1=0;
			k2=0;
			
			repaint(10);
		}
		if(WINKEL){
			if(PressCounter==1){
				if(event.getX()>0&event.getX()<getWirklicheBreiteDesGemahltenCanvas()){
					EndeLinieX=event.getX();
				}else if(event.getX()<0){EndeLinieX=0;}
				else if(event.getX()>getWirklicheBreiteDesGemahltenCanvas()){EndeLinieX=getWirklicheBreiteDesGemahltenCanvas();}
				
				if(event.getY()>0&event.getY()<getWirklicheHoecheDesGemahltenCanvas()){
					EndeLinieY=event.getY();
				}else if(event.getY()<0){EndeLinieY=0;}
				else if (event.getY()>getWirklicheHoecheDesGemahltenCanvas()){EndeLinieY=getWirklicheHoecheDesGemahltenCanvas();}
				
				
				int k0,k1,k2;
				k0=0;
				k1=0;
				k2=0;
			}else if(PressCounter==2){
				// The second arm's end follows the drag, and the angle label is placed like the
				// pixel readout.
				CursorX=sx;
				CursorY=sy;
				// The right edge is the canvas width, as for the color picker.
				if(sx>TEXT_widht &sx <getWirklicheBreiteDesGemahltenCanvas()-TEXT_widht & sy>TEXT_hight+2){
					X_ColorPickerString=sx-TEXT_widht/2;
					Y_ColorPickerString=sy-2;
				}
				if(sx>TEXT_widht &sx <getWirklicheBreiteDesGemahltenCanvas()-TEXT_widht & sy <TEXT_hight+2){
					X_ColorPickerString=sx-TEXT_widht/2;
					Y_ColorPickerString=sy+2+TEXT_hight;
				}
				
				if (sx<=TEXT_widht&sy > TEXT_hight+2){
					X_ColorPickerString=sx+2;
					Y_ColorPickerString=sy-2;
				}
				if (sx<=TEXT_widht&sy < TEXT_hight+2){
					X_ColorPickerString=sx+2;
					Y_ColorPickerString=sy+2+TEXT_hight;
				}
				
				if (sx>=getWirklicheBreiteDesGemahltenCanvas()-TEXT_widht&sy > TEXT_hight+2){
					X_ColorPickerString=sx-TEXT_widht-5;
					Y_ColorPickerString=sy-2;
				}
				if (sx>=getWirklicheBreiteDesGemahltenCanvas()-TEXT_widht&sy <= TEXT_hight+2){
					X_ColorPickerString=sx-TEXT_widht-5;
					Y_ColorPickerString=sy+2+TEXT_hight;
				}
				if(event.getX()>0&event.getX()<getWirklicheBreiteDesGemahltenCanvas()){
					EndeLinieX2=event.getX();
				}else if(event.getX()<0){EndeLinieX2=0;}
				else if(event.getX()>getWirklicheBreiteDesGemahltenCanvas()){EndeLinieX2=getWirklicheBreiteDesGemahltenCanvas();}
				
				if(event.getY()>0&event.getY()<getWirklicheHoecheDesGemahltenCanvas()){
					EndeLinieY2=event.getY();
				}else if(event.getY()<0){EndeLinieY2=0;}
				else if (event.getY()>getWirklicheHoecheDesGemahltenCanvas()){EndeLinieY2=getWirklicheHoecheDesGemahltenCanvas();}
				int k0,k1,k2;
				k0=0;
				k1=0;
				k2=0;
				
			}
			
			repaint(10);
		}
		
		if(LUPE){
			if(event.getX()>0&event.getX()<getWirklicheBreiteDesGemahltenCanvas()){
				EndeLinieX=event.getX();
			}else if(event.getX()<0){EndeLinieX=0;}
			else if(event.getX()>getWirklicheBreiteDesGemahltenCanvas()){EndeLinieX=getWirklicheBreiteDesGemahltenCanvas();}
			
			if(event.getY()>0&event.getY()<getWirklicheHoecheDesGemahltenCanvas()){
				EndeLinieY=event.getY();
			}else if(event.getY()<0){EndeLinieY=0;}
			else if (event.getY()>getWirklicheHoecheDesGemahltenCanvas()){EndeLinieY=getWirklicheHoecheDesGemahltenCanvas();}
			System.out.println("LUPE Mahle : EndeLinieX="+EndeLinieX+"EndeLinieY="+EndeLinieY);
			int k0,k1,k2;
			k0=0;
			k1=0;
			k2=0;
			
			repaint(0);
		}
		if(RECTANGLE_INVERTED){
			if(event.getX()>0&event.getX()<getWirklicheBreiteDesGemahltenCanvas()){
				EndeLinieX=event.getX();
			}else if(event.getX()<0){EndeLinieX=0;}
			else if(event.getX()>getWirklicheBreiteDesGemahltenCanvas()){EndeLinieX=getWirklicheBreiteDesGemahltenCanvas();}
			
			if(event.getY()>0&event.getY()<getWirklicheHoecheDesGemahltenCanvas()){
				EndeLinieY=event.getY();
			}else if(event.getY()<0){EndeLinieY=0;}
			else if (event.getY()>getWirklicheHoecheDesGemahltenCanvas()){EndeLinieY=getWirklicheHoecheDesGemahltenCanvas();}
			System.out.println("RECTANGLE_INVERTED Mahle : EndeLinieX="+EndeLinieX+"EndeLinieY="+EndeLinieY);
			int k0,k1,k2;
			k0=0;
			k1=0;
			k2=0;
			
			repaint(0);
		}
		// The ROI receives the raw canvas position, with SHIFT passed as its modifier flag.
		Roi roi = imp.getRoi();
		if (roi!=null)
			roi.handleMouseDrag(sx, sy, (event.getModifiers()&Event.SHIFT_MASK)!=0);
		
	}
	
	/**
	 * Finishes drags, turning ROIs, rulers and angles into stored objects.
	 */
	public void mouseReleased(MouseEvent event) {
		int sx = event.getX();
		int sy = event.getY();
		
		Roi roi = imp.getRoi();
		if (roi!=null) {
			Rectangle r = roi.getBoundingRect();
			// An empty ROI still under construction is removed, except for types 2 and 6.
			if ((r.width==0 || r.height==0) && (roi.getType()!=2 && roi.getType()!=6) && roi.getState()==Roi.CONSTRUCTING)
				imp.killRoi();
			else {
				roi.handleMouseUp(sx, sy);
			}
			// A type 0 ROI that was not dropped becomes a stored Roi4 object, and the live ROI is removed.
			if(roi.type==0 && imp.getRoi()!=null){
				String strs="",strs1="",strs2="";
				
				// strs1 and strs are filled only when newRoi is set; otherwise the label carries
				// empty numbers.
				if (newRoi){
					strs1=d2s(roi.getArea(),1);
					strs=(int)roi.getLength()+"" ;
				}
				if(roi.isReady()){
					// The label uses the area and outline of this ROI, computed above.
					strs2="S= "+strs1+" "+unit+"\u00b2, L= "+strs+" "+unit;
				}
				// The rectangle is stored in the ROI's own coordinates.
				dravableObject.addDravableObject(new Roi4(
						roi.x, roi.y, roi.width,roi.height,
						strs2,this));
				
				imp.killRoi();
			}
		}
		
		
		// A finished ruler is stored even when its length is 0, in that case with empty text;
		// LinealDelete then hides the live line.
		if(LINEAL&!LinealDelete){
			double a=0.0d;
			String strs="";
			a=round_ein_thausendstel(Math.sqrt((StartLinieX-EndeLinieX)*(StartLinieX-EndeLinieX)+(StartLinieY-EndeLinieY)*(StartLinieY-EndeLinieY)));
			if (a!=0){
				if (Resolution!=1.0d){
					strs="L="+round_ein_hundertste(a/magnification)+"pix"+"; "+round_ein_hundertste(a/Resolution/magnification)+unit;
				}else{
					strs="L="+round_ein_hundertste(a/magnification)+"pix;";
				}
			}
			dravableObject.addDravableObject(new Lineal(
					StartLinieX, StartLinieY, EndeLinieX,
					EndeLinieY,strs,this));
			LinealDelete=true;
		}
		
		
		// The same arc cases as in paint fix the start angle and extent of the stored angle, which
		// also takes the label and its position.
		if(WINKEL&!winkelDelete&PressCounter==2){
			double w=0.0d;
			int tempX[]= new int[3] ;
			int tempY[]= new int[3];
			
			int tstStr_X=X_ColorPickerString;
			int tstStr_Y=Y_ColorPickerString;
			String strs ="";
			int endeLinieX =EndeLinieX;
			int endeLinieY =EndeLinieY;
			int angleStart =0;
			int extentAngle=0;
			tempX[0]= StartLinieX;
			tempX[1]= EndeLinieX;
			tempX[2]= EndeLinieX2;
			tempY[0]= StartLinieY;
			tempY[1]= EndeLinieY;
			tempY[2]= EndeLinieY2;
			w = WinkelMesser(Laenge(StartLinieX, StartLinieY,EndeLinieX,EndeLinieY),
					Laenge(EndeLinieX, EndeLinieY,EndeLinieX2,EndeLinieY2),Laenge(StartLinieX, StartLinieY,EndeLinieX2,EndeLinieY2));
			
			double w2_1 = Winkel90Messer(StartLinieX, StartLinieY,EndeLinieX,EndeLinieY);
			double w2_2 = Winkel90Messer(EndeLinieX, EndeLinieY,EndeLinieX2,EndeLinieY2);
			
			
			if( X_ColorPickerString >-1){
				strs=DICOM.messages.getString("Winkel")+ ": "+ Math.round(w) +  "\u00b0";
			}
			
			
			if ((StartLinieX >EndeLinieX) & (StartLinieY >EndeLinieY)){
				
				if ( (  (EndeLinieY2>EndeLinieY) &(w2_1 <(180-w2_2)) ) |
						( (EndeLinieY2<EndeLinieY) &(w2_1 >w2_2)  )){
					angleStart=-(180-(int)w2_1);
					extentAngle=(int)w;
					
				}else{
					angleStart=-(180-(int)w2_1);
					extentAngle=-(int)w;
				}
				
				
			}else if ((StartLinieX >EndeLinieX) & (StartLinieY <EndeLinieY)){
				
				if (( (EndeLinieY2<EndeLinieY) &((180-w2_1)>w2_2) ) | ((EndeLinieY2>EndeLinieY)&(w2_1 >w2_2) )){
					angleStart=180-(int)w2_1;
					extentAngle=-(int)w;
				}else{
					angleStart=180-(int)w2_1;
					extentAngle=(int)w;
				}
				
			}else if ((StartLinieX <EndeLinieX) & (StartLinieY <EndeLinieY)){
				
				if ( ( (EndeLinieY2<EndeLinieY) &((180-w2_1)>w2_2) ) | ((EndeLinieY2>EndeLinieY)&(w2_1 >w2_2) )){
					angleStart=180-(int)w2_1;
					extentAngle=-(int)w;
				}else{
					angleStart=180-(int)w2_1;
					extentAngle=(int)w;
				}
				
			}else if ((StartLinieX <EndeLinieX) & (StartLinieY >EndeLinieY)){
				
				if ( (  (EndeLinieY2>EndeLinieY) &(w2_1 <(180-w2_2)) ) |( (EndeLinieY2<EndeLinieY) &(w2_1 >w2_2)  )){
					angleStart=-(180-(int)w2_1);
					extentAngle=(int)w;
				}else{
					angleStart=-(180-(int)w2_1);
					extentAngle=-(int)w;
				}
				
			}
			dravableObject.addDravableObject(new Angle(
					tempX, tempY,
					tstStr_X, tstStr_Y,
					strs, endeLinieX, endeLinieY, angleStart,extentAngle,
					this));
			winkelDelete=true;
		}
		
	}
	
	/**
	 * A polygon ROI under construction follows the mouse in image coordinates.
	 */
	public void mouseMoved(MouseEvent event) {
		Roi roi = imp.getRoi();
		if (roi!=null && (roi.getType()==2 || roi.getType()==6) && roi.getState()==Roi.CONSTRUCTING) {
			((PolygonRoi)roi).handleMouseMove(offScreenX(event.getX()), offScreenY(event.getY()));
		}
	}
	
	/**
	 * A click ends the drag tools. AWT reports a press and release at one spot as a click after
	 * mousePressed, so such a press in angle mode ends with the counter back at 0.
	 */
	public void mouseClicked(MouseEvent e) {
		
		if (LINEAL|Zihen|STUFENLOSER_ZOOM){
			StartLinieX=0;
			StartLinieY=0;
			EndeLinieX=0;
			EndeLinieY=0;
			LinealDelete=true;
			repaint(10);
		}
		if(WINKEL){
			
			winkelDelete=true;			
			PressCounter=0;
			StartLinieX=0;
			StartLinieY=0;
			EndeLinieX=0;
			EndeLinieY=0;
			repaint(10);
		}
		
		if(LUPE){
			
			StartLinieX=0;
			StartLinieY=0;
			EndeLinieX=0;
			EndeLinieY=0;
			LupeDelete=true;
			repaint(10);
		}
		
		if(RECTANGLE_INVERTED){
			
			StartLinieX=0;
			StartLinieY=0;
			EndeLinieX=0;
			EndeLinieY=0;
			RECTANGLE_INVERTED_Delete=true;
			repaint(10);
		}
		
		if(ColorPicker){
			CursorX=-1;
			CursorY=-1;
			repaint(10);
		}
		
		
		
		if(TEXT_LABEL){
			
			JOptionPane optionPane=new JOptionPane(DICOM.messages.getString("inputText"), JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
			
			DICOM dcm=(DICOM)imp;
			optionPane.setLocale(DICOM.currentLocale);
			optionPane.updateUI();
			
			// Blank or cancelled input is ignored; the text is stored 5 pixels right of and above
			// the click.
			String  SaveFullFileName=JOptionPane.showInputDialog(this, DICOM.messages.getString("inputText"));
			if ((SaveFullFileName != null) && (SaveFullFileName.trim().length() > 0)) {
				System.out.println(SaveFullFileName+ " "+ e.getX() + " "+ e.getY() +" #################################");
				dravableObject.addDravableObject(new TextLabel(
						e.getX()+5, e.getY()-5, SaveFullFileName,e.getX(),
						e.getY(),this));
				
				repaint();
			}
		}
		
		// Outside unzoom and drag-scroll, a click also removes the current ROI, unless the tool id
		// is -999.
		if (this.imp.getWindow().getToolId()!=-999 && imp.getRoi()!=null && !UNZOOM && !Zihen) {
			imp.killRoi();
			repaint(10);
		}
	}
	
	/**
	 * Lens and filter boxes reappear where the mouse enters the canvas.
	 */
	public void mouseEntered(MouseEvent event) {
		if(LUPE){
			LupeDelete=false;
			StartLinieX=event.getX();
			StartLinieY=event.getY();
			EndeLinieX=event.getX();
			EndeLinieY=event.getY();
			repaint(10);
		}
		if(RECTANGLE_INVERTED){
			RECTANGLE_INVERTED_Delete=false;
			StartLinieX=event.getX();
			StartLinieY=event.getY();
			EndeLinieX=event.getX();
			EndeLinieY=event.getY();
			repaint(10);
		}
	}
	
	
	public void mouseWheelMoved(MouseWheelEvent e) {
		System.out.println("mouseWheelMoved(MouseWheelEvent e): e.getWheelRotation()="+e.getWheelRotation());
		
		if(STUFENLOSER_ZOOM){
			// Wheel up gives a negative rotation and so a zoom in.
			stufenloserZoom(e.getWheelRotation()*-3);
		}
	}
	public ExtendedDrawableObjectManager getExtendedDrawableObjectManager() {
		return dravableObject;
	}
	
	private ImageWindow getWindow() {
		return ((DICOM)imp).getWindow();
	}
	
	/**
	 * Makes this image's window the current one whenever the canvas gains focus.
	 */
	public void focusGained(FocusEvent e) {
		System.out.println("----gained----------------------->>>>>>>>>>"+e);
		try{
			WindowManager.createInstance(). setCurrentWindow(getWindow());
		}catch(Exception eee){
			eee.printStackTrace();
		}
		
	}
	
	public void focusLost(FocusEvent e) {
		System.out.println("----lost------------------------>>>>>>>>>>"+e);
	}
	
	/**
	 * Grabs all pixels as default RGB ints, row by row; if the grab is interrupted, the array is
	 * returned anyway.
	 */
	public static int[] ImageArryMaker(Image img){
		int[] pixels;
		PixelGrabber px;
		
		// Array für RGB-Pixeldaten (1 Element = 1 Pixel)
		pixels = new int[(img.getWidth(null))*(img.getHeight(null))];
		
		// PixelGrabber-Objekt, das alle Pixeldaten
		// extrahiert
		px = new PixelGrabber(img, 0, 0, img.getWidth(null),
				img.getHeight(null), pixels, 0, img.getWidth(null) );
		
		try {
			// alle Pixel lesen
			px.grabPixels(); }
		catch (InterruptedException ie) {
			System.err.println("Problem grabbing pixels:" + ie);
		} // catch 
		return pixels;
		
	}
	
	// ------------------------------------------------------------------
	public static Image negate(Image img) {
		int[] pixels; // Array für RGB-Pixeldaten (1 Element = 1 Pixel)
		
		Image copy;
		
		
		int width; // Breite des Bildes
		int height; // Höhe des Bildes
		int red; // Rotanteil der Pixel
		int green; // Grünanteil der Pixel
		int blue; // Blauanteil der Pixel
		int alpha; // Transparenzanteil der Pixel
		
		Toolkit tk = Toolkit.getDefaultToolkit();
		ColorModel cm = ColorModel.getRGBdefault();
		
		
		width = img.getWidth(null); // Bildbreite ermitteln
		height = img.getHeight(null); // Bildhöhe ermitteln
		
		pixels = new int[width*height];
		
		pixels = ImageArryMaker(img);
		
		// Farbwerte der Pixel invertieren
		for (int i = 0; i < pixels.length; i++) {
			red = 255-cm.getRed(pixels[i]);
			green = 255-cm.getGreen(pixels[i]);
			blue = 255-cm.getBlue(pixels[i]);
			alpha = cm.getAlpha(pixels[i]);
			// "Negative" zusammensetzen
			pixels[i] = (alpha<<24|red<<16|green<<8|blue);
		} // for
		
		// Bild aus dem Pixel-Array erzeugen
		MemoryImageSource mis = new MemoryImageSource(width, height, pixels, 0, width);
		copy = tk.createImage(mis);
		return copy;
	}
	// ------------------------------------------------------------------
	public static Image dummy(Image img) {
		int[] pixels; // Array für RGB-Pixeldaten (1 Element = 1 Pixel)
		
		Image copy;
		
		
		int width; // Breite des Bildes
		int height; // Höhe des Bildes
		
		
		Toolkit tk = Toolkit.getDefaultToolkit();
		ColorModel cm = ColorModel.getRGBdefault();
		
		
		width = img.getWidth(null); // Bildbreite ermitteln
		height = img.getHeight(null); // Bildhöhe ermitteln
		
		pixels = new int[width*height];
		
		pixels = ImageArryMaker(img);
		
		// Bild aus dem Pixel-Array erzeugen
		MemoryImageSource mis = new MemoryImageSource(width, height, pixels, 0, width);
		copy = tk.createImage(mis);
		
		return copy;
	}
	
	/**
	 * Copies rect from img into a new image; returns null for an empty rect or an interrupted
	 * grab.
	 */
	public Image copyImage(Image img,Rectangle rect) {
		int[] pixels; // Array für RGB-Pixeldaten (1 Element = 1 Pixel)
		
		Image copy;
		
		copy=createImage(100,100);
		if (rect.width>0&rect.height>0){
			Toolkit tk = Toolkit.getDefaultToolkit();
			
			pixels = new int[rect.width*rect.height];
			
			PixelGrabber px;
			
			// PixelGrabber-Objekt für den Ausschnitt rect
			px = new PixelGrabber(img, rect.x, rect.y, rect.width,
					rect.height, pixels, 0, rect.width );
			
			
			try {
				px.grabPixels(); }
			catch (InterruptedException ie) {
				System.err.println("Problem grabbing pixels:" + ie);
				return null;
			} // catch 
			
			// Bild aus dem Pixel-Array erzeugen
			MemoryImageSource mis = new MemoryImageSource(rect.width, rect.height, pixels, 0, rect.width);
			copy = tk.createImage(mis);
		}else {
			return null; }
		return copy;
	}
	
	
	
	/**
	 * Copies rect and scales it to dstWithd by dstHeigth around the centres. Without
	 * interpolation, each target pixel takes the source pixel under it: scaling 10 pixels to 20
	 * gives wd 2, so target x 19 reads source x 9. With interpolation, the output is grey, taken
	 * from the luminance of the four surrounding pixels.
	 */
	public Image copyAndScaleImage(Image img,Rectangle rect, int dstWithd, int dstHeigth, boolean interpolate) {
		int[] pixels; 
		Image copy; 
		copy=createImage(100,100);
		if (rect.width>0&rect.height>0){
			Toolkit tk = Toolkit.getDefaultToolkit(); 
			pixels = new int[rect.width*rect.height]; 
			PixelGrabber px;
			px = new PixelGrabber(img, rect.x, rect.y, rect.width,
					rect.height, pixels, 0, rect.width );
			try {
				px.grabPixels(); }
			catch (InterruptedException ie) {
				System.err.println("Problem grabbing pixels:" + ie);
				return null;
			} 
			
			double origXCenter, origYCenter, dstXCenter, dstYCenter,xS,yS,xMax,yMax,xMaxInterpol,yMaxInterpol;
			int sourcePixOffset,destPixOffset;
			origXCenter = 0.0 + rect.width/2d;
			origYCenter = 0.0 + rect.height/2d;
			dstXCenter = dstWithd/2d;
			dstYCenter = dstHeigth/2d;
			// destination pixels per source pixel
			double wd = (double)dstWithd/rect.width;
			double wh = (double)dstHeigth/rect.height;
			int[] scaled = new int[dstWithd*dstHeigth];
			xMax = 0.0 + rect.width-1;
			// Sits just under the last pixel, so truncation stays within the image.
			xMaxInterpol = 0.0 + rect.width-1.001;
			yMax = 0.0 + rect.height-1;
			yMaxInterpol = 0.0 + rect.height-1.001;
			if (interpolate){
				dstXCenter += wd/2d - 0.5; // Sample at the pixel centres: source position
				dstYCenter += wh/2d - 0.5; // (x+0.5)/wd - 0.5, so the picture keeps its place.
			}
			for(int y=0; y <= dstHeigth-1; y++){
				yS=(y - dstYCenter)/wh + origYCenter;
				if (interpolate){
					if (yS<0d) yS=0.0d;
					if (yS>=yMax) yS = yMaxInterpol;
				}
				sourcePixOffset =  (rect.width)*((int)yS);
				destPixOffset = y * dstWithd;
				for(int x=0; x <= dstWithd-1; x++){
					xS = (x - dstXCenter)/wd + origXCenter;
					if (interpolate){
						if (xS < 0d) xS = 0d;
						if (xS >= xMax) xS = xMaxInterpol;
						int v = (int)Math.round(getInterpolatedPixel(pixels,
								xS, yS,rect.width,rect.height));
						// Interpolated values are written as opaque grey, with the same value in
						// each channel.
						scaled[destPixOffset++] = 0xff000000|v<<16|v<<8|v;
					}else
						scaled[destPixOffset++] = pixels[sourcePixOffset+(int)xS];
				}
			}
			MemoryImageSource mis = new MemoryImageSource(dstWithd, dstHeigth, scaled, 0, dstWithd);
			copy = tk.createImage(mis);
		}else {
			return null; }
		return copy;
	}
	
	/** Returns the luminance at (x, y), weighted from the four pixels around it, or 0 outside the picture. */
	public double getInterpolatedPixel(int [] pxListPixels, double x, double y, int picWidth, int picHeight) {
		double minorPixel;
		int ipxOne;
		int iy = (int)(y + 0.5);
		int ix = (int)(x + 0.5);
		if (ix<0) ix = 0;
		if (ix>=picWidth) ix = picWidth-1;
		if (iy<0) iy = 0;
		if (iy>=picHeight) iy = picHeight-1;

		// Outside the picture the result is 0.
		if (x<0 || x>=picWidth || y<0 || y>=picHeight)
			return 0;

		minorPixel = 0;
		for (int i = 0; i < 4; i++) {
			// neighbour i: right of (x, y) when i is odd, below it when i >= 2
			double weight = (i%2 == 0 ? 1-(x-(int)x) : x-(int)x) * (i < 2 ? 1-(y-(int)y) : y-(int)y);
			// Indexes are capped at the last row and column.
			ipxOne = pxListPixels[Math.min((int)y+i/2, picHeight-1)*picWidth+Math.min((int)x+i%2, picWidth-1)];
			// Luminance weights are .299, .587 and .114 for red, green and blue; x 2.25 and y 0
			// give weights of 0.75 and 0.25 to the two pixels in that row.
			minorPixel += weight*(((ipxOne&0xff0000)>>16)*.299 + ((ipxOne&0xff00)>>8)*.587 + (ipxOne&0xff)*.114);
		}
		return (float) minorPixel;
	}
	
	
	/**
	 * Crops a region at (x, y) from a copy of imp's processor, scales it and returns it as an
	 * image. The region is bignes by heigth divided by a constant per scale, so scale 2 and size
	 * 100 give 70 pixels; other scales give an empty region. A region past the right or bottom
	 * edge is moved so that it ends at the point.
	 */
	public Image createLupe2(ImagePlus imp,int scale,int x,int y,int bignes,int heigth,int optionen){
		int fromIntX=0;
		int fromIntY=0;
		int toIntWith = 0;
		int toInteresthigh = 0;
		float f1,f2,f4;
		f1=1.41f;
		f2=1.73f;
		int f3temp =2;
		f4=2.23f;
		switch (scale) {
		case 2:
			toIntWith=(int)(bignes/f1);
			toInteresthigh=(int)(heigth/f1);
			break;
		case 3:
			toIntWith=(int)(bignes/f2);
			toInteresthigh=(int)(heigth/f2);
			break;
		case 4:
			toIntWith=bignes/f3temp;
			toInteresthigh=heigth/f3temp;
			break;
		case 5:
			toIntWith=(int)(bignes/f4);
			toInteresthigh=(int)(heigth/f4);
			break;
		}
		
		
		int powWidth= imp.getWidth();
		
		fromIntX =x;
		fromIntY =y;
		if ((fromIntY+toInteresthigh)>imp.getHeight()){
			fromIntY=y-toInteresthigh;
		}
		if ((fromIntX+toIntWith)>powWidth){
			fromIntX=x-toIntWith;
		}
		
		ImageProcessor ip = imp.getProcessor().duplicate();
		ip.setRoi(fromIntX, fromIntY, toIntWith, toInteresthigh);
		ip = ip.crop();
		ip.scale(scale, scale);
		return ip.createImage();
	}
	
	/**
	 * Draws the inverted box: copies the source area under the box into bi at box size, then draws
	 * it through a lookup table of 255 minus the value. Returns false, drawing nothing, for an
	 * origin left of, above or past the source.
	 */
	public boolean paintViereckInvert(Graphics g,BufferedImage bi,Image source,
			int imageSrcX1,int imageSrcY1,int imageWidth,int imageHigh,
			int canvasDstX1,int canvasDstY1) {
		Graphics2D bigGr;
		
		short brighten[] = new short[256];
		for (int i = 0; i < 256; i++)
			brighten[i] = (short) (255 - i);
		ShortLookupTable blut = new ShortLookupTable(0, brighten);
		LookupOp bop = new LookupOp(blut, null);
		
		if (imageSrcX1<0){ return false; } ;
		if (imageSrcY1<0){ return false; };
		
		int powWidth= source.getWidth(null);
		int powHeight=source.getHeight(null);
		
		if (imageSrcX1>powWidth){ return false; } ;
		if (imageSrcY1>powHeight){ return false; };
		
		int i1=imageSrcY1;
		
		int tImageX2=imageWidth;
		int tImageY2=imageHigh;
		
		try{
			bigGr=(Graphics2D)bi.getGraphics();
			
			// The source span is the box size divided by magnification, so at 2.0 a 100 pixel box
			// shows 50 image pixels stretched to box size.
			bigGr.drawImage(source, 0, 0,imageWidth,imageHigh,imageSrcX1,imageSrcY1,
					imageSrcX1+(int)(tImageX2/magnification),i1+(int)(tImageY2/magnification),null);
			
			((Graphics2D)g).drawImage(bi,bop,canvasDstX1,canvasDstY1);
			return true;
		}catch(Exception ew){
			System.err.println("Ausf\u00fchrung von der Lupe-Funktion verursachte Fehler:"+ew);
			return false;
		}
	}
	
	/**
	 * Multiplies each band value by a factor and caps it at 255: the factor is 1.45 for cons 1,
	 * 1.55 for cons 2 and 1.5 otherwise, so at 1.5 a value of 100 becomes 150 and 200 becomes 255.
	 */
	public boolean paintViereckContrastPlus(Graphics g,BufferedImage bi,Image source,int cons,
			int imageSrcX1,int imageSrcY1,int imageWidth,int imageHigh,
			int canvasDstX1,int canvasDstY1) {
		Graphics2D bigGr;
		float faktor=1.5f;
		if (cons==1) faktor=1.45f;
		else if(cons==2) faktor=1.55f;
		
		short brighten[] = new short[256];
		for (int i = 0; i < 256; i++){
			brighten[i] = (short) (i * faktor);
			if (brighten[i]>255) brighten[i]=255;
		}
		ShortLookupTable blut = new ShortLookupTable(0, brighten);
		LookupOp bop = new LookupOp(blut, null);
		
		if (imageSrcX1<0){ return false; } ;
		if (imageSrcY1<0){ return false; };
		
		int powWidth= source.getWidth(null);
		int powHeight=source.getHeight(null);
		
		if (imageSrcX1>powWidth){ return false; } ;
		if (imageSrcY1>powHeight){ return false; };
		
		int i1=imageSrcY1;
		
		int tImageX2=imageWidth;
		int tImageY2=imageHigh;
		
		try{
			bigGr=(Graphics2D)bi.getGraphics();
			
			bigGr.drawImage(source, 0, 0,imageWidth,imageHigh,imageSrcX1,imageSrcY1,
					imageSrcX1+(int)(tImageX2/magnification),i1+(int)(tImageY2/magnification),null);
			
			((Graphics2D)g).drawImage(bi,bop,canvasDstX1,canvasDstY1);
			return true;
		}catch(Exception ew){
			System.err.println("Ausf\u00fchrung von der Lupe(Kontrast)-Funktion verursachte Fehler:"+ew);
			return false;
		}
	}
	
	/**
	 * Sharpens with a 3 by 3 kernel. The weights sum to 0.8 for the default and for fak 2, and to
	 * 1.0 for fak 1, so a flat area of 100 comes out as 80 or 100. EDGE_NO_OP leaves the border
	 * pixels unfiltered.
	 */
	public boolean paintViereckSharp(Graphics g,BufferedImage bi,Image source,int fak,
			int imageSrcX1,int imageSrcY1,int imageWidth,int imageHigh,
			int canvasDstX1,int canvasDstY1) {
		Graphics2D bigGr;
		float[] sharpnessx = { 	
				0.0f, -0.8f, 0.0f,
				-0.8f,  4.0f, -0.8f,
				0.0f, -0.8f, 0.0f
		};
		if (fak==1) sharpnessx=new float[] {	
				0.0f, -1.0f, 0.0f,
				-1.0f,  5.0f, -1.0f,
				0.0f, -1.0f, 0.0f	};
		else if (fak==2) sharpnessx=new float[] {	
				0.0f, -1.3f, 0.0f,
				-1.3f,  6.0f, -1.3f,
				0.0f, -1.3f, 0.0f	};
		Kernel kernel = new Kernel( 3, 3,
				sharpnessx
		);
		ConvolveOp cop =new ConvolveOp( kernel ,
				ConvolveOp.EDGE_NO_OP,
				null
		);

		if (imageSrcX1<0){ return false; } ;
		if (imageSrcY1<0){ return false; };
		
		int powWidth= source.getWidth(null);
		int powHeight=source.getHeight(null);
		
		if (imageSrcX1>powWidth){ return false; } ;
		if (imageSrcY1>powHeight){ return false; };
		
		int i1=imageSrcY1;
		
		int tImageX2=imageWidth;
		int tImageY2=imageHigh;
		
		try{
			bigGr=(Graphics2D)bi.getGraphics();
			
			bigGr.drawImage(source, 0, 0,imageWidth,imageHigh,imageSrcX1,imageSrcY1,
					imageSrcX1+(int)(tImageX2/magnification),i1+(int)(tImageY2/magnification),null);
			
			((Graphics2D)g).drawImage(bi,cop,canvasDstX1,canvasDstY1);
			
			return true;
		}catch(Exception ew){
			System.err.println("Ausf\u00fchrung von der Consolve-Filter-Funktion verursachte Fehler:"+ew);
			return false;
		}
	}
	
	
	/**
	 * Averages each 3 by 3 neighbourhood with weights of 1/f1: 9 keeps flat areas unchanged, 8
	 * brightens a flat 100 to 112.5, and 9.9 darkens it to about 91.
	 */
	public boolean paintViereckBloor(Graphics g,BufferedImage bi,Image source,int fak,
			int imageSrcX1,int imageSrcY1,int imageWidth,int imageHigh,
			int canvasDstX1,int canvasDstY1) {
		Graphics2D bigGr;
		float f1 = 9.0f;
		if (fak==1) f1=8.0f;
		else if(fak==2) f1=9.9f;
		
		float ninth = 1.0f/f1;
		float[] blurx = {
				ninth,ninth,ninth,
				ninth,ninth,ninth,
				ninth,ninth,ninth
		};
		Kernel kernel = new Kernel(3, 3, blurx);
		ConvolveOp cop =new ConvolveOp( kernel ,
				ConvolveOp.EDGE_NO_OP,
				null
		);

		if (imageSrcX1<0){ return false; } ;
		if (imageSrcY1<0){ return false; };

		int powWidth= source.getWidth(null);
		int powHeight=source.getHeight(null);
		
		if (imageSrcX1>powWidth){ return false; } ;
		if (imageSrcY1>powHeight){ return false; };

		int i1=imageSrcY1;
		
		int tImageX2=imageWidth;
		int tImageY2=imageHigh;
		
		try{
			bigGr=(Graphics2D)bi.getGraphics();
			
			bigGr.drawImage(source, 0, 0,imageWidth,imageHigh,imageSrcX1,imageSrcY1,
					imageSrcX1+(int)(tImageX2/magnification),i1+(int)(tImageY2/magnification),null);
			
			((Graphics2D)g).drawImage(bi,cop,canvasDstX1,canvasDstY1);
			
			return true;
		}catch(Exception ew){
			System.err.println("Ausf\u00fchrung von der Consolve-Filter-Funktion verursachte Fehler:"+ew);
			return false;
		}
	}
	
	
	
	
	
	/**
	 * Draws the lens: a source region at the point, sized per scale as in createLupe, is stretched
	 * into a box of imageWidth by imageHigh at the canvas point. With scale 2 and a 100 pixel box
	 * the region is 70 pixels, enlarged about 1.4 times.
	 */
	public void paintLupe(Graphics g,Image source,int scale,
			int imageSrcX1,int imageSrcY1,int imageWidth,int imageHigh,
			int canvasDstX1,int canvasDstY1) {
		if (imageSrcX1<0){ return; } ;
		if (imageSrcY1<0){ return; };
		int powWidth= source.getWidth(null);
		int powHeight=source.getHeight(null);
		if (imageSrcX1>powWidth){ return; } ;
		if (imageSrcY1>powHeight){ return; };
		int toIntWith = 0;
		int toInteresthigh = 0;
		int fromIntX =imageSrcX1;
		int fromIntY =imageSrcY1;
		float f1,f2,f4;
		f1=1.41f;
		f2=1.73f;
		int f3temp =2;
		f4=2.23f;
		// size of the source area shown in the lens
		switch (scale) {
		case 2:
			toIntWith=(int)(imageWidth/f1);
			toInteresthigh=(int)(imageHigh/f1);
			break;
		case 3:
			toIntWith=(int)(imageWidth/f2);
			toInteresthigh=(int)(imageHigh/f2);
			break;
		case 4:
			toIntWith=imageWidth/f3temp;
			toInteresthigh=imageHigh/f3temp;
			break;
		case 5:
			toIntWith=(int)(imageWidth/f4);
			toInteresthigh=(int)(imageHigh/f4);
			break;
		}
		// A region past the bottom or right edge is moved so that it ends at the point: y 480 with
		// 70 rows on a 512 row image starts at 410.
		if ((fromIntY+toInteresthigh)>powHeight){
			fromIntY=imageSrcY1-toInteresthigh;
		}
		if ((fromIntX+toIntWith)>powWidth){
			fromIntX=imageSrcX1-toIntWith;
		}
		try{

			g.drawImage(source,canvasDstX1, canvasDstY1, 
					canvasDstX1+imageWidth,canvasDstY1+imageHigh,
					fromIntX,fromIntY,fromIntX+toIntWith,fromIntY+toInteresthigh,
					null);
			
		}catch(Exception ew){
			System.err.println("Ausf\u00fchrung von der Lupe-Funktion verursachte Fehler:"+ew);
			return;
		}
	}
	
	/**
	 * Uses the same region as paintLupe, copied and scaled to bignes by heigth with the given
	 * hints; returns null when the point is off the image or the copy fails.
	 */
	public Image createLupe(Image source,int scale,int x,int y,int bignes,int heigth,int optionen) {
		Image target =null;
		if (x<0){ return null; } ;
		if (y<0){ return null; };
		
		int powWidth= source.getWidth(null);
		int powHeight=source.getHeight(null);
		
		
		if (x>powWidth){ return null; } ;
		if (y>powHeight){ return null; };
		
		target = createImage(100,100);
		
		int toIntWith = 0;
		int toInteresthigh = 0;
		int fromIntX =x;
		int fromIntY =y;
		float f1,f2,f4;
		f1=1.41f;
		f2=1.73f;
		int f3temp =2;
		f4=2.23f;
		switch (scale) {
		case 2:
			toIntWith=(int)(bignes/f1);
			toInteresthigh=(int)(heigth/f1);
			break;
		case 3:
			toIntWith=(int)(bignes/f2);
			toInteresthigh=(int)(heigth/f2);
			break;
		case 4:
			toIntWith=bignes/f3temp;
			toInteresthigh=heigth/f3temp;
			break;
		case 5:
			toIntWith=(int)(bignes/f4);
			toInteresthigh=(int)(heigth/f4);
			break;
		}
		if ((fromIntY+toInteresthigh)>powHeight){
			fromIntY=y-toInteresthigh;
		}
		if ((fromIntX+toIntWith)>powWidth){
			fromIntX=x-toIntWith;
		}
		try{
			target = copyImage(source,new Rectangle(fromIntX, fromIntY, toIntWith, toInteresthigh)).getScaledInstance(bignes,heigth, optionen);
			
			return target;
		}catch(Exception ew){
			System.err.println("Ausf\u00fchrung von der Lupe-Funktion verursachte Fehler:"+ew);
			return null;
		}
	}
	
	/**
	 * Distance truncated to an int: (0,0) to (3,4) gives 5, and (0,0) to (1,1) gives 1.
	 */
	public static int Laenge(int x1,int y1,int x2,int y2){
		int a=0;
		a=(int)Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));
		return a;
	}
	
	/**
	 * Distance rounded to hundredths: (0,0) to (1,1) gives 1.41.
	 */
	public double Laenge1(int x1,int y1,int x2,int y2){
		double a=0;
		a=Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));
		a=round_ein_hundertste(a);
		return a;
	}
	
	/** Angle in degrees between the segment (x1,y1)-(x2,y2) and the x axis. */
	public static double Winkel90Messer(int x1,int y1,int x2,int y2){
		double a=0;
		double a1 =0;
		// The acos of the x share of the length ignores the sign of dy, so rising and falling
		// segments with the same slope both give 45; coincident points give NaN.
		a=Math.acos( (x2-x1) / Math.sqrt((double)(x1-x2)*(x1-x2)+(double)(y1-y2)*(y1-y2)) );
		// 0.017453 is the number of radians in one degree.
		a1=a/0.017453d;
		System.out.println("Winkelwert90:"+a1);
		return a1;
	}
	
	
	/** Angle in degrees opposite side tp, from the three side lengths (law of cosines). */
	public static double WinkelMesser(int fp,int sp, int tp){
		double a=0;
		double cos=0;
		int a1=1,a2=1,a3=1;
		a1=fp;
		a2=sp;
		a3=tp;
		// Sides of 3, 4 and 5 give a cosine of 0 and 90 degrees. A zero side makes the division
		// produce NaN, and truncated lengths can push the cosine outside -1 to 1, which also gives
		// NaN.
		cos=(double)(a1*a1+a2*a2-a3*a3)/(2*a1*a2);
		System.out.println("COSINUS:"+ Double.toString(cos));
		a=(Math.acos(cos))/0.017453d;
		System.out.println("Winkelwert:"+a);
		return a;
		
	}
	
	
	
}
