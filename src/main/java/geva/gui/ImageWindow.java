/*
 * Shows one DICOM image on an ImageCanvas and builds a column of tool buttons whose popups switch
 * the canvas between measuring, ROI, zoom, Lupe, window/level, inversion and histogram modes.
 * Selecting a tool calls the ...AUS helpers of the other tools. runCommand reaches the same canvas
 * and image calls by command constant, without the buttons. Range changes pass through setup,
 * which re-initialises min, max and the defaults when the image changes, and then through
 * setMinAndMax, reset, src or autoAdjust. Mouse window/level adds canvas listeners that move
 * MINIMUM and MAXIMUM on drag and apply them on release, and much of the work runs on short-lived
 * threads.
 */
package geva.gui;

import geva.DICOM;
import geva.ImagePlus;
import ij.ImageStack;
import geva.Undo;
import geva.VerticalFlowLayout;
import geva.WindowManager;
import geva.extra.HistoEqual;
import geva.extra.filter.Scalier;
import geva.extra.filter.Transformer;
import geva.gui.ViewerControls.CommandSet;
import geva.gui.ViewerControls.ExtendedString;
import ij.measure.Calibration;
import ij.process.ByteProcessor;
import ij.process.ColorProcessor;
import ij.process.FloatProcessor;
import ij.process.ImageProcessor;
import ij.process.ImageStatistics;
import ij.process.ShortProcessor;
import ij.process.StackProcessor;
import ij.util.Tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.Scrollbar;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ImageWindow extends Panel implements Observer {
	public final static double VERSION = 1.4;
	/**
	 * Background given to a tool button while its tool is selected; the ...AUS helpers and the
	 * deselect branches put getBackground() back.
	 */
	protected Color bgColor_vor_Button = Color.orange;
	public ImagePlus imp;
	public Undo recovery = null;
	protected boolean AUTOMATIC_ADJUST = false;
	/**
	 * True while step-free zoom is on; the stufenloserZoom handler and the ZOOM_STEP_FREE_ON and
	 * ZOOM_STEP_FREE_OFF commands set and clear it together with the canvas mode.
	 */
	public boolean UNZOOM = false;
	ImageCanvas ic = null;
	/**
	 * Command numbers that getActiveCommands derives from selectedComSets; once filled, the array
	 * is returned as it is, so later setActiveCommandSets calls do not change what
	 * getActiveCommands reports.
	 */
	protected int[] selectedComands = null;
	protected CommandSet[] selectedComSets = null;
	/**
	 * Command arguments keyed by the command number written as decimal text, for example command
	 * 12 under "12"; created by the first setCoomandWithArguments call and read by
	 * getArgumentForCoomand.
	 */
	protected Hashtable SelectedCommandWithParameter = null;
	protected ScrollPane scrollPaneIC;
	private double initialMagnification = 1;

	protected	boolean		closed;
	protected Panel forStandartButton;
	public PanelForLupeInstruments pfli;
	public Color bColor = new Color(212,208,200);

	protected JToggleButtonXXL overlay;
	/**
	 * Label returned by getSubComponent; setActiv writes the localised "Active" text into it when
	 * this window becomes active and empties it otherwise.
	 */
	private JComponent subJComponent = null;
	protected JToggleButtonXXL distance;
	protected JToggleButtonXXL winkel;
	protected JToggleButtonXXL ColorPickelButton;
	protected JToggleButtonXXL PfeilCursorButton;
	protected JToggleButtonXXL lupe;
	protected JToggleButtonXXL stufenloserZoom, optZoom, noZoom, Zoom100, ZihenButton, mirrorh, mirrorv;
	ComboBoxMy LupeFaktorComboBox, LupeSizeComboBox;
	protected JButtonXXL roi_root, fensterung_root, measurements_root, zoom_root, geometrie_root;
	protected JToggleButtonXXL roi_Rechteck, roi_FreePolygon, fensterung, InvertButton, HistoEqual, HistoStretch, HistoScroll, AutomaticFensterung, aufAlleAnwenden, originalWiederherstellen, originalWiederherstellen1, Eigenschaften,convertTo;

	protected AlternativePopup m_popupROI;
	protected AlternativePopup m_popupContrast;
	protected AlternativePopup m_popupMeasurements;
	protected AlternativePopup m_popupZoomLupe;
	protected AlternativePopup m_popupGeometrie;
	public JSpinnerXXL vorfensterung_chooser;
	/**
	 * Lupe factor and size choices. The factor box passes its selected index plus 2 to the canvas,
	 * so "2" at index 0 gives factor 2, and the size box passes its selected text parsed as an
	 * integer.
	 */
	protected String[] LFaktorString={"2","3","4","5"}, LSizeString = {"100","150","200","250"};
	/**
	 * Spinner entries for the window presets; index 0 means no preset, and 1 to 5 select the fixed
	 * ranges in vorfensterung_chooser_itemStateChanged.
	 */
	protected IndexedString[] LvorfensterungString = new IndexedString[6];
	protected double calibration = 0;// any value different from 0 means that the image can be zoomed to working size.

	private final int XINC = 8;
	private final int YINC = 12;
	private final int TEXT_GAP = 10;
	private final int MENU_BAR_HEIGHT = 40;
	private int xbase = -1;
	private int ybase;
	private int xloc, yloc;
	private boolean centerOnScreen;
	
	/**
	 * Set by the invert button and by the invert commands. The button handler inverts the pixels,
	 * while the commands set the canvas's invert flag instead.
	 */
	private boolean INVERT = false;
	final int AUTO_THRESHOLD = 5000;
	private int brightnessValue = -1;
	private int contrastValue = -1;
	   /**
	    * Builds the window with a fresh ImageCanvas for the same image and leaves all other set-up
	    * to the two-argument constructor.
	    */
	   public ImageWindow(ImagePlus imp) {
		   this(imp, new ImageCanvas(imp));

	   }

   /**
    * Creates every tool button and its popup, then places ic in the centre, registers this window
    * with imp, zooms to the canvas's standard size and, because AUTOMATIC_ADJUST is set below,
    * applies an automatic window. Instance field initialisers run before this body, so the srcMin
    * and srcMax read here replace their 0 and 255 defaults. imp is cast to DICOM below, so it must
    * be a DICOM instance.
    */
   public ImageWindow(ImagePlus imp, ImageCanvas ic) {
       super();
       subJComponent = new JLabel("");
       subJComponent.setOpaque(true);
       ((JLabel) subJComponent).setForeground(DICOM.COLOR_VOR_DRIVE_OF_TEXT_ON_IMAGE);
       ((JLabel) subJComponent).setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
       ((JLabel) subJComponent).setFont(new Font("SansSerif", Font.BOLD | Font.ITALIC, 11));
       
       AUTOMATIC_ADJUST = true;
       adaptiveFensterungAnwenden = true;
       bColor = DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND;
       // The processor's range at construction is kept in srcMin and srcMax; src restores it for
       // Restore, for preset entry 0 and when inversion is switched on.
       ImageProcessor ip=imp.getProcessor();
       srcMin = ip .getMin();
       srcMax = ip.getMax();
       this.setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
       // Only the text before the first slash is parsed, so "0.5/0.5" gives 0.5; a value that is
       // not a number makes Double.parseDouble throw out of the constructor. It has to be read
       // here, before the zoom popup below decides whether to add noZoom.
       if (System.getProperties().containsKey("rootframe.DISPLAY_RESOLUTION")) calibration = Double.parseDouble(System.getProperties().getProperty("rootframe.DISPLAY_RESOLUTION").split("/")[0]);
       // Entry 0 is compared by object identity in the chooser handler and the others by their
       // trimmed text, because toSameLength pads each entry with blanks.
       LvorfensterungString[0] = new IndexedString(DICOM.messages.getString("select").trim().concat(" ... "),0);
       LvorfensterungString[1] = new IndexedString(DICOM.messages.getString("knochen").trim(),1);
       LvorfensterungString[2] = new IndexedString(DICOM.messages.getString("becken").trim(),2);
       LvorfensterungString[3] = new IndexedString(DICOM.messages.getString("lunge").trim(),3);
       LvorfensterungString[4] = new IndexedString(DICOM.messages.getString("gehirn").trim(),4);
       LvorfensterungString[5] = new IndexedString(DICOM.messages.getString("abdome").trim(),5);
       toSameLength(LvorfensterungString);
       forStandartButton = new Panel();
       forStandartButton.setBackground(((DICOM)imp).COLOR_VOR_DRIVE_OF_BACKGROUND);
       forStandartButton.setLayout(new VerticalFlowLayout(1, 3, 3, false, false,50));
       
       JButtonXXL bLeer = new JButtonXXL();
       bLeer.setBackground(getBackground());
       
       //-------------field for overlay
       overlay = new JToggleButtonXXL();
       // Selected before its listener is attached, so no item event fires and the canvas keeps the
       // DrawInfo value it already has until the user toggles the button.
       overlay.setSelected(true);
       overlay.setBackground(bgColor_vor_Button);
       overlay.setIcon(new ImageIcon(ImageWindow.class.getResource("images/overlay_1.gif")));
       overlay.addItemListener(new ViewerToggleButtonListener() {
			public synchronized void itemStateChanged(ItemEvent e) {overlay_actionPerformed(e);}
       });
       forStandartButton.add(overlay);
       //-------------field for Eigenschaften
       Eigenschaften = new JToggleButtonXXL();
       Eigenschaften.setBackground(getBackground());
       Eigenschaften.setIcon(new ImageIcon(ImageWindow.class.getResource("images/info.gif")));
       Eigenschaften.addActionListener(new ActionListener() {
			public synchronized void actionPerformed(ActionEvent e) {Eigenschaften_actionPerformed(e);}
       });
       Eigenschaften.addItemListener(new DummyToggleButtonListener());
       forStandartButton.add(Eigenschaften);
       //-------------field for convertTo
       convertTo = new JToggleButtonXXL();
       convertTo.setBackground(getBackground());
       convertTo.setIcon(new ImageIcon(ImageWindow.class.getResource("images/convertTo.gif")));
       convertTo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {convertTo_actionPerformed(e);}
	      });
       convertTo.addItemListener(new DummyToggleButtonListener());
       forStandartButton.add(convertTo);
       //-------------field for adaptive Fensterung
       fensterung= new JToggleButtonXXL();
       fensterung.setIcon(new ImageIcon(ImageWindow.class.getResource("images/Fensterung.gif")));
       fensterung.addItemListener(new ViewerToggleButtonListener() {
     			public synchronized void itemStateChanged(ItemEvent e) {
					canvas_fensterung_actionPerformed(e);
					}
      });
       aufAlleAnwenden = new JToggleButtonXXL();
       aufAlleAnwenden.setIcon(new ImageIcon(ImageWindow.class.getResource("images/run.gif")));
       aufAlleAnwenden.addActionListener(new ActionListener() {
			public synchronized void actionPerformed(ActionEvent e) {aufAlleAnwenden_actionPerformed(e);}
       });
       aufAlleAnwenden.addItemListener(new DummyToggleButtonListener());
       // Hidden until mouse windowing starts on a type 4 (RGB) image or preset entry 1 is chosen;
       // the ...AUS paths hide it again for type 4 stack windows.
       aufAlleAnwenden.setVisible(false);
       ///------------- HistoStretch
       HistoStretch = new JToggleButtonXXL();
       HistoStretch.setIcon(new ImageIcon(ImageWindow.class.getResource("images/HistoStretch.gif")));
       HistoStretch.addItemListener(new ViewerToggleButtonListener() {
          			public synchronized void itemStateChanged(ItemEvent e) {HistoStretch_actionPerformed(e);}
       });
       //-------------field for HistoEqual
       HistoEqual = new JToggleButtonXXL();
       HistoEqual.setIcon(new ImageIcon(ImageWindow.class.getResource("images/HistoEqual.gif")));
       HistoEqual.addActionListener(new ActionListener() {
			public synchronized void actionPerformed(ActionEvent e) {HistoEqual_actionPerformed(e);}
       });
       HistoEqual.addItemListener(new DummyToggleButtonListener());
       //-------------field for AutomaticFensterung
       AutomaticFensterung = new JToggleButtonXXL();
       AutomaticFensterung.setIcon(new ImageIcon(ImageWindow.class.getResource("images/Automatic.gif")));
       AutomaticFensterung.addActionListener(new ActionListener() {
			public synchronized void actionPerformed(ActionEvent e) {AutomaticFensterung_actionPerformed(e);}
       });
       AutomaticFensterung.addItemListener(new DummyToggleButtonListener());
       forStandartButton.add(AutomaticFensterung);
      //-------------field for HistoScroll
       HistoScroll = new JToggleButtonXXL();
       HistoScroll.setIcon(new ImageIcon(ImageWindow.class.getResource("images/Scroll_Histo.gif")));
       HistoScroll.addActionListener(new ActionListener() {
			public synchronized void actionPerformed(ActionEvent e) {HistoScroll_actionPerformed(e);}
       });
       HistoScroll.addItemListener(new DummyToggleButtonListener());
       forStandartButton.add(HistoScroll);
//-------------field for original Wiederherstellen
       originalWiederherstellen = new JToggleButtonXXL();
       originalWiederherstellen.setIcon(new ImageIcon(ImageWindow.class.getResource("images/undo.gif")));
       originalWiederherstellen.addActionListener(new ActionListener() {
			public synchronized void actionPerformed(ActionEvent e) {originalWiederherstellen_actionPerformed(e);}
       });
       originalWiederherstellen.addItemListener(new DummyToggleButtonListener());
       forStandartButton.add(originalWiederherstellen);
       //-------------field for InvertButton
       InvertButton = new JToggleButtonXXL();
       InvertButton.setIcon(new ImageIcon(ImageWindow.class.getResource("images/negative.gif")));
       InvertButton.addItemListener(new ViewerToggleButtonListener() {
    			public synchronized void itemStateChanged(ItemEvent e) {InvertButton_actionPerformed(e);}
       });
       //-------------field for original Wiederherstellen1
       originalWiederherstellen1 = new JToggleButtonXXL();
       originalWiederherstellen1.setIcon(new ImageIcon(ImageWindow.class.getResource("images/undo.gif")));
       originalWiederherstellen1.addActionListener(new ActionListener() {
			public synchronized void actionPerformed(ActionEvent e) {originalWiederherstellen_actionPerformed(e);}
       });
       originalWiederherstellen1.addItemListener(new DummyToggleButtonListener());
       

       fensterung_root = new JButtonXXL();
       fensterung_root.setName("fensterung_root");
       fensterung_root.setIcon(new ImageIcon(ImageWindow.class.getResource("images/Kontrast_Bridgnes_popup.gif")));
       fensterung_root.setRolloverIcon(new ImageIcon(ImageWindow.class.getResource("images/Kontrast_Bridgnes_popup_selected.gif")));
       
        // The model holds the padded IndexedString objects themselves and getValue returns one of
        // them, which is why the handler can test getValue() == LvorfensterungString[0]. The
        // change listener sits on the model, so each step of the spinner starts a new handler
        // thread.
        SpinnerModel models = new SpinnerListModel(LvorfensterungString);
        vorfensterung_chooser = new JSpinnerXXL(models);
        vorfensterung_chooser.updateUI();
        models.addChangeListener(new ChangeListener() { public void stateChanged(ChangeEvent e) {vorfensterung_chooser_itemStateChanged(e);} });
        vorfensterung_chooser.updateUI();
       forStandartButton.add(fensterung_root);
     //-------------m_popupContrast
       m_popupContrast = new AlternativePopup();
       m_popupContrast.setLabel("m_popupContrast");
       m_popupContrast.setBackground(getBackground());
       // Each popup member is told its parent popup before it is added; the root button then opens
       // the popup through setPopUp.
       originalWiederherstellen1.setParentPopup(m_popupContrast);
       fensterung.setParentPopup(m_popupContrast);
       aufAlleAnwenden.setParentPopup(m_popupContrast);
       AutomaticFensterung.setParentPopup(m_popupContrast);
       HistoScroll.setParentPopup(m_popupContrast);
       HistoEqual.setParentPopup(m_popupContrast);
       InvertButton.setParentPopup(m_popupContrast);
       m_popupContrast.add(originalWiederherstellen1);
       m_popupContrast.add(fensterung);
       m_popupContrast.add(aufAlleAnwenden);
       m_popupContrast.add(AutomaticFensterung);
       m_popupContrast.add(HistoScroll);
       m_popupContrast.add(HistoEqual);
       m_popupContrast.add(InvertButton);
       fensterung_root.setPopUp(m_popupContrast);
       
       //---------field for PfeilCursorButton
       PfeilCursorButton= new JToggleButtonXXL();
       PfeilCursorButton.setIcon(new ImageIcon(ImageWindow.class.getResource("images/zeiger_button.gif")));
       PfeilCursorButton.addItemListener(new ViewerToggleButtonListener() {
    	   public synchronized void itemStateChanged(ItemEvent e) {PfeilCursorButton_actionPerformed(e);}
   });

       ColorPickelButton = new JToggleButtonXXL();
       ColorPickelButton.setIcon(new ImageIcon(ImageWindow.class.getResource("images/ColorPicker.gif")));
       ColorPickelButton.addItemListener(new ViewerToggleButtonListener() {
    	   public synchronized void itemStateChanged(ItemEvent e) {ColorPickelButton_actionPerformed(e);}
   });
       
       //---------field for distance
       distance= new JToggleButtonXXL();
       distance.setIcon(new ImageIcon(ImageWindow.class.getResource("images/distance.gif")));
       distance.addItemListener(new ViewerToggleButtonListener() {
      			// Selecting the distance tool turns on distance measuring, highlights the button
      			// and clears the other tools listed. Deselecting turns measuring off, restores the
      			// default cursor and re-enables the other tool buttons.
      			public void itemStateChanged(ItemEvent e) {
					JToggleButtonXXL bb = (JToggleButtonXXL) e.getSource();
					if (bb.equals(distance)) {
							if(e.getStateChange() == e.SELECTED) {
								getCanvas().setDistanceMeasuring(true);
								bb.setBackground(bgColor_vor_Button);
								StufenloserZoomButtonAUS();
								RoiButtonsAUS();
								PfeilCursorButtonAus();
								ColorPickelButtonAUS();
								winkelAUS();
								zoomAUS();
								fensterungAUS();
								lupeAUS();
								zihenAUS();
								getCanvas().setCursor(Cursors.DISTANZ_CURSOR);
					   	    }else {
						   	     getCanvas().setDistanceMeasuring(false);
									getCanvas().repaint();
									getCanvas().setCursor(Cursor.getDefaultCursor());
									bb.setBackground(getBackground());
									winkel.setEnabled(true);
									lupe.setEnabled(true);
									fensterung.setEnabled(true);
									InvertButton.setEnabled(true);
									AutomaticFensterung.setEnabled(true);
									originalWiederherstellen.setEnabled(true);
									ColorPickelButton.setEnabled(true);
									convertTo.setEnabled(true);
								}
						}
						
					}
      });
       ///---field for winkel
       winkel= new JToggleButtonXXL();
       winkel.setIcon(new ImageIcon(ImageWindow.class.getResource("images/Winkel.gif")));
       winkel.addItemListener(new ViewerToggleButtonListener() {
      			public synchronized void itemStateChanged(ItemEvent e) {
					
					JToggleButtonXXL bb = (JToggleButtonXXL) e.getSource();
					if (bb.equals(winkel)) {
					// Same pattern as distance, but for angle measuring, with distanceAUS among
					// the tools cleared on selection.
					if(e.getStateChange() == e.SELECTED) {
						getCanvas().setAnglesMeasuring(true);
						bb.setBackground(bgColor_vor_Button);
						StufenloserZoomButtonAUS();
						PfeilCursorButtonAus();
						RoiButtonsAUS();
						ColorPickelButtonAUS();
						distanceAUS();
						zoomAUS();
						fensterungAUS();
						lupeAUS();
						zihenAUS();
						getCanvas().setCursor(Cursors.WINKEL_CURSOR);
					}
					else {
						getCanvas().setAnglesMeasuring(false);
						getCanvas().setCursor(Cursor.getDefaultCursor());
						getCanvas().repaint();
						bb.setBackground(getBackground());
						distance.setEnabled(true);
						lupe.setEnabled(true);
						fensterung.setEnabled(true);
						InvertButton.setEnabled(true);
						AutomaticFensterung.setEnabled(true);
						originalWiederherstellen.setEnabled(true);
						ColorPickelButton.setEnabled(true);
						convertTo.setEnabled(true);
					}
				}
			}
       });
       measurements_root = new JButtonXXL();
       measurements_root.setName("measurements_root");
       measurements_root.setIcon(new ImageIcon(ImageWindow.class.getResource("images/mesurements.gif")));
       measurements_root.setRolloverIcon(new ImageIcon(ImageWindow.class.getResource("images/mesurements_selected.gif")));
       forStandartButton.add(measurements_root);
       m_popupMeasurements = new AlternativePopup();
       m_popupMeasurements.setLabel("m_popupMeasurements");
       m_popupMeasurements.setBackground(getBackground());
       distance.setParentPopup(m_popupMeasurements);
       winkel.setParentPopup(m_popupMeasurements);
       ColorPickelButton.setParentPopup(m_popupMeasurements);
       PfeilCursorButton.setParentPopup(m_popupMeasurements);
       m_popupMeasurements.add(distance);
       m_popupMeasurements.add(winkel);
       m_popupMeasurements.add(ColorPickelButton);
       m_popupMeasurements.add(PfeilCursorButton);
       measurements_root.setPopUp(m_popupMeasurements);
       
       //---------field for ROI
       roi_root = new JButtonXXL();
       roi_root.setName("roi_root");
       roi_root.setIcon(new ImageIcon(ImageWindow.class.getResource("images/roi_root.gif")));
       roi_root.setRolloverIcon(new ImageIcon(ImageWindow.class.getResource("images/roi_root_selected.gif")));
       forStandartButton.add(roi_root);


       roi_Rechteck = new JToggleButtonXXL();
       roi_Rechteck.setPreferredSize(new Dimension(38,38));
       roi_Rechteck.setIcon(new ImageIcon(ImageWindow.class.getResource("images/roi_Rechteck.gif")));
       roi_Rechteck.addItemListener(new ViewerToggleButtonListener() {
          			public synchronized void itemStateChanged(ItemEvent e) {
						canvas_roi_Rechteck_actionPerformed(e);
					}
       });
       roi_FreePolygon = new JToggleButtonXXL();
       roi_FreePolygon.setPreferredSize(new Dimension(38,38));
       roi_FreePolygon.setIcon(new ImageIcon(ImageWindow.class.getResource("images/roi_FreePolygon.gif")));
       roi_FreePolygon.addItemListener(new ViewerToggleButtonListener() {
          			public synchronized void itemStateChanged(ItemEvent e) {canvas_roi_FreePolygon_actionPerformed(e);}
       });
       m_popupROI = new AlternativePopup();
       m_popupROI.setLabel("m_popupROI");
       m_popupROI.setBackground(getBackground());
       roi_Rechteck.setParentPopup(m_popupROI);
       roi_FreePolygon.setParentPopup(m_popupROI);
       m_popupROI.add(roi_Rechteck);
       m_popupROI.add(roi_FreePolygon);
       roi_root.setPopUp(m_popupROI);
        
        //-------field for stufenloser Zoom
       stufenloserZoom= new JToggleButtonXXL();
       stufenloserZoom.setIcon(new ImageIcon(ImageWindow.class.getResource("images/stufenloser_zoom.gif")));
       stufenloserZoom.addItemListener(new ViewerToggleButtonListener() {
				public synchronized void itemStateChanged(ItemEvent e) {stufenloserZoom_actionPerformed(e);}
			}
       );
       optZoom= new JToggleButtonXXL();
       optZoom.setIcon(new ImageIcon(ImageWindow.class.getResource("images/Zoom_Optimum.gif")));
       optZoom.addActionListener(new ActionListener() {
	    public synchronized void actionPerformed(ActionEvent e) {optZoom_actionPerformed(e);}
       });
       optZoom.addItemListener(new DummyToggleButtonListener());
       noZoom= new JToggleButtonXXL();
       noZoom.setIcon(new ImageIcon(ImageWindow.class.getResource("images/Zoom1_1.gif")));
       noZoom.addActionListener(new ActionListener() {
			public synchronized void actionPerformed(ActionEvent e) {noZoom_actionPerformed(e);}
       });
       noZoom.addItemListener(new DummyToggleButtonListener());
       Zoom100= new JToggleButtonXXL();
       Zoom100.setIcon(new ImageIcon(ImageWindow.class.getResource("images/Zoom100.gif")));
       Zoom100.addActionListener( new ActionListener() {
			public synchronized void actionPerformed(ActionEvent e) {Zoom100_actionPerformed(e);}
       });
       Zoom100.addItemListener(new DummyToggleButtonListener());
       zoom_root = new JButtonXXL();
       zoom_root.setName("zoom_root");
       zoom_root.setIcon(new ImageIcon(ImageWindow.class.getResource("images/Zoom_popup.gif")));
       zoom_root.setRolloverIcon(new ImageIcon(ImageWindow.class.getResource("images/Zoom_popup_selected.gif")));
       m_popupZoomLupe = new AlternativePopup();
       m_popupZoomLupe.setLabel("m_popupZoomLupe");
       m_popupZoomLupe.setBackground(getBackground());
       stufenloserZoom.setParentPopup(m_popupZoomLupe);
       m_popupZoomLupe.add(stufenloserZoom);
       optZoom.setParentPopup(m_popupZoomLupe);
       m_popupZoomLupe.add(optZoom);
       // noZoom joins the popup only when a display resolution was read from the system property,
       // since its handler divides calibration by the canvas resolution.
       if (getCalibration() != 0) {
       		noZoom.setParentPopup(m_popupZoomLupe);
       		m_popupZoomLupe.add(noZoom);
       }
       Zoom100.setParentPopup(m_popupZoomLupe);
       m_popupZoomLupe.add(Zoom100);
       zoom_root.setPopUp(m_popupZoomLupe);
       forStandartButton.add(zoom_root);

       //*------------------Geometrie
       mirrorh = new JToggleButtonXXL();
       mirrorh.setIcon(new ImageIcon(ImageWindow.class.getResource("images/mirrorh.gif")));
       mirrorh.addActionListener(new ActionListener() {
		public synchronized void actionPerformed(ActionEvent e) {mirrorh_actionPerformed(e);}
       });
       mirrorh.addItemListener(new DummyToggleButtonListener());
           
       mirrorv = new JToggleButtonXXL();
       mirrorv.setIcon(new ImageIcon(ImageWindow.class.getResource("images/mirrorw.gif")));
       mirrorv.addActionListener(new ActionListener() {
		public synchronized void actionPerformed(ActionEvent e) {mirrorw_actionPerformed(e);}
       });
       mirrorv.addItemListener(new DummyToggleButtonListener());
           
       geometrie_root = new JButtonXXL();
       geometrie_root.setName("geometrie_root");
       geometrie_root.setIcon(new ImageIcon(ImageWindow.class.getResource("images/geometrie_popup.gif")));
       geometrie_root.setRolloverIcon(new ImageIcon(ImageWindow.class.getResource("images/geometrie_root_selected.gif")));
      m_popupGeometrie = new AlternativePopup();
       m_popupGeometrie.setLabel("m_popupGeometrie");
       m_popupGeometrie.setBackground(getBackground());
       mirrorv.setParentPopup(m_popupGeometrie);
       m_popupGeometrie.add(mirrorv);
       mirrorh.setParentPopup(m_popupGeometrie);
       m_popupGeometrie.add(mirrorh);
       geometrie_root.setPopUp(m_popupGeometrie);
       forStandartButton.add(geometrie_root);
       //*-----------------el Zihen-feld
       
       ZihenButton = new JToggleButtonXXL();
       ZihenButton.setIcon(new ImageIcon(ImageWindow.class.getResource("images/Zihen.gif")));
       ZihenButton.addItemListener(new ViewerToggleButtonListener() {
          			public synchronized void itemStateChanged(ItemEvent e) {ZihenButton_actionPerformed(e);}
       });

		
		forStandartButton.add(ZihenButton);
		
		// Both combo boxes sit at fixed bounds inside pfli, which is sized 58 by 49 to hold the 40
		// by 24 factor box at (1,1) above the 56 by 24 size box at (1,25).
		LupeFaktorComboBox = new ComboBoxMy(LFaktorString);LupeFaktorComboBox.setForeground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
		LupeFaktorComboBox.setFont(new Font("SansSerif", Font.PLAIN, 10));
		LupeFaktorComboBox.setBounds(1,1,40,24);
		LupeFaktorComboBox.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent ie){LupeFaktorComboBox_itemStateChanged(ie);}
		});
		LupeSizeComboBox = new ComboBoxMy(LSizeString); LupeSizeComboBox.setForeground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
		LupeSizeComboBox.setFont(new Font("SansSerif", Font.PLAIN, 10));
		LupeSizeComboBox.setBounds(1,25,56,24);
		LupeSizeComboBox.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent ie){LupeSizeComboBox_itemStateChanged(ie);}
		});
		pfli= new PanelForLupeInstruments();
		pfli.setSize(58,49);

       lupe= new JToggleButtonXXL();
       lupe.setIcon(new ImageIcon(ImageWindow.class.getResource("images/Lupe.gif")));
       lupe.addItemListener(new ViewerToggleButtonListener() {
    			public synchronized void itemStateChanged(ItemEvent e) {
    				JToggleButtonXXL bb = (JToggleButtonXXL) e.getSource();
    				// Selecting lupe turns the canvas Lupe on and shows the factor and size boxes,
    				// and deselecting hides them. The try around fensterung.setEnabled swallows
    				// any failure there, so the remaining buttons are still re-enabled.
    				if (bb.equals(lupe)) {
    					if(e.getStateChange() == e.SELECTED) {
    						getCanvas().setLupe(true);
    						getCanvas().setCursor(Cursor.getDefaultCursor());
    						bb.setBackground(bgColor_vor_Button);
    						StufenloserZoomButtonAUS();
    						RoiButtonsAUS();
    						PfeilCursorButtonAus();
    						ColorPickelButtonAUS();
   						distanceAUS();
       					winkelAUS();
   						zoomAUS();
    						fensterungAUS();
    						zihenAUS();
    						LupeFaktorComboBox.setVisible(true);
    						LupeSizeComboBox.setVisible(true);
				   	    }else{
					   	     getCanvas().setLupe(false);
    							getCanvas().repaint();
    							bb.setBackground(getBackground());
    							distance.setEnabled(true);
    							winkel.setEnabled(true);
							LupeFaktorComboBox.setVisible(false);
							LupeSizeComboBox.setVisible(false);
    							try{
    								fensterung.setEnabled(true);
    							}catch(Exception ex){}
    							AutomaticFensterung.setEnabled(true);
    							originalWiederherstellen.setEnabled(true);
    							ColorPickelButton.setEnabled(true);
							convertTo.setEnabled(true);
					}
    				}
    					
    			}

       });
		forStandartButton.add(lupe);
		pfli.add(LupeFaktorComboBox, null);
		pfli.add(LupeSizeComboBox, null);
		
		// Hidden until the lupe button is selected.
		LupeFaktorComboBox.setVisible(false);
		LupeSizeComboBox.setVisible(false);
		forStandartButton.add(pfli);
		 System.out.println("ImageWindow: "+ imp.getTitle() );
	   // The listeners above read imp and ic through these fields, which are assigned only here,
	   // after every button exists.
	   this.imp = imp;
	   this.ic = ic;
	   setLayout(new BorderLayout());
	   add(ic, BorderLayout.CENTER);
	   imp.setWindow(this);
	   // zoomOutToStandartSize yields the starting magnification, which setMagnification then
	   // applies.
	   ic.setMagnification(ic.zoomOutToStandartSize());
	   setLocationAndSize();
	   if (AUTOMATIC_ADJUST) {
		// setup(imp) runs first as the argument, so RGBImage is current when autoAdjust and the
		// unlock check below read it; a type 4 image is unlocked after drawing.
		autoAdjust(imp, setup(imp));
		 
		imp.updateAndDraw();
		if (RGBImage) imp.unlock();
	   }
	
   }
   /**
    * Acts only when angle measuring is selected: it deselects the button, turns the canvas mode
    * off and repaints. Calling it with the tool off does nothing.
    */
   void winkelAUS() {
		if(winkel.isSelected()) {
			winkel.setSelected(false);
			getCanvas().setAnglesMeasuring(false);
			getCanvas().repaint();
			winkel.setBackground(getBackground());
		}
	}
   /**
    * Same as winkelAUS, for distance measuring.
    */
   void distanceAUS() {
		if(distance.isSelected()) {
			distance.setSelected(false);
			getCanvas().setDistanceMeasuring(false);
			getCanvas().repaint();
			distance.setBackground(getBackground());
		}
	}
  /**
   * Like lupeAUS, except that a failure in the canvas calls is printed and the button and boxes
   * are still reset.
   */
  void lupeAUS_BUTTONS() {
		try{
			getCanvas().setLupe(false);
			 getCanvas().repaint();
		}catch(Exception e) {e.printStackTrace();}
		lupe.setBackground(getBackground());
		lupe.setSelected(false);
		LupeFaktorComboBox.setVisible(false);
		LupeSizeComboBox.setVisible(false);
   }
  
  /**
   * Unlike winkelAUS, this does not test whether the lupe is selected, so every call turns the
   * canvas Lupe off, repaints and hides the two boxes.
   */
  void lupeAUS() {
	  getCanvas().setLupe(false);
	  getCanvas().repaint();
	  lupe.setBackground(getBackground());
	  lupe.setSelected(false);
	  LupeFaktorComboBox.setVisible(false);
	  LupeSizeComboBox.setVisible(false);
  }
  
  // pads all entries with blanks to the length of the longest one
  private void toSameLength(IndexedString[] s) {
		int max = 0;
		// For entries of 5 and 8 characters, max ends at 8 and the first entry gets three blanks;
		// an empty array leaves max at 0 and changes nothing.
		for(int t=0; t< s.length; t++) {
			if (s[t].getString().length()>max)  max = s[t].getString().length();
		}
		System.out.println("MaxLength:"+max);
		for(int t=0; t< s.length; t++) {
			int ll = s[t].getString().length();
			String str = s[t].getString();
			if ( ll  < max) {
				str = addZeichen(str," ", max-ll);
				s[t].setString(str);
			}
		}
	}
	/**
	 * Appends first count times; a count of 0 or less returns str unchanged.
	 */
	private String addZeichen(String str, String first, int count) {
		for(int k=0; k<count; k++)str=str.concat(first);
		return str;
	}
  /**
   * Both branches run on a new minimum-priority thread and swallow any error. The true branch
   * turns the canvas Lupe on and clears the other tools, but does not select the lupe button or
   * show its boxes; the false branch also deselects the button and hides the boxes.
   */
  void lupeVisible(boolean bLupe) throws Exception{
		
		if (bLupe) {
			Thread r1 = new Thread() {
				  public void run() {
			  	    try {
							getCanvas().setLupe(true);
							getCanvas().setCursor(Cursor.getDefaultCursor());
							getCanvas().repaint();
							lupe.setBackground(bgColor_vor_Button);
   						StufenloserZoomButtonAUS();
							RoiButtonsAUS();
							PfeilCursorButtonAus();
							ColorPickelButtonAUS();
   						distanceAUS();
      					winkelAUS();
   						zoomAUS();
   						fensterungAUS();
   						zihenAUS();
			  	    } catch (Exception ex) {
			  	    }
				  }
			};
			r1.setPriority(Thread.MIN_PRIORITY);
			r1.start(); 
			r1 = null;
		}else {
			Thread r1 = new Thread() {
				  public void run() {
			  	    try {
							getCanvas().setLupe(false);
   						getCanvas().repaint();
   						lupe.setBackground(getBackground());
   						lupe.setSelected(false);
   						LupeFaktorComboBox.setVisible(false);
   						LupeSizeComboBox.setVisible(false);
			  	    } catch (Exception ex) {
			  	    }
				  }
			};
			r1.setPriority(Thread.MIN_PRIORITY);
			r1.start();
			r1 = null;
		}
   }  
	
	/**
	 * Only hides aufAlleAnwenden for type 4 stack windows and lays out the button panel again; it
	 * does not change the display range.
	 */
	void vorfensterungAUS() {
		if (this instanceof  StackWindow && ((StackWindow)this).getImagePlus().getType() == 4) {
			aufAlleAnwenden.setVisible(false);
		}
		forStandartButton.validate();
	}
	
   /**
    * Handles every change of the preset spinner on a new thread. Entry 0 switches the related
    * tools off and restores the construction range through src. Entries 1 to 5 set MINIMUM and
    * MAXIMUM to a fixed pair, apply it and end mouse windowing. All paths redraw; errors are
    * printed or dropped.
    */
   synchronized void vorfensterung_chooser_itemStateChanged(ChangeEvent e) {
       Thread thread_VF = new Thread() {
	     public void run()  {
	    	  try {
	    			 // A preset, Auto or Restore that ends the tool column's mouse windowing keeps
	    			 // its range: the teardown it starts skips its reset to the default range once.
	    			 keepChosenWindow = fensterung.isSelected();
	    			 // Identity test against entry 0; it works because the spinner model returns
	    			 // the same objects it was built from.
	    			 if ( vorfensterung_chooser.getValue() == LvorfensterungString[0]) {
		    					vorfensterungAUS();
		    					lupeAUS();
		    					RoiButtonsAUS();
		    					InvertButtonAUS();
		    					PfeilCursorButtonAus();
		    					ColorPickelButtonAUS();
		    					fensterungAUS();
							src(imp, setup(imp));
				}else{
			 		try {
			 			// Entries are matched by trimmed text because toSameLength padded them.
			 			// For example, entry 1 applies 740 to 3040 and makes the apply-to-all
			 			// button visible.
			 			String auswahl = ((IndexedString)vorfensterung_chooser.getValue()).getString().trim();
			 			if ( auswahl.equals(LvorfensterungString[1].getString().trim())) {
					 		MAXIMUM = 3040; MINIMUM = 740;
							setMinAndMax(imp, setup(imp), MINIMUM, MAXIMUM);
							if ( vorfensterung_chooser.getValue() != LvorfensterungString[0]) fensterungAUS();
							aufAlleAnwenden.setVisible(true);
					 		}
				 			if (auswahl.equals(LvorfensterungString[2].getString().trim()) ) {
				 	 			MAXIMUM = 540; MINIMUM = -100;
								setMinAndMax(imp, setup(imp), MINIMUM, MAXIMUM);
								if ( vorfensterung_chooser.getValue() != LvorfensterungString[0]) fensterungAUS();
							}
				 			if (auswahl.equals(LvorfensterungString[3].getString().trim()) ) {
				 	 			MAXIMUM = 1540; MINIMUM = -460;

								setMinAndMax(imp, setup(imp), MINIMUM, MAXIMUM);
								if ( vorfensterung_chooser.getValue() != LvorfensterungString[0]) fensterungAUS();
							}
				 			if (auswahl.equals(LvorfensterungString[4].getString().trim()) ) {
				 	 			MAXIMUM = 150; MINIMUM = 10;

								setMinAndMax(imp, setup(imp), MINIMUM, MAXIMUM);
								if ( vorfensterung_chooser.getValue() != LvorfensterungString[0]) fensterungAUS();
		 					} 				 			
				 			if (auswahl.equals(LvorfensterungString[5].getString().trim()) ) {
				 	 			MAXIMUM = 120; MINIMUM = 60;

								setMinAndMax(imp, setup(imp), MINIMUM, MAXIMUM);
								if ( vorfensterung_chooser.getValue() != LvorfensterungString[0]) fensterungAUS();
		 					} 				 			
				 		}catch(Exception ev) {
				 			ev.printStackTrace();
				 		}  	
				}
				// Redraws once after whichever branch ran; errors reaching the outer try are
				// dropped silently.
				imp.updateAndDraw();
			} catch  (Exception e) {
				
			}
	     }
       };
       thread_VF.start();
       thread_VF.setPriority(Thread.MIN_PRIORITY);
   }

  void LupeFaktorComboBox_itemStateChanged(ItemEvent ie) {
	  try{
		// Index 0 to 3 of "2" to "5" becomes factor 2 to 5; errors are printed, not thrown.
		getCanvas().setLupeFactor(LupeFaktorComboBox.getSelectedIndex()+2);
	  }catch(Exception e) {
		  System.out.println("LupeFaktorComboBox:"+e);
	  }
  }
  
  void LupeSizeComboBox_itemStateChanged(ItemEvent ie) {
	  try {
		  	// The selected text, for example "150", is parsed and passed as the Lupe size; parse
		  	// or canvas errors are printed.
		  	getCanvas().setLupeBignes(Integer.parseInt(LupeSizeComboBox.getSelectedItem()));
	  }catch(Exception e) {
		  System.out.println("LupeFaktorComboBox:"+e);
	  }
  }
    
   void addScrollBar(Scrollbar sb) {
    	 add(sb);
   }
   void addPanel(Panel panel) {
    	 add(panel);
   }
   /**
    * Builds the array from selectedComSets on the first call and returns the cached array
    * afterwards; with neither field set, it returns null.
    */
   public int[] getActiveCommands() {
	   if (selectedComands != null) return selectedComands ;
	   if (selectedComSets!= null ) {
		   selectedComands = new int[selectedComSets.length];
		   for(int t=0 ;t< selectedComSets.length; t++) {
			   selectedComands[t] = selectedComSets[t].getCommand();
		   }
	   }
	   return selectedComands ;
	  }
   /**
    * The number is stored as decimal text, so 7 goes under "7", replacing any earlier argument.
    * Hashtable rejects null values, so a null argument makes put throw a NullPointerException to
    * the caller.
    */
   public void setCoomandWithArguments(int command, Object argument) {
	   if (SelectedCommandWithParameter != null) {
		   try{SelectedCommandWithParameter.remove(""+command);}catch(NullPointerException npe) {}
		   SelectedCommandWithParameter.put(""+command,argument);
		   System.out.println("\n------");
		   System.out.println("Fügt einen Koman mit dem argument dem Fenster hinzu:"+command+" "+argument);
		   System.out.println("\n------");
	   	}else {
	   		SelectedCommandWithParameter=new Hashtable();
		   SelectedCommandWithParameter.put(""+command,argument);
		   System.out.println("\n------");
		   System.out.println("Fügt einen Comand mit dem argument dem Fenster hinzu:"+command+" "+argument);
		   System.out.println("\n------");
	}
	   
   }
   /**
    * Returns the argument stored for the command, or null when no table exists yet or the command
    * has no entry.
    */
   public Object getArgumentForCoomand(int command) {
	   if (SelectedCommandWithParameter != null) {
		   try{
			   System.out.println("\n------");
			   System.out.println("Gibt den Argument des Commands aus:"+command+" "+SelectedCommandWithParameter.get(""+command));
			   System.out.println("\n------");
			   return SelectedCommandWithParameter.get(""+command);
		   }catch(NullPointerException npe) {}
	   }
	   return null;
	   
   }
   public CommandSet[] getActiveCommandSets() {
	   return	selectedComSets;
   }                              
   /**
    * Stores the sets that setActiv hands to WindowManager when this window becomes active.
    */
   public void setActiveCommandSets(CommandSet[] cs) {
	  selectedComSets = cs;
	  if (selectedComSets != null)
		  System.out.println("setActiveCommandSets(CommandSet[] cs) : Memory"+selectedComSets.length);
	  else
		  System.out.println("setActiveCommandSets(CommandSet[] cs) : Memory is NULL");
   }
   public void removeFromActiveCommands(int command) {
	  
   }
   // returns the first element whose class or one of its superclasses has a name containing the given name
   static Object getClassByName(String name, Object[] set) {
   	Object res = null;
   	// Walking the superclasses is what lets teardown find the anonymous FensterungMouseListener
   	// subclasses on the canvas, whose own generated names lack that text. set must not be null; an
   	// empty set returns null.
   	for(int t=0; t< set.length; t++) {
    			for (Class c = set[t].getClass(); c != null; c = c.getSuperclass())
    			if ( c.getName().indexOf(name)>-1)  {
	    			return set[t];
    			}
    		}
    	return res;
    }
    public Panel getStandardButtonPanel() {
    	   return forStandartButton;
    }
    
    /**
     * Activation shows the localised "Active" text and asks WindowManager to deselect all other
     * controls and select those in selectedComSets; deactivation only clears the text. imp must be
     * a DICOM, since its file info is read for logging.
     */
    public synchronized void setActiv(boolean active) {
    	if (active) {
	     	System.out.println("Fenster wird aktiviert*******"+((DICOM)imp).getFileInfo().Image_ID_Number);
    		((JLabel)subJComponent).setText(DICOM.messages.getString("Active"));
    		
	    	if (selectedComSets == null) {
	    		System.out.println("IM Aktiviertem Fenster aus dem Gedächtnis selektierten Objekte-----: NOLL");
		}else {
			System.out.println("IM Deaktiviertem Fenster gespeichert selektierten Objekte-----: "+selectedComSets.length);
		}
	    	WindowManager.createInstance().deselectAllOtherControllsAndSelectAllFromTheList(selectedComSets);
    	}else {
         	System.out.println("Fenster wird deaktiviert-------"+((DICOM)imp).getFileInfo().Image_ID_Number);
         	((JLabel)subJComponent).setText("");
    	}
    }
    
    public JComponent getSubComponent() {
      	return subJComponent;
    }
   void zoomAUS() {
   }   
   /**
    * Selecting step-free zoom clears the other tools and resets the ROI tool id without touching
    * the ROI buttons. It then sets the zoom cursor and UNZOOM and turns the canvas mode on.
    * Deselecting undoes the cursor, the flag and the mode.
    */
   void stufenloserZoom_actionPerformed(ItemEvent e) {
	
 	      JToggleButtonXXL source = ((JToggleButtonXXL)e.getSource());
 	      if (source.equals(stufenloserZoom)) {
 		   if(e.getStateChange() == e.SELECTED) {
 				source.setBackground(bgColor_vor_Button);
			   ColorPickelButtonAUS();
			   PfeilCursorButtonAus();
   			distanceAUS();
   			winkelAUS();
   			fensterungAUS();
			lupeAUS();
			zihenAUS();

 		 	   RoiButtonsAUS1();
 		 	   getCanvas().setCursor(Cursors.ZOOM_CURSOR);
 		 	   UNZOOM = true;
 		 	   getCanvas().setStufenloserZoom(true);
 		   }else{
 			    getCanvas().setStufenloserZoom(false);
 			    getCanvas().setCursor(Cursor.getDefaultCursor());
 			    UNZOOM = false;
 			    source.setBackground(getBackground());
 		   }
 	   }
    }
   /**
    * Asks whether to apply the current window to all slices, with the stack size substituted for
    * "{}" in the localised message. Only OK applies it, after which the automatic and restore
    * buttons are hidden.
    */
   synchronized void aufAlleAnwenden_actionPerformed(ActionEvent e) {
	   JOptionPane op = new JOptionPane(DICOM.getReplacedString(DICOM.messages.getString("aufAlleEbenen"), "{}", imp.getStackSize()+""), JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_OPTION);
	   op.setLocale(DICOM.currentLocale);
	   op.updateUI();
	   JDialog dragDialog = op.createDialog(((DICOM)getImagePlus()).getComponentForDialogs(), DICOM.messages.getString("Wahrnung"));
	   dragDialog.setLocation(((DICOM)getImagePlus()).getComponentForDialogs().getLocation().x+100, 100);
	   // The dialog from createDialog is modal, so show returns only after the user answers and
	   // getValue can be read.
	   dragDialog.show();
	   int selectedValue = -1;
	   int val = op.getValue() == null ? selectedValue : (new Integer(op.getValue().toString())).intValue();
	   if (val == JOptionPane.OK_OPTION) {
		   apply(imp,imp.getProcessor());
		   imp.updateAndDraw();
		  	AutomaticFensterung.setVisible(false);
		  	originalWiederherstellen.setVisible(false);
	   }
   }
   /**
    * Selecting the rectangle tool clears the other tools, removes the current ROI and sets tool id
    * 0, which getToolId reports. Deselecting restores the default cursor and clears the button,
    * the id and the ROI.
    */
   void canvas_roi_Rechteck_actionPerformed(ItemEvent e) {
	    if (((JToggleButtonXXL)e.getSource()).equals(roi_Rechteck)) {
	    	
	    	if(e.getStateChange() == e.SELECTED) {
					roi_Rechteck.setBackground(bgColor_vor_Button);
					try {
						StufenloserZoomButtonAUS();
						PfeilCursorButtonAus();
						Roi_FreePolygonButtonAUS();
						ColorPickelButtonAUS();
						distanceAUS();
						winkelAUS();
						zoomAUS();
						fensterungAUS();
						lupeAUS();
						zihenAUS();
						imp.killRoi();
						getCanvas().setCursor(Cursors.ROI_4_CURSOR);
					}catch (Exception e1){}
					// Set even when clearing the other tools failed, since those errors are
					// dropped above.
					currentID = 0;
					
				 }else{
					 getCanvas().setCursor(Cursor.getDefaultCursor());
					 Roi_RechteckButtonAUS();
				 }
    }
   }
   /**
    * Same as the rectangle tool, for the free polygon, with tool id 3.
    */
   void canvas_roi_FreePolygon_actionPerformed(ItemEvent e) {
    if (((JToggleButtonXXL)e.getSource()).equals(roi_FreePolygon)) {
        if(e.getStateChange() == e.SELECTED) {
      	 roi_FreePolygon.setBackground(bgColor_vor_Button);
           try {
        	PfeilCursorButtonAus();
        	Roi_RechteckButtonAUS();
        	StufenloserZoomButtonAUS();
        	ColorPickelButtonAUS();
        	distanceAUS();
			winkelAUS();
			zoomAUS();
			fensterungAUS();
			lupeAUS();
			zihenAUS();
			imp.killRoi();
			getCanvas().setCursor(Cursors.ROI_1000_CURSOR);
     	  }catch (Exception e1){}

       	  currentID = 3;
      } else {
	      getCanvas().setCursor(Cursor.getDefaultCursor());
	      Roi_FreePolygonButtonAUS();
       }
     }
    }
   /**
    * Selecting starts mouse window/level: it clears other tools, seeds MINIMUM and MAXIMUM from
    * the processor, may build a quarter-size preview copy, creates the WindowingController and
    * adds one mouse and one motion listener to the canvas. Deselecting removes one listener of
    * each kind, drops the copy and, on a thread, resets the range unless keepChosenWindow is set.
    * Each selection adds a pair, so selection and deselection must alternate to leave the canvas
    * without these listeners.
    */
   synchronized void canvas_fensterung_actionPerformed(ItemEvent e) {
	 JToggleButtonXXL source = ((JToggleButtonXXL)e.getSource());

	  if (source.equals(fensterung)) {
    	if(e.getStateChange() == e.SELECTED) {
    		source.setBackground(bgColor_vor_Button);
    		try {
    			StufenloserZoomButtonAUS();
        		ColorPickelButtonAUS();
        		PfeilCursorButtonAus();
    			distanceAUS();
    			winkelAUS();
				zoomAUS();
    			lupeAUS();
				zihenAUS();
    			RoiButtonsAUS();
    			MINIMUM = imp.getProcessor().getMin();
        		MAXIMUM = imp.getProcessor().getMax();
        		// The single | evaluates both sides; a StackWindow or a type 4 image turns the
        		// preview copy off, and a type 4 image also shows the apply-to-all button. Once
        		// cleared, adaptiveFensterungAnwenden stays false in this class's code.
        		if ( this instanceof StackWindow|imp.getType() == 4) {
        			adaptiveFensterungAnwenden = false;
           			
        				if (imp.getType() == 4)  {
        					aufAlleAnwenden.setVisible(true);
           				}
        		}
    		}catch (Exception e1){}
    		
    		// A fresh activation starts with no controller and with keepChosenWindow cleared, so
    		// an earlier request to keep a range does not carry over.
    		wcontroll = null; keepChosenWindow = false;
    	    getCanvas().setCursor(Cursors.CONTRAST_CURSOR);
    	    ImagePlus atrappe = null;
    	     if (adaptiveFensterungAnwenden) {
    	    	 	double compressedFaktor = 1;
    	    	 	double compressedFaktor_inverter;
    	    	 	// Ratio of the quarter size to the full size along the longer side, with
    	    	 	// integer division first: a 512 by 400 image gives 128/512 = 0.25, and a
    	    	 	// 510-wide one gives 127/510, about 0.249.
    	    	 	if (imp.getWidth() >= imp.getHeight() ) {
    	    			compressedFaktor_inverter = (double)(imp.getWidth()/4) / (double)imp.getWidth();
    	    	 	}else {
    	    			compressedFaktor_inverter = (double)(imp.getHeight()/4) / (double)imp.getHeight();
    	    		}
    	    		try {
        	    		 // The copy is width/4 by height/4, a sixteenth of the pixels (for example
        	    		 // 128 by 128 for 512 by 512), and it starts with the current range; if
        	    		 // scaling fails, atrappe stays null.
        	    		 atrappe = Scalier.getScaledObjekt(imp, setup(imp), imp.getWidth()/4, imp.getHeight()/4);
        	    		 setMinAndMax(atrappe, atrappe.getProcessor(), MINIMUM, MAXIMUM);
        	    		 getCanvas().setAtrappeIP( atrappe);
        	    		 getCanvas().setAtrappeKompressionsfaktor(compressedFaktor_inverter);
    	    		 }catch (Exception e1){atrappe = null;}
    	     }
    	    
    	   try {
    		   imp.updateAndDraw();
    		   if (RGBImage) imp.unlock();
    	   }catch (Exception e1){}

    	   // FENSTERUNG_AN gates the drag and release handlers added below, and teardown clears
    	   // it. indX and indY hold the previous pointer position and are reset to 0 until the
    	   // first press.
    	   FENSTERUNG_AN = true;
    	   indX= 0; indY= 0;
    	try {
    		
    		// For a StackWindow, imp is re-read from the stack window, which replaces the field
    		// used by every later handler.
    		if ( this instanceof StackWindow ) imp = ((StackWindow)this).getImagePlus();
					// setup keeps a single previous image ID, so switching between the copy and
					// imp makes each call re-run setupNewImage, which re-initialises min, max and
					// the defaults for that image.
					if ( adaptiveFensterungAnwenden) {
						setMinAndMax(atrappe,setup(atrappe), MINIMUM, MAXIMUM);
					}else {
						setMinAndMax(imp,setup(imp), MINIMUM, MAXIMUM);
					}
					System.out.println();System.out.println("***********1================= MAXIMUM="+MAXIMUM+"; MINIMUM="+MINIMUM);System.out.println();
					// The controller is built on imp, not on the copy, and the press, drag and
					// release handlers all call it.
					wcontroll = new WindowingController(imp);
					imp.updateAndDraw();
					imp.getWindow().repaint();
					if (RGBImage) imp.unlock();
		} catch (Exception e1){}
    	  
    	ic.addMouseListener(new FensterungMouseListener() {
			 public void mousePressed (MouseEvent e) {
				indX = e.getX();	indY = e.getY();
				// On each press the step is recomputed from the controller, with 256 as argument,
				// and kept for the drags that follow.
				STEP_RESOLUTION_W = wcontroll.getMinMaxIndex(256);
				// Paint mode is what the drag handler checks to decide whether to update the copy
				// rather than imp.
				if (FENSTERUNG_AN) getCanvas().setAtrappe_Paint_Mode(true);
					
			 }
			 // On release, the accumulated range is applied to the full image under lock, so drags
			 // arriving meanwhile see isLocked and are skipped. unlock is reached on success and
			 // on both error paths.
			 public void mouseReleased (MouseEvent e) {
				 
				 if (FENSTERUNG_AN) {
					 try { 
						// Thread.yield only hints that other threads may run before the final
						// range is applied.
						Thread t1 = Thread.currentThread();
						Thread.yield();
					 }catch (Exception e1){
							
					 }
					 getCanvas().setAtrappe_Paint_Mode(false);
					 lock();
					 try {
					 	try {
									setMinAndMax(imp,setup(imp), MINIMUM, MAXIMUM);
					 	}catch(Exception e2) {
					 		e2.printStackTrace();
					 		unlock();
					 	}
						imp.updateAndDraw();
						imp.getWindow().repaint();
						if (RGBImage) imp.unlock();
						unlock();
					 }catch(Exception ep) {ep.printStackTrace(); unlock();}
				 }
			 }
    	});
    	ic.addMouseMotionListener(new FensterungMouseMotionListener() {
    		// Ignored while release holds the lock or windowing is off. Each event moves the range
    		// by one step per axis, whatever the pointer distance. A rightward move calls
    		// controllWindowCenterMotion with +step and a leftward one with -step; a downward move
    		// calls controllWindowSize with +step and an upward one with -step. A diagonal move
    		// does both.
    		public void mouseDragged (MouseEvent e) {
    			 if (!isLocked() && FENSTERUNG_AN) {
	    			    try {
	    			    getCanvas().setAtrappe_Paint_Mode(true);
	    	    			int x=0;
	    	    			int y= 0;
	    	    			try{
	    	    				x = e.getX();
	    	    				y = e.getY();
	    	    			}catch(Exception ex) {
	    	    				x = 0;
	    	    				y = 0;
	    	    				System.out.println("**************EXCEPTION**********"); 
	    	    			};
							System.out.println();System.out.println("***********1================= MAXIMUM="+MAXIMUM+"; MINIMUM="+MINIMUM);System.out.println();
								if (indX< x) {
	    	    					double[] ra  = wcontroll.controllWindowCenterMotion(MINIMUM, MAXIMUM,STEP_RESOLUTION_W);
	 	    						MINIMUM=ra[0];
	 	    						MAXIMUM=ra[1];
	    	    					System.out.println("**************mouseDragged(MouseEvent e) *nach rechts*********STEP_RESOLUTION_W="+STEP_RESOLUTION_W);
	    	    				}else if (indX>x) {
	    	    					double[] ra  = wcontroll.controllWindowCenterMotion(MINIMUM, MAXIMUM,-STEP_RESOLUTION_W);
	   	    						MINIMUM=ra[0]; MAXIMUM=ra[1];
	   	    						System.out.println("**************mouseDragged(MouseEvent e) *nach links**********STEP_RESOLUTION_W="+STEP_RESOLUTION_W);
	    	    				}
								if (indY< y) {
	    	    					double[] ra  = wcontroll.controllWindowSize(MINIMUM, MAXIMUM,STEP_RESOLUTION_W);
	 	    						MINIMUM=ra[0]; MAXIMUM=ra[1];
	    	    					System.out.println("**************mouseDragged(MouseEvent e) *nach unten**********STEP_RESOLUTION_W="+STEP_RESOLUTION_W);
	    	    				}else if (indY>y) {
	    	    					double[] ra  = wcontroll.controllWindowSize(MINIMUM, MAXIMUM,-STEP_RESOLUTION_W);
	   	    						MINIMUM=ra[0]; MAXIMUM=ra[1];
	   	    						System.out.println("**************mouseDragged(MouseEvent e) *nach oben*********STEP_RESOLUTION_W="+STEP_RESOLUTION_W);
	    	    				}
								// The new position becomes the reference for the next drag event.
								indY = y; indX = x;
								System.out.println();System.out.println("***********2================= MAXIMUM="+MAXIMUM+"; MINIMUM="+MINIMUM);System.out.println();
    	    				// adjustMin gets the last word on the pair before it is shown.
    	    				double[] ra = wcontroll.adjustMin(MINIMUM, MAXIMUM);
    	    				MINIMUM = ra[0]; MAXIMUM=ra[1];
    	    				try {
	    	    					
								// While the preview copy is in use, only the copy is re-windowed
								// during the drag; otherwise the full image is updated on every
								// event.
								if ( adaptiveFensterungAnwenden && getCanvas().isAtrappe_Paint_Mode() ) {
									setMinAndMax(getCanvas().getAtrappeIP(),setup(getCanvas().getAtrappeIP()), MINIMUM, MAXIMUM);
								}else {
									setMinAndMax(imp,setup(imp), MINIMUM, MAXIMUM);
								}
	    	    				imp.updateAndDraw();
	    	    				imp.getWindow().repaint();
	    	    				if (RGBImage) imp.unlock();
    	    				}catch (Exception ex) {}
	    	   	    		System.out.println("DRAGGEDDDDDD");
	    			    }catch(Exception e6) {e6.printStackTrace();}
					}
    		}
    	});
	   } else {
		   // Deselect path, with the same teardown as mouseControlledWindowLevelChangingOff plus
		   // the button's own colour.
		   getCanvas().setCursor(Cursor.getDefaultCursor());
 	       getCanvas().setAtrappeIP(null);
 	       getCanvas().setAtrappe_Paint_Mode(false);

 	       try {
				// getClassByName returns the first listener whose class or superclass name contains
				// the given text, or null. Any failure while removing is ignored.
				ic.removeMouseMotionListener((MouseMotionListener)getClassByName("FensterungMouseMotionListener", ic.getMouseMotionListeners()));
			} catch (Exception ex) {}
	       try {
				ic.removeMouseListener((MouseListener)getClassByName("FensterungMouseListener", ic.getMouseListeners()));
			} catch (Exception ex) {}
			source.setBackground(getBackground());
			FENSTERUNG_AN = false;
			// When reached from a user click the button is already deselected, so fensterungAUS
			// returns without acting.
			fensterungAUS();
			if ( this instanceof StackWindow && ((StackWindow)this).getImagePlus().getType() == 4) aufAlleAnwenden.setVisible(false);
			 Thread r1 = new Thread() {
				  public void run() {
			  	    // When a preset, Auto or Restore has set keepChosenWindow, this thread does
			  	    // not reset their range. Afterwards, distance measuring and the arrow cursor
			  	    // are restored if WindowManager reports them active.
			  	    try { if (!keepChosenWindow) reset(imp, setup(imp)); imp.updateAndDraw();
			  	    	if (WindowManager.createInstance().distanceActive) ic.setDistanceMeasuring(true);
			  			if (WindowManager.createInstance().PfeilCursorActiv) ic.setPfeilCursor(true);
			   	    }
			  	    catch (Exception ex) {
			  	    }
				  }
			  };
			  r1.setPriority(Thread.MIN_PRIORITY);
			  r1.start(); r1 = null;
	   }
    }
  }
	/**
	 * This has the same teardown as the deselect branch of canvas_fensterung_actionPerformed,
	 * without touching the button; both clear FENSTERUNG_AN. It is reached from
	 * fensterungAUS and from runCommand 37. Unlike the button path, only distance measuring is
	 * restored here.
	 */
	private void mouseControlledWindowLevelChangingOff() {
		getCanvas().setCursor(Cursor.getDefaultCursor());
 	       getCanvas().setAtrappeIP(null);
 	       getCanvas().setAtrappe_Paint_Mode(false);

 	       try {
				ic.removeMouseMotionListener((MouseMotionListener)getClassByName("FensterungMouseMotionListener", ic.getMouseMotionListeners()));
			} catch (Exception ex) {}
	       try {
				ic.removeMouseListener((MouseListener)getClassByName("FensterungMouseListener", ic.getMouseListeners()));
			} catch (Exception ex) {}
			FENSTERUNG_AN = false;
			if ( this instanceof StackWindow && ((StackWindow)this).getImagePlus().getType() == 4) aufAlleAnwenden.setVisible(false);
			 Thread r1 = new Thread() {
				  public void run() {
			  	    try { if (!keepChosenWindow) reset(imp, setup(imp)); keepChosenWindow = false; imp.updateAndDraw();
			  	  	  if (WindowManager.createInstance().distanceActive) ic.setDistanceMeasuring(true);
			  	     } 
			  	    catch (Exception ex) {
			  	    }
				  }
			  };
			  r1.setPriority(Thread.MIN_PRIORITY);
			  r1.start(); 
			  r1 = null;
	}
	/**
	 * Same set-up as the select branch of canvas_fensterung_actionPerformed, without the button or
	 * the tool clearing; reached from runCommand with VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_ON. Each
	 * call adds another listener pair, and mouseControlledWindowLevelChangingOff removes one pair
	 * at a time.
	 */
	private void mouseControlledWindowLevelChangingOn() {
		try {
	    		MINIMUM = imp.getProcessor().getMin();
	    		MAXIMUM = imp.getProcessor().getMax();
	    		if ( this instanceof StackWindow|imp.getType() == 4) {
	    			adaptiveFensterungAnwenden = false;
	       			
	    				if (imp.getType() == 4)  {
	    					aufAlleAnwenden.setVisible(true);
	       				}
	    		}
	    	}catch (Exception e1){}
	    	wcontroll = null; keepChosenWindow = false;
	    	getCanvas().setCursor(Cursors.CONTRAST_CURSOR);
	    	ImagePlus atrappe = null;
	    	if (adaptiveFensterungAnwenden) {
		    	double compressedFaktor = 1;
		    	double compressedFaktor_inverter;
		    	if (imp.getWidth() >= imp.getHeight() ) {
		    		compressedFaktor_inverter = (double)(imp.getWidth()/4) / (double)imp.getWidth();
		    	}else {
		    		compressedFaktor_inverter = (double)(imp.getHeight()/4) / (double)imp.getHeight();
		    	}
		    	try {
		    		atrappe = Scalier.getScaledObjekt(imp, setup(imp), imp.getWidth()/4, imp.getHeight()/4);
		    		setMinAndMax(atrappe, atrappe.getProcessor(), MINIMUM, MAXIMUM);
		    		getCanvas().setAtrappeIP( atrappe);
		    		getCanvas().setAtrappeKompressionsfaktor(compressedFaktor_inverter);
		    	}catch (Exception e1){atrappe = null;}
		    }
	    try {
	 		   imp.updateAndDraw();
	 		   if (RGBImage) imp.unlock();
	 	   }catch (Exception e1){}

	 	   FENSTERUNG_AN = true;
	 	   indX= 0; indY= 0;
	 	try {
	 		
	 		if ( this instanceof StackWindow ) imp = ((StackWindow)this).getImagePlus();
				if ( adaptiveFensterungAnwenden) {
					setMinAndMax(atrappe,setup(atrappe), MINIMUM, MAXIMUM);
				}else {
					setMinAndMax(imp,setup(imp), MINIMUM, MAXIMUM);
				}

					System.out.println();System.out.println("***********1================= MAXIMUM="+MAXIMUM+"; MINIMUM="+MINIMUM);System.out.println();
					wcontroll = new WindowingController(imp);
					imp.updateAndDraw();
					imp.getWindow().repaint();
					if (RGBImage) imp.unlock();
		} catch (Exception e1){}
	 	  
	 	ic.addMouseListener(new FensterungMouseListener() {
			 public void mousePressed (MouseEvent e) {
				indX = e.getX();	indY = e.getY();
				
				STEP_RESOLUTION_W = wcontroll.getMinMaxIndex(256);
				if (FENSTERUNG_AN) getCanvas().setAtrappe_Paint_Mode(true);
					
			 }
			 public void mouseReleased (MouseEvent e) {
				 
				 if (FENSTERUNG_AN) {
					 try {
						Thread t1 = Thread.currentThread();
						Thread.yield();
					 }catch (Exception e1){
						
					 }
					 getCanvas().setAtrappe_Paint_Mode(false);
					 lock();
					 try {
					 	try {
					 		setMinAndMax(imp,setup(imp), MINIMUM, MAXIMUM);
					 	}catch(Exception e2) {
					 		e2.printStackTrace();
					 		unlock();
					 	}
						imp.updateAndDraw();
						imp.getWindow().repaint();
						if (RGBImage) imp.unlock();
						unlock();
					 }catch(Exception ep) {ep.printStackTrace(); unlock();}
				 }
			 }
	 	});
	 	ic.addMouseMotionListener(new FensterungMouseMotionListener() {
	 		public void mouseDragged (MouseEvent e) {
	 			 if (!isLocked() && FENSTERUNG_AN) {
		    			    try {
		    			    getCanvas().setAtrappe_Paint_Mode(true);
		    	    			int x=0;
		    	    			int y= 0;
		    	    			try{
		    	    				x = e.getX();
		    	    				y = e.getY();
		    	    			}catch(Exception ex) {
		    	    				x = 0;
		    	    				y = 0;
		    	    				System.out.println("**************EXCEPTION**********"); 
		    	    			};
							System.out.println();System.out.println("***********1================= MAXIMUM="+MAXIMUM+"; MINIMUM="+MINIMUM);System.out.println();
								if (indX< x) {
		    	    					double[] ra  = wcontroll.controllWindowCenterMotion(MINIMUM, MAXIMUM,STEP_RESOLUTION_W);
		 	    						MINIMUM=ra[0];
		 	    						MAXIMUM=ra[1];
		    	    					System.out.println("**************mouseDragged(MouseEvent e) *nach rechts*********STEP_RESOLUTION_W="+STEP_RESOLUTION_W);
		    	    				}else if (indX>x) {
		    	    					double[] ra  = wcontroll.controllWindowCenterMotion(MINIMUM, MAXIMUM,-STEP_RESOLUTION_W);
		   	    						MINIMUM=ra[0]; MAXIMUM=ra[1];
		   	    						System.out.println("**************mouseDragged(MouseEvent e) *nach links**********STEP_RESOLUTION_W="+STEP_RESOLUTION_W);
		    	    				}
									if (indY< y) {
		    	    					double[] ra  = wcontroll.controllWindowSize(MINIMUM, MAXIMUM,STEP_RESOLUTION_W);
		 	    						MINIMUM=ra[0]; MAXIMUM=ra[1];
		    	    					System.out.println("**************mouseDragged(MouseEvent e) *nach unten**********STEP_RESOLUTION_W="+STEP_RESOLUTION_W);
		    	    				}else if (indY>y) {
		    	    					double[] ra  = wcontroll.controllWindowSize(MINIMUM, MAXIMUM,-STEP_RESOLUTION_W);
		   	    						MINIMUM=ra[0]; MAXIMUM=ra[1];
		   	    						System.out.println("**************mouseDragged(MouseEvent e) *nach oben*********STEP_RESOLUTION_W="+STEP_RESOLUTION_W);
		    	    				}
									indY = y; indX = x;
									System.out.println();System.out.println("***********2================= MAXIMUM="+MAXIMUM+"; MINIMUM="+MINIMUM);System.out.println();
			    	    	        double[] ra = wcontroll.adjustMin(MINIMUM, MAXIMUM);
			    	    	        MINIMUM = ra[0]; MAXIMUM=ra[1];
		    	    				try {
		    	    					
									if ( adaptiveFensterungAnwenden && getCanvas().isAtrappe_Paint_Mode() ) {
										setMinAndMax(getCanvas().getAtrappeIP(),setup(getCanvas().getAtrappeIP()), MINIMUM, MAXIMUM);
									}else {
										setMinAndMax(imp,setup(imp), MINIMUM, MAXIMUM);
									}
			    	    				imp.updateAndDraw();
			    	    				imp.getWindow().repaint();
			    	    				if (RGBImage) imp.unlock();
		    	    				}catch (Exception ex) {}
		    	   	    		System.out.println("DRAGGEDDDDDD");
		    			    }catch(Exception e6) {e6.printStackTrace();}
						}
	 		}
	 	});
		
	}

	 /**
	  * Acts only when ZihenButton is selected: it clears the button at once and turns the canvas
	  * Zihen mode off on a separate thread, whose errors are dropped.
	  */
	 void zihenAUS() {
		 try {
			 	if (ZihenButton.isSelected()) {
			 	 ZihenButton.setBackground(getBackground());
			 	 ZihenButton.setSelected(false);
			 	Thread r1 = new Thread() {
					  public void run() {
				  	    try {
								getCanvas().setZihen(false);
								getCanvas().repaint();
				  	    } catch (Exception ex) {
				  	    }
					  }
				};
				r1.start();
				r1.setPriority(Thread.MIN_PRIORITY);
			 }
		 }catch(Exception e) {e.printStackTrace();}
	   }

   /**
    * When mouse windowing is selected, it deselects the button and hides apply-to-all for type 4
    * stack windows. It then starts a thread that hides the preset controls when no preset is
    * chosen and runs mouseControlledWindowLevelChangingOff. Callers that want their own range to
    * survive set keepChosenWindow before calling this.
    */
   synchronized  void fensterungAUS() {
	      try {
			  if (fensterung.isSelected()) {
						fensterung.setBackground(getBackground());
						fensterung.setSelected(false);
				  if ( this instanceof StackWindow && ((StackWindow)this).getImagePlus().getType() == 4)  {
				  		try {
							aufAlleAnwenden.setVisible(false);
					  }catch (Exception e1){
						
				  	}
				 }
			 	 	Thread r1 = new Thread() {
			 	 		public void run() {
			 	 			try {
									// vorfensterungAUS runs only while the spinner shows entry 0.
									if ( vorfensterung_chooser.getValue() == LvorfensterungString[0]) 
											vorfensterungAUS();
										
							 }catch (Exception e2) {
								
							 }
							 mouseControlledWindowLevelChangingOff();
						}
					};
					r1.setPriority(Thread.MIN_PRIORITY);
					r1.start();
					r1 = null;
			  }

		} catch (Exception e1) {
			e1.printStackTrace();
			}
   }

   /**
    * Toggles overlay drawing on the canvas. The deselected colour is DICOM's background constant
    * rather than getBackground, but the constructor gave the panel that same colour.
    */
   void overlay_actionPerformed(ItemEvent e) {
	         JToggleButtonXXL source = ((JToggleButtonXXL)e.getSource());
	         if (source.equals(overlay)) {
	        	 if (e.getStateChange()==e.SELECTED) {
	 				source.setBackground(bgColor_vor_Button);
	 				ic.DrawInfo =true;
	 			}else {
	 				source.setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
	 				ic.DrawInfo =false;
	 			}
		         getCanvas().repaint();
	         }
    }
   /**
    * Selecting sets the large arrow cursor after clearing the other tools; deselecting restores
    * the default cursor.
    */
   void PfeilCursorButton_actionPerformed(ItemEvent e) {
    	JToggleButtonXXL source = ((JToggleButtonXXL)e.getSource());
    	if (source.equals(PfeilCursorButton)) {
    		if(e.getStateChange() == e.SELECTED) {
        	 	source.setBackground(bgColor_vor_Button);
        	 	
        	 	StufenloserZoomButtonAUS();
        	 	ColorPickelButtonAUS();
        	 	RoiButtonsAUS();
        	 	distanceAUS();
    			winkelAUS();
				zoomAUS();
    			fensterungAUS();
				lupeAUS();
				zihenAUS();
        	 	getCanvas().setCursor(Cursors.PFEIL_GROSS_CURSOR);
        	 	
    		}
    		else {
    			source.setBackground(getBackground());
    			source.setSelected(false);
				getCanvas().setCursor(Cursor.getDefaultCursor());
    		}	
    	}
   	}
   /**
    * Selecting turns the canvas colour picker on and deselecting turns it off; in that case the
    * trailing ColorPickelButtonAUS finds the button unselected and does nothing.
    */
   void ColorPickelButton_actionPerformed(ItemEvent e) {
  	    JToggleButtonXXL source = ((JToggleButtonXXL)e.getSource());
        if (source.equals(ColorPickelButton)) {
        	if(e.getStateChange() == e.SELECTED) {
        		getCanvas().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        		source.setBackground(bgColor_vor_Button);
        		StufenloserZoomButtonAUS();
				PfeilCursorButtonAus();
				RoiButtonsAUS();
				distanceAUS();
				winkelAUS();
				zoomAUS();
				fensterungAUS();
				lupeAUS();
				zihenAUS();
				getCanvas().setCursor(Cursor.getDefaultCursor());
				getCanvas().setColorPicker(true);
				getCanvas().repaint();
        	}else {
        		source.setBackground(getBackground());
                getCanvas().setColorPicker(false);
                getCanvas().repaint();
				ColorPickelButtonAUS();
        	}
        }
      
   }
   /**
    * Selecting turns the canvas Zihen mode on after clearing the other tools, but it clears the
    * ROI tool only through RoiButtonsAUS1, which keeps the current ROI. Deselecting turns the mode
    * off and re-enables lupe, distance and winkel.
    */
   void ZihenButton_actionPerformed(ItemEvent e) {
	    JToggleButtonXXL source = ((JToggleButtonXXL)e.getSource());
       if (source.equals(ZihenButton)) {
    	   	 if(e.getStateChange() == e.SELECTED) {
    	   	 	source.setBackground(bgColor_vor_Button);
    	   	 	StufenloserZoomButtonAUS();
    	   	 	ColorPickelButtonAUS();
    	   	 	PfeilCursorButtonAus();
    	   	 	RoiButtonsAUS1();
    	   	 	distanceAUS();
    			winkelAUS();
				zoomAUS();
    			fensterungAUS();
				lupeAUS();
				getCanvas().setZihen(true);
				getCanvas().repaint();
    	   	 }else {
    	   	 	source.setBackground(getBackground());
    	   	 	lupe.setEnabled(true);
    	   	 	distance.setEnabled(true);
    	   	 	winkel.setEnabled(true);
				getCanvas().setZihen(false);
				getCanvas().repaint();
    	   	 }
       }
     
  }
   /**
    * Acts only when step-free zoom is selected; it does not reset UNZOOM or the cursor.
    */
   void StufenloserZoomButtonAUS() {
	   if(stufenloserZoom.isSelected()) {
			stufenloserZoom.setBackground(getBackground());
			stufenloserZoom.setSelected(false);
			getCanvas().setStufenloserZoom(false);
		}
   }


   void ColorPickelButtonAUS() {
		if(ColorPickelButton.isSelected()) {
			ColorPickelButton.setBackground(getBackground());
			ColorPickelButton.setSelected(false);
			getCanvas().setColorPicker(false);
			getCanvas().repaint();
		}
	}
   /**
    * Clears both ROI buttons whether or not they were selected, resets the tool id to -999,
    * removes the image's ROI and repaints. Most tools call it when they start.
    */
   void RoiButtonsAUS() {
		roi_Rechteck.setBackground(getBackground());
		roi_Rechteck.setSelected(false);
		roi_FreePolygon.setBackground(getBackground());
		roi_FreePolygon.setSelected(false);
		
		currentID = -999;
		imp.killRoi();
		getCanvas().repaint();
	}
   /**
    * Resets only the tool id, so the ROI buttons and the drawn ROI stay; used by step-free zoom
    * and Zihen.
    */
   void RoiButtonsAUS1() {
	   currentID = -999;
   }
   void Roi_RechteckButtonAUS() {
		roi_Rechteck.setBackground(getBackground());
		roi_Rechteck.setSelected(false);
		currentID = -999;
		imp.killRoi();
		getCanvas().repaint();
	}
   void Roi_FreePolygonButtonAUS() {
		roi_FreePolygon.setBackground(getBackground());
		roi_FreePolygon.setSelected(false);
		currentID = -999;
		imp.killRoi();
		getCanvas().repaint();
	}
   /**
    * Selecting inverts the processor's pixels and applies the construction range with src;
    * deselecting inverts them back and applies the default range with reset. Both run setup first,
    * so RGBImage is current for the unlock.
    */
   void InvertButton_actionPerformed(ItemEvent e) {
       JToggleButtonXXL source = ((JToggleButtonXXL)e.getSource());
       if (source.equals(InvertButton)) {
         	if(e.getStateChange() == e.SELECTED) {
				INVERT = true;
				source.setBackground(bgColor_vor_Button);
				ColorPickelButtonAUS();
				distanceAUS();
				winkelAUS();
				zoomAUS();
				fensterungAUS();
				RoiButtonsAUS();
				lupeAUS();
				zihenAUS();
	        	 Thread r2 = new Thread() {
				  public void run() {
			  	    try {
                         // setup may re-initialise min, max and the defaults, when the image has
                         // changed, before the pixels are inverted.
                         ImageProcessor ip = setup(imp);
                         ip.invert();
                         src(imp, setup(imp));
                         imp.updateAndDraw();
                         imp.getWindow().repaint();
                         if (RGBImage) imp.unlock();
			  	    } catch (Exception ex) {
			  	    }
				  }
	        	 };
		 r2.start();
		 r2.setPriority(Thread.MIN_PRIORITY);
	}else{
		INVERT = false;
		source.setBackground(getBackground());
	        	 Thread r2 = new Thread() {
			  	    public void run() {
				  	    try {
				  	        ImageProcessor ip = setup(imp);
           				ip.invert();
           				reset(imp, setup(imp));
           				imp.updateAndDraw();
           				imp.getWindow().repaint();
           				if (RGBImage) imp.unlock();

				  	    } catch (Exception ex) {
				  	    }
			  	    }
       	 		};
       	 		// On the event dispatch thread the work moves to a new thread; from any other
       	 		// thread, run executes it in the caller, so it finishes before the caller goes on.
       	 		if (EventQueue.isDispatchThread()) r2.start(); else r2.run();
       	 		r2.setPriority(Thread.MIN_PRIORITY);
         }
       }
   }
  void PfeilCursorButtonAus() {
		PfeilCursorButton.setBackground(getBackground());
		PfeilCursorButton.setSelected(false);
	}
  /**
   * Acts only when the invert button is selected. Deselecting the button undoes the inversion
   * through its item handler; this thread only resets the range and redraws. Off the event thread
   * (preset entry 0) both run in the caller, so the caller's later range wins.
   */
  void InvertButtonAUS() {
	      try{
		    	  if(InvertButton.isSelected()) {
					InvertButton.setSelected(false);INVERT = false;
		            InvertButton.setSelected(false);
		            InvertButton.setBackground(getBackground());
				 	Thread r1 = new Thread() {
					  public void run() {
				  	    try {
	                         reset(imp, setup(imp));
	                         imp.updateAndDraw();
	                         imp.getWindow().repaint();
	                         if (RGBImage) imp.unlock();
				  	    } catch (Exception ex) {
				  	    }
					  }
					};
					if (EventQueue.isDispatchThread()) r1.start(); else r1.run();
					r1.setPriority(Thread.MIN_PRIORITY);
				}
	      }catch(Exception e) {e.printStackTrace();}
   }
   /**
    * Opens a ConverterFrame for this image with its title and stack size; imp must be a DICOM.
    */
   void convertTo_actionPerformed(ActionEvent e) {
	   new ConverterFrame((DICOM) getImagePlus(), getImagePlus().getTitle(), getImagePlus().getStackSize());
	   System.out.println("convert");
   }
   void HistoEqual_actionPerformed(ItemEvent e) {
	     JToggleButtonXXL source = ((JToggleButtonXXL)e.getSource());
         if (source.equals(HistoEqual)) {
         	if(e.getStateChange() == e.SELECTED) {
				INVERT = true;
				source.setBackground(bgColor_vor_Button);
	        	 Thread r2 = new Thread() {
				  public void run() {
			  	    try {
                        imp.getProcessor().invert();
                        reset(imp, setup(imp));
                        imp.updateAndDraw();
                        imp.getWindow().repaint();
                        if (RGBImage) imp.unlock();
			  	    } catch (Exception ex) {}
				  }
	        	 };
                 r2.start();
	        	 r2.setPriority(Thread.MIN_PRIORITY);
	        	 r2 = null;
	}else{
		source.setBackground(getBackground());
	    	 Thread r2 = new Thread() {
			  public void run() {
			      try {
		              imp.getProcessor().invert();
	           		reset(imp, setup(imp));
	           		imp.updateAndDraw();
	           		imp.getWindow().repaint();
	           		if (RGBImage) imp.unlock();
			  	    } catch (Exception ex) {
			  	    }
			  }
	    	 };
	    	 r2.start();
	    	 r2.setPriority(Thread.MIN_PRIORITY);
	    	 r2 = null;		
         }
       }
   }
   
   /**
    * Runs histogram equalisation on a thread after clearing the other tools. An Undo recovery
    * point is taken first, so VISUAL_EFFECTS_HISTO_EQUALISATION_OFF can restore the pixels.
    * doAutoAdjust is cleared and the brightness and contrast values return to -1.
    */
   void HistoEqual_actionPerformed(ActionEvent e) {
       doAutoAdjust = false;
       ColorPickelButtonAUS();
       distanceAUS();
	   winkelAUS();
	   zoomAUS();
	   fensterungAUS();
	   lupeAUS();
	   zihenAUS();
       RoiButtonsAUS();
       Thread r2 = new Thread() {
	     public void run() {
	  	    try {
	  	    	if (recovery==null) recovery = new Undo();
	  	    	recovery.reset();
	  	    	recovery.setRecoveryPoint(Undo.UNDO_TRANSFORMATION,imp);
	  	    	// The wait cursor goes back to the default on success and on failure.
	  	    	getCanvas().setCursor(new Cursor(Cursor.WAIT_CURSOR));
	  	    	new HistoEqual().HistoAdjustment(imp, "HE", false, 0.5);
	  	    	getCanvas().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	  	    } catch (Exception ex) {
	  	    	ex.printStackTrace();
	  	    	getCanvas().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	  	    }
	     }
    	 };
    	 r2.start();
    	 r2.setPriority(Thread.MIN_PRIORITY);
    	 r2 = null;		
       ro = -1;rf = -1;
       System.out.println("HistoEqual");
	}   
   
    /**
     * Selecting stretches the histogram on a normal-priority thread, with an Undo point taken
     * first; deselecting resets the range to the defaults and ends mouse windowing if a preset is
     * chosen.
     */
    void HistoStretch_actionPerformed(ItemEvent e) {
	      JToggleButtonXXL source = ((JToggleButtonXXL)e.getSource());
          if (source.equals(HistoStretch)) {
           	if(e.getStateChange() == e.SELECTED) {
  	     	source.setBackground(bgColor_vor_Button);
  	     			Thread r2 = new Thread() {
  			  	public void run() {
  			  	    try {
  			  	    	if (recovery==null) recovery = new Undo();
  			  	    	recovery.reset();
  			  	    	recovery.setRecoveryPoint(Undo.UNDO_TRANSFORMATION,imp);
  			  	    	getCanvas().setCursor(new Cursor(Cursor.WAIT_CURSOR));
  			  	    	new HistoEqual().HistoAdjustment(imp, "HS", false, 0.5);
  			  	    	getCanvas().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  			  	    } catch (Exception ex) {
  			  	    	ex.printStackTrace();
  			  	    	getCanvas().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  			  	    }
  			  	}
  	     		};
  	     		r2.setPriority(Thread.NORM_PRIORITY);
  	     		r2.start();
  	     		r2 = null;
  	     		ro = -1;rf = -1;
  	     		System.out.println("HistoStretch");
          }else {
    	      source.setBackground(getBackground());
				Thread r2 = new Thread() {
				  public void run() {
			  	    try { reset(imp, setup(imp)); imp.updateAndDraw();
			  	    if (RGBImage) imp.unlock();
			  	    	System.out.println("Vorfensterung");
			  	     	if ( vorfensterung_chooser.getValue() != LvorfensterungString[0]) fensterungAUS();
			  	    } 
			  	    catch (Exception ex) {
			  	    }
				  }
				};
				r2.setPriority(Thread.MIN_PRIORITY);
				r2.start();
          }
  	}
   }
    
    /**
     * Lets the canvas compute its best-fitting magnification, then redraws.
     */
    void optZoom_actionPerformed(ActionEvent e) {
		ic.computeOptimalMmagnifikation();
		imp.updateAndDraw();
		if (RGBImage) imp.unlock();
	}
    void noZoom_actionPerformed(ActionEvent e) {
		System.out.println("-------->>-----------ic.Resolution="+ic.Resolution+"; getCalibration()="+getCalibration());
		// The magnification is calibration divided by the canvas resolution, for example 0.25 /
		// 0.5 = 0.5; lupeVisible(true) then turns the canvas Lupe on from a separate thread.
		ic.setMagnificationPrecise(getCalibration()/ic.Resolution * 1.0 );
		ic.imageToCenter();
		try{lupeVisible(true);}catch(Exception ex) {} 
		imp.updateAndDraw();
		if (RGBImage) imp.unlock();
	}
    /**
     * This handler flips with "flipv" and mirrorh_actionPerformed uses "fliph"; Transformer
     * exceptions are dropped and the image is redrawn either way.
     */
    void mirrorw_actionPerformed(ActionEvent e) {
		Transformer t = new Transformer();
		try {t.flip("flipv", imp);}catch(Exception e1){}
		imp.updateAndDraw();
		if (RGBImage) imp.unlock();
	}
   void mirrorh_actionPerformed(ActionEvent e) {
		Transformer t = new Transformer();
		try {t.flip("fliph", imp);}catch(Exception e1){}
		imp.updateAndDraw();
		if (RGBImage) imp.unlock();
	}
    void Zoom100_actionPerformed(ActionEvent e) { 
		System.out.println("-------->>-----------ic.Resolution="+ic.Resolution+"; getCalibration()="+getCalibration());
		ic.imageToCenterOriginalRepresentation();	
		try{lupeVisible(true);}catch(Exception ex) {} 
		imp.updateAndDraw();
		if (RGBImage) imp.unlock();
	}
	/**
	 * Clears the other tools, then on a thread reuses the StackWindow that WindowManager already
	 * holds for imp, or creates one, and turns on its scroll bar.
	 */
	void HistoScroll_actionPerformed(ActionEvent e) {
		ColorPickelButtonAUS();
		distanceAUS();
		winkelAUS();
		zoomAUS();
		fensterungAUS();
		lupeAUS();
		zihenAUS();
	        RoiButtonsAUS();
	        Thread r2 = new Thread() {
		  public void run() {
			  try { 
				  Runtime.getRuntime().gc();
				  StackWindow sw = null;
				  // A null result from findStackWindow, equal to the initial sw, means no stack
				  // window exists yet.
				  if ( WindowManager.createInstance().findStackWindow(imp)  == sw ) sw = new StackWindow(imp);
				  else {
					  sw = WindowManager.createInstance().findStackWindow(imp);
				  }
			  	  try {
					sw.doScrollBar(true);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			  	  Runtime.getRuntime().gc();
			  } catch (Exception ex) {
			  	    }
			  }
	         };
	         r2.setPriority(Thread.MIN_PRIORITY);
	         r2.start();	
		
	}
	
	/**
	 * Runs autoAdjust on a thread after clearing the other tools. keepChosenWindow must be set
	 * before fensterungAUS, because the teardown thread that fensterungAUS starts reads it and
	 * would otherwise reset the range the automatic window has just set.
	 */
	void AutomaticFensterung_actionPerformed(ActionEvent e) {
       doAutoAdjust = true;
       ColorPickelButtonAUS();
       distanceAUS();
	   winkelAUS();
	   zoomAUS();
	   keepChosenWindow = fensterung.isSelected();
	   fensterungAUS();
	   lupeAUS();
	   zihenAUS();
       RoiButtonsAUS();
       Thread r2 = new Thread() {
	     public void run() {
	  	    // Unless something resets autoThreshold in between, each call halves it, so repeated
	  	    // clicks narrow the window; see autoAdjust.
	  	    try {autoAdjust(imp, setup(imp));
	  	    imp.updateAndDraw();
				if (RGBImage) imp.unlock();
				if ( vorfensterung_chooser.getValue() != LvorfensterungString[0]) fensterungAUS();
	  	   	
	  	    } catch (Exception ex) {
	  	    }
	     }
    	 };
    	 r2.start();
    	 r2.setPriority(Thread.MIN_PRIORITY);
       ro = -1;rf = -1;
       System.out.println("Automatic");
	}   
    /**
     * Restores the construction range on the calling thread after clearing the other tools;
     * keepChosenWindow keeps the teardown thread started by fensterungAUS from resetting it.
     */
    void originalWiederherstellen_actionPerformed(ActionEvent e) {
    	   ColorPickelButtonAUS();
    	   distanceAUS();
    	   winkelAUS();
    	   zoomAUS();
    	   keepChosenWindow = fensterung.isSelected();
    	   fensterungAUS();
    	   lupeAUS();
    	   zihenAUS();
    	   RoiButtonsAUS();
	       doReset = true;
    	   src(imp,setup(imp));
			imp.updateAndDraw();
		if (RGBImage) imp.unlock();
    	   ro = -1;rf = -1;
	   }   
	void Eigenschaften_actionPerformed(ActionEvent e) {
			new InfoDialog(imp, ((DICOM)getImagePlus()).getComponentForDialogs());
	   }

   /**
    * Opens the histogram window dialog on a separate thread; imp must be a DICOM.
    */
   void ManualFensterung_actionPerformed(ActionEvent e) {
	  	 Thread r1 = new Thread() {
		  public void run() {
	  	    try {
				new HistogramFensterungDialog(((DICOM) getImagePlus()).getComponentForDialogs(),"WW & WL", false, imp, 2);
	  	    } catch (Exception ex) {
	  	    }
		  }
		};
		r1.start();
		r1.setPriority(Thread.MIN_PRIORITY);
		r1 = null;
   }

   private void setLocationAndSize() {
   }

   public double getInitialMagnification() {
	   return initialMagnification;
   }

   /**
    * Returns a copy of the panel's insets, so a caller that changes the returned object leaves the
    * panel's own insets alone.
    */
   public Insets getInsets() {
	   Insets insets = super.getInsets();
	   return new Insets(insets.top, insets.left, insets.bottom, insets.right);
   }

	/**
	 * Applies the range to ip and records it in the image's file info, where a failure is printed
	 * rather than thrown. A ColorProcessor gets the three-argument call only when channels differs
	 * from its initial 7.
	 */
	void setMinAndMax(ImagePlus plus, ImageProcessor ip, double minValue, double maxValue) {
				System.out.println("setMinAndMax(); min="+minValue+"; max="+maxValue);
				if (channels!=7 && ip instanceof ColorProcessor) {
					((ColorProcessor)ip).setMinAndMax(minValue, maxValue, channels);
				} else {
					ip.setMinAndMax(minValue, maxValue);
				}
				try{
					plus.getFileInfo().setMINandMAX(minValue, maxValue);
				}catch(Exception e) {e.printStackTrace();}
				
			}
	/**
	 * Only a ByteProcessor is thresholded, from max to 255 with an inverted LUT and from 0 to max
	 * otherwise; adjustBrightness calls it when the window has collapsed to a single value.
	 */
	void setThreshold(ImageProcessor ip) {
				if (!(ip instanceof ByteProcessor))
					return;
				if (((ByteProcessor)ip).isInvertedLut())
					ip.setThreshold(max, 255.0, 2);
				else
					ip.setThreshold(0.0, max, 2);
			}
	/**
	 * The dialog opens with both values at 128. After OK, the entered brightness is applied before
	 * the entered contrast, because contrast centres on the window that brightness left.
	 */
	void setMinAndMax(ImagePlus plus, ImageProcessor ip) {
				// The dialog offers two decimals for float or calibrated images and none
				// otherwise.
				Calibration cal = plus.getCalibration();
				int decimalPlaces = (ip instanceof FloatProcessor)||cal.calibrated()?2:0;
				double min2 = 128.0;
				double max2 = 128.0;
				LoginDialog gd = new LoginDialog(null, 2, DICOM.messages.getString("Manuelle_Einstellungen"), min2, max2, decimalPlaces);
				gd.setBackground(((DICOM)plus).COLOR_VOR_DRIVE_OF_BACKGROUND);
				gd.setLocation(getXDialog(), 100);
				gd.show();
			    if (gd.getOkFlag()) {
			    	// Text that does not parse keeps the default 128; the contrast value is then
			    	// cut to an int, so 150.7 becomes 150.
			    	min2 = Tools.parseDouble(gd.jTextFields[0].getText(), min2);
			    	max2 = Tools.parseDouble(gd.jTextFields[1].getText(), max2);
			    	try{
									adjustBrightness(plus,setup(plus), min2);
									adjustContrast(plus,setup(plus),(int)max2);
									plus.updateAndDraw();
									if (RGBImage) plus.unlock();
					}catch(Exception e1){}
				}
			}

  /**
   * Does nothing for a null list. Otherwise WindowManager switches off the elements on the list
   * except except_command, and then every command on the list runs in this window.
   */
  public void runFunktionDeactivation(int[] actionCommand, int except_command) {
	  if ( actionCommand == null) return;
	  WindowManager.createInstance().ausschalteAlleElementeAurDerNegativListe_mitAusnahmeVon(actionCommand,except_command);
	  runCommand(actionCommand);
  }
  /**
   * Each command runs in its own try, so a failing command is printed and the rest still run; a
   * null or empty list returns at once.
   */
  public synchronized void runCommand(int[] actionCommand) {
	 if ( actionCommand == null) return ;
		int dim = actionCommand.length;
		if ( dim == 0) return;
		for(int i=0; i< dim; i ++) {
			try {
				runCommand(actionCommand[i]);
			}catch(Exception e) {e.printStackTrace();}
		}
	 }
   /**
    * Maps one command constant onto the same canvas and image calls the buttons use, without
    * touching the buttons themselves; unknown constants are reported on the error stream, and most
    * cases swallow their exceptions.
    */
   public synchronized void runCommand(int actionCommand) 
   {

		switch(actionCommand) {
			// The invert commands only set the canvas's invert flag; unlike the invert button,
			// they leave the pixels alone.
			case CommandConstants.VISUAL_EFFECTS_INVERT_OFF: 
				INVERT = false;
				getCanvas().setInvert(false);
				getCanvas().repaint();
				break;
			// Turns off every measuring mode and text labels at once.
			case CommandConstants.MEASURE_OFF: 
				getCanvas().setDistanceMeasuring(false);
				getCanvas().setAnglesMeasuring(false);
				getCanvas().setColorPicker(false);
				getCanvas().setTextLabel(false);
				getCanvas().setCursor(Cursor.getDefaultCursor());
				getCanvas().repaint();
				break;
			case CommandConstants.MANAGE_ROI_AND_MEASUREMENTS: 
			{
					new ROIDialog(imp, ((DICOM) getImagePlus()).getComponentForDialogs());
					break;
			}
			case CommandConstants.ZOOM_MOVE_IMAGE: try { 
						getCanvas().setZihen(true);
						getCanvas().repaint();
					}catch(Exception e) {}
					break;
			case CommandConstants.ZOOM_MOVE_IMAGE_OFF: try {
						getCanvas().setZihen(false);
						getCanvas().repaint();
					}catch(Exception e) {}
					break;
			case CommandConstants.ZOOM_STEP_FREE_ON: 
					try {
						getCanvas().setCursor(Cursors.ZOOM_CURSOR);
						UNZOOM = true;
						getCanvas().setStufenloserZoom(true);
					}catch(Exception e) {}
					break;
			case CommandConstants.ZOOM_STEP_FREE_OFF: 
					try {
						getCanvas().setStufenloserZoom(false);
						getCanvas().setCursor(Cursor.getDefaultCursor());
						UNZOOM = false;
					}catch(Exception e) {}
					break;
			case CommandConstants.ZOOM_OPTIMAL: 
					try {
						ic.computeOptimalMmagnifikation();
						imp.updateAndDraw();
						if (RGBImage) imp.unlock();
					}catch(Exception e) {}
					break;
			case CommandConstants.ZOOM_100_PRO: 
					try {
						System.out.println("-------->>-----------ic.Resolution="+ic.Resolution+"; getCalibration()="+getCalibration());
						ic.imageToCenterOriginalRepresentation();
						imp.updateAndDraw();
						if (RGBImage) imp.unlock();
					}catch(Exception e) {}
					break;
			case CommandConstants.ZOOM_1_TO_1: 
					try {
						// Without a display resolution, the 1:1 zoom is skipped silently.
						if (getCalibration() != 0.0) {
							ic.setMagnificationPrecise(getCalibration()/ic.Resolution * 1.0 );
							ic.imageToCenter();
							imp.updateAndDraw();
							if (RGBImage) imp.unlock();
						}
					}catch(Exception e) {}
					break;
			case CommandConstants.GEOMETRIE_FLIP_HORIZONTAL: 
			{
					Transformer t = new Transformer();
					try {t.flip("fliph", imp);}catch(Exception e1){}
					imp.updateAndDraw();
					if (RGBImage) {imp.unlock();}
					break;
			}
			case CommandConstants.GEOMETRIE_FLIP_VERTICAL:
			{
					Transformer t = new Transformer();
					try {t.flip("flipv", imp);}catch(Exception e1){}
					imp.updateAndDraw();
					if (RGBImage) {imp.unlock();}
					break;
			}								
			case CommandConstants.LUPE_MAGNIFICATION_ON: 
					try {
						getCanvas().setLupe(true);
						getCanvas().repaint();
					}catch(Exception e) {}
					break;
			case CommandConstants.LUPE_MAGNIFICATION_OFF: 
					try {
						System.out.println("\n---RUN COMMAND: LUPE AUS----\n");
						getCanvas().setLupe(false);
						getCanvas().repaint();
					}catch(Exception e) {}
					break;
			case CommandConstants.LUPE_FILTER_INVERT: 
					try {
						System.out.println("\n---RUN COMMAND: LUPE _Invertierer an----\n");
						getCanvas().setRectangleInvertet(true);
						getCanvas().repaint();
					}catch(Exception e) {}
					break;
			case CommandConstants.LUPE_FILTER_CONTRAST: 
					try {
						System.out.println("\n---RUN COMMAND: LUPE _Invertierer an----\n");
						getCanvas().setRectangleFilterContrast(true);
						getCanvas().repaint();
					}catch(Exception e) {}
					break;
			case CommandConstants.LUPE_FILTER_SMOOTH: 
					try {
						System.out.println("\n---RUN COMMAND: LUPE _Invertierer an----\n");
						getCanvas().setRectangleFilterSmooth(true);
						getCanvas().repaint();
					}catch(Exception e) {}
					break;
			case CommandConstants.LUPE_FILTER_SHARP: 
					try {
						System.out.println("\n---RUN COMMAND: LUPE _Invertierer an----\n");
						getCanvas().setRectangleFilterSharp(true);
						getCanvas().repaint();
					}catch(Exception e) {}
					break;
			case CommandConstants.LUPE_FILTER_OFF: 
					try {
						System.out.println("\n---RUN COMMAND: LUPE -FILTER (alle) AUS----\n");
						getCanvas().setLupe(false);
						getCanvas().setRectangleInvertet(false);
						getCanvas().setRectangleFilterContrast(false);
						getCanvas().setRectangleFilterSharp(false);
						getCanvas().setRectangleFilterSmooth(false);
						getCanvas().repaint();
					}catch(Exception e) {}
					break;
			// ROI_4 and ROI_FREE set the same tool ids, 0 and 3, as the rectangle and free polygon
			// buttons.
			case CommandConstants.ROI_4:
					try {
						imp.killRoi();
						getCanvas().setCursor(Cursors.ROI_4_CURSOR);
					}catch(Exception e) {}
					currentID = 0;
					break;
			case CommandConstants.ROI_FREE:
					try {
						imp.killRoi();
						getCanvas().setCursor(Cursors.ROI_1000_CURSOR);
					}catch(Exception e) {}
					currentID = 3;
					break;
			case CommandConstants.ROI_TEXT:
					getCanvas().setTextLabel(true);
					break;
			case CommandConstants.ROI_OFF:
					currentID = -999;
					imp.killRoi();
					getCanvas().setCursor(Cursor.getDefaultCursor());
					getCanvas().repaint();
					break;
			case CommandConstants.MEASURE_DISTANCE:
					getCanvas().setDistanceMeasuring(true);
					getCanvas().setCursor(Cursors.DISTANZ_CURSOR);
					break;
			case CommandConstants.MEASURE_ANGLE:
					getCanvas().setAnglesMeasuring(true);
					getCanvas().setCursor(Cursors.WINKEL_CURSOR);
					break;
			case CommandConstants.MEASURE_PIXEL_VALUE: 
					getCanvas().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					getCanvas().setColorPicker(true);
					getCanvas().repaint();
					break;
			case CommandConstants.VISUAL_EFFECTS_INVERT_ON: INVERT = true;
					getCanvas().setInvert(true);
					getCanvas().repaint();
					break;
			// Like the Restore button, but without clearing the other tools.
			case CommandConstants.VISUAL_EFFECTS_ORIGINAL:
					try {
						doReset = true;
						src(imp,setup(imp));
						imp.updateAndDraw();
						if (RGBImage) imp.unlock();
						ro = -1;rf = -1;
					} catch (Exception ex) {ex.printStackTrace();} 
					break;
			// These call the same set-up and teardown as the mouse windowing button; each ON adds
			// a listener pair and each OFF removes one.
			case CommandConstants.VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_ON: 
					mouseControlledWindowLevelChangingOn();
					break;
			case CommandConstants.VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_OFF: 
					mouseControlledWindowLevelChangingOff();
					break;	
			// Keeps one Undo recovery point before equalising, so HISTO_EQUALISATION_OFF can put
			// the pixels back; a second ON replaces the point with the current, already equalised
			// image.
			case CommandConstants.VISUAL_EFFECTS_HISTO_EQUALISATION_ON: 
					try {
						if (recovery==null) recovery = new Undo();
						recovery.reset();
						recovery.setRecoveryPoint(Undo.UNDO_TRANSFORMATION,imp);
						System.out.println("Histogrammausgleich");
						getCanvas().setCursor(new Cursor(Cursor.WAIT_CURSOR));
						new HistoEqual().HistoAdjustment(imp, "HE", false, 0.5);
						getCanvas().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}catch(Exception e) {e.printStackTrace(); getCanvas().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));}
					break;
			case CommandConstants.VISUAL_EFFECTS_HISTO_EQUALISATION_OFF: 
					// Restores only when an earlier ON created the Undo object, then clears the
					// point.
					if (recovery!=null) {recovery.doRecovery(imp); recovery.reset();}
					break;
			case CommandConstants.VISUAL_EFFECTS_WINDOW_LEVEL_VISUAL_ON_HISTOGRAM: 
					try {
						new HistogramFensterungDialog(((DICOM) imp).getComponentForDialogs(),"WW & WL", false, imp, 2);
					}catch(Exception e) {e.printStackTrace();}
					break;
			// autoAdjust halves autoThreshold on each repeat, so calling this several times
			// narrows the window step by step.
			case CommandConstants.VISUAL_EFFECTS_AUTO_CONTRAST: 
					try{autoAdjust(imp, setup(imp) );
						imp.updateAndDraw();
						if (RGBImage) imp.unlock();
					}catch(Exception e){}
					ro = -1;rf = -1;
					break;
			case CommandConstants.COMMON_CURSOR_ARROW_ON: 
					getCanvas().setCursor(Cursors.PFEIL_GROSS_CURSOR);
					break;
			case CommandConstants.COMMON_CURSOR_ARROW_OFF: 
					getCanvas().setCursor(Cursor.getDefaultCursor());
					break;
			case CommandConstants.COMMON_SHOW_INFO: 
			{
					new InfoDialog(imp, ((DICOM)getImagePlus()).getComponentForDialogs());
					break;
			}
			case CommandConstants.COMMON_SAVE_AS: 
					new ConverterFrame(((DICOM)getImagePlus()), getImagePlus().getTitle(),getImagePlus().getStackSize());
					break;
			case CommandConstants.COMMON_OVERLAYS_ON:
					getCanvas().DrawInfo = true;
					getCanvas().repaint();
					break;
			case CommandConstants.COMMON_OVERLAYS_OFF:
					getCanvas().DrawInfo = false;
					getCanvas().repaint();
					break;
			case CommandConstants.VISUAL_EFFECTS_USE_FOR_ALL:
			{
					JOptionPane op = new JOptionPane(DICOM.getReplacedString(DICOM.messages.getString("aufAlleEbenen"), "{}", imp.getStackSize()+""), JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_OPTION);
					op.setLocale(DICOM.currentLocale);
					op.updateUI();
					JDialog dragDialog = op.createDialog(((DICOM)getImagePlus()).getComponentForDialogs(), DICOM.messages.getString("Wahrnung"));
					dragDialog.setLocation(((DICOM)getImagePlus()).getComponentForDialogs().getLocation().x+100, 100);
					dragDialog.show();
					int selectedValue = -1;
					// The value returned by the option pane is read as text; a closed pane has none
					// and counts as -1. 0 is OK_OPTION, and only that applies the table to the image.
					if ((op.getValue() == null ? selectedValue : (new Integer(op.getValue().toString())).intValue()) == JOptionPane.OK_OPTION) {
						apply(imp,imp.getProcessor());
						imp.updateAndDraw();
					}
					break;
			}
			case CommandConstants.MEASURE_SAVE:
					try {
						// Writes the canvas's drawable objects as XML using the image's directory
						// and file name; failures are dropped.
						ExtendedDrawableObjectManagerFactory.writeToXML(getCanvas().getExtendedDrawableObjectManager(), ((DICOM)imp).getInfo().directory, ((DICOM)imp).getInfo().fileName);
					}catch(Exception e) {}
					break;
		   	    	default:System.err.println("Operand noch nicht umgezogen:"+ actionCommand); break;
		 }
							
	
	}	
   /**
    * No command takes a String array; every call just reports the number on the error stream.
    */
   public synchronized void runCommand(int actionCommand, String[] parameter) 
   {

		switch(actionCommand) {
			 default:System.err.println("Operand noch nicht umgezogen:"+ actionCommand+" und die Parameter"); return;
		 }
							
	
	}	
  /**
   * The accepted commands parse their argument as an int, pass it to the canvas and record it with
   * setCoomandWithArguments; if parsing fails, nothing is stored. LUPE_RESIZE and
   * LUPE_MAGNIFICATION_REFACTOR expect a String, and LUPE_FILTER_REFACTOR expects an
   * ExtendedString.
   */
  public synchronized void runCommand(int actionCommand, Object arguments) 
  {

		switch(actionCommand) {
			case CommandConstants.LUPE_RESIZE: 
				
														try {
															getCanvas().setLupeBignes(Integer.parseInt((String)arguments));
															setCoomandWithArguments(actionCommand,arguments);
														}catch(Exception e) {}
		                                        				break;
			case CommandConstants.LUPE_MAGNIFICATION_REFACTOR: 
                                                                									try {
																										getCanvas().setLupeFactor(Integer.parseInt((String)arguments));
																										setCoomandWithArguments(actionCommand,arguments);
																									}catch(Exception e) {}
		                                     							                              	            break;
			case CommandConstants.LUPE_FILTER_REFACTOR: 
		
													try {
														getCanvas().setFilterFactor(Integer.parseInt(((ExtendedString)arguments).getContent()));
														setCoomandWithArguments(actionCommand,arguments);
													}catch(Exception e) {}
		                                        	break;
		 	    	default:
			             System.err.println("Operand noch nicht umgezogen:"+ actionCommand+" und die Parameter"); break;
				
		 }
							
	
	}	

/**
 * Moves the window centre by the slider value and keeps its width. With defaults 0 and 255,
 * sliderRange 256 and cvalue 128, the centre is 255 × 128/256 = 127.5, so a width of 255 gives 0
 * to 255; cvalue 64 gives centre 191.25 and 63.75 to 318.75. The result stays in min and max for
 * adjustContrast to use next.
 */
void adjustBrightness(ImagePlus plus, ImageProcessor ip, double cvalue) {
	double center, width;
	double slope=1.0, intercept=1.0;
	center = defaultMin+(defaultMax-defaultMin)*((sliderRange-cvalue)/sliderRange);
	width = max-min;
	min = center - (width/2.0);
	max = center + (width/2.0);
	setMinAndMax(plus, ip, min, max);
	System.out.println("%%%%%%%%-------------adjustBrightness---defaultMax="+defaultMax+"; defaultMin= "+defaultMin+"--min="+min+", max="+max+", center="+center+", width="+width+", cvalue="+cvalue);
	if (min==max)
		setThreshold(ip);
	if (RGBImage) doMasking(plus, ip);
}

/**
 * Keeps the centre of min and max and sets the width to the default range divided by a slope, with
 * mid at 128. For a range of 255: cvalue 64 gives slope 0.5 and width 510, 128 gives 1 and width
 * 255, and 192 gives 128/64 = 2 and width 127.5. A cvalue of 256 divides by zero into an infinite
 * slope, collapsing the window to its centre; 0 or less leaves min and max unchanged.
 */
void adjustContrast(ImagePlus plus, ImageProcessor ip, int cvalue) {
    double slope;
	double center = min+(max-min)/2.0;
	double range = defaultMax-defaultMin;
	double mid = sliderRange/2;
	if (cvalue<=mid)
        slope = cvalue/mid;
    else
        slope = mid/(sliderRange-cvalue);
    if (slope>0.0) {
		min = center-0.5*range/slope;
		max = center+0.5*range/slope;
    }
	System.out.println("%%%%%%%%-------------adjustContrast----defaultMax="+defaultMax+"; defaultMin= "+defaultMin+"--min="+min+", max="+max+", center="+center+", cvalue="+cvalue);
	setMinAndMax(plus, ip,min, max);
	if (RGBImage) doMasking(plus, ip);
}
/**
 * Same contrast computation as adjustContrast, without the logging.
 */
void adjustContrastBrightness(ImagePlus plus, ImageProcessor ip, int cvalue, double bvalue) {
    double slope;
	double center = min+(max-min)/2.0;
	double range = defaultMax-defaultMin;
	double mid = sliderRange/2;
	if (cvalue<=mid)
        slope = cvalue/mid;
    else
        slope = mid/(sliderRange-cvalue);
    if (slope>0.0) {
		min = center-0.5*range/slope;
		max = center+0.5*range/slope;
    }
	setMinAndMax(plus, ip,min, max);
	if (RGBImage) doMasking(plus, ip);
}

	 public boolean isRGBImage() {
		   return RGBImage;
	}

	/**
	 * Picks the window from the histogram. autoThreshold starts at 0 and becomes 5000; each later
	 * call halves it (2500, 1250, … 9) and the call after 9 returns to 5000, while reset, src and
	 * setupNewImage set it back to 0. For 512 × 512 pixels and 5000, the threshold is 262144/5000
	 * = 52, and the window spans the first and last of the 256 bins holding more than that.
	 */
	void autoAdjust(ImagePlus plus, ImageProcessor ip) {
		// For type 4 images, the snapshot is restored first so the statistics see the original
		// pixels.
		if (RGBImage)
			ip.reset();
		Calibration cal = plus.getCalibration();
		// The calibration is removed while measuring, so the histogram is built from raw values,
		// and then put back.
		plus.setCalibration(null);
		ImageStatistics stats = plus.getStatistics();
		plus.setCalibration(cal);
		int[] histogram = stats.histogram;
		if (autoThreshold<10)
			autoThreshold = 5000;
		else
			autoThreshold /= 2;
		int threshold = stats.pixelCount/autoThreshold;
		int i = -1;
		boolean found = false;
		int count;
		do {
			i++;
			count = histogram[i];
			if (count>threshold) found = true;
		} while (!found && i<255);
		int hmin = i;
		found = false;
		i = 256;
		do {
			i--;
			count = histogram[i];
			if (count>threshold) found = true;
		} while (!found && i>0);
		int hmax = i;
		// If no bin passes from either side, hmin ends at 255 and hmax at 0, and the range is
		// reset to the defaults. A window of a single value falls back to the image's full minimum
		// and maximum.
		if (hmax>=hmin) {
			plus.killRoi();
			min = stats.histMin+hmin*stats.binSize;
			max = stats.histMin+hmax*stats.binSize;
			if (min==max) {min=stats.min; max=stats.max;}
			setMinAndMax(plus, ip, min, max);
 		} else {
			reset(plus, ip);
 		}
	}

	/**
	 * Burns the current window into the pixels. The image lock is taken first, and if another
	 * holder has it nothing happens. Type 4 images go through applyRGBStack or reset, other types
	 * except 0 are refused with a message, and 8-bit images get a lookup table. Every path that
	 * took the lock releases it before returning.
	 */
	void apply(ImagePlus plus, ImageProcessor ip) {
		// For type 4 images, any existing lock is released first so that lock below can succeed.
		if (RGBImage)
			plus.unlock();
		if (!plus.lock())
			return;
		if (plus.getType()==4) {
			if (plus.getStackSize()>1)
				applyRGBStack(plus);
			else {
				reset(plus, ip);
				plus.changes = true;
			}
			plus.unlock();
			return;
		}
		if (plus.getType()!=0) {
			System.out.println("Apply requires an 8-bit grayscale image or an RGB stack");
			plus.unlock();
			return;
		}
		int[] table = new int[256];
		int tableMin = (int)ip.getMin();
		int tableMax = (int)ip.getMax();
		// Values at or below the table minimum map to 0, at or above the maximum to 255, and in
		// between they scale linearly: with 50 and 150, value 100 maps to (50/100) × 255 = 127.
		// When minimum and maximum are equal, every value falls into one of the first two cases,
		// so no division by zero occurs.
		for (int t=0; t<256; t++) {
			if (t<=tableMin)
				table[t] = 0;
			else if (t>=tableMax)
				table[t] = 255;
			else
				table[t] = (int)(((double)(t-tableMin)/(tableMax-tableMin))*255.0);
		}
		// For a stack, the table is applied to every slice through StackProcessor; the range is
		// then reset because the pixels now carry the window.
		if (plus.getStackSize()>1) {
			ImageStack stack = plus.getStack();
			new StackProcessor(stack, ip).applyTable(table);
		} else
			ip.applyTable(table);
		reset(plus, ip);
		plus.changes = true;
		plus.unlock();
	}

	/**
	 * Sets min and max on every slice but the current one, which already shows them, then returns
	 * to it; with 3 slices and slice 2 current, slices 1 and 3 are visited.
	 */
	void applyRGBStack(ImagePlus plus) {
		int current = plus.getCurrentSlice();
		int n = plus.getStackSize();
		for (int t=1; t<=n; t++) {
			if (t!=current) {
				plus.setSlice(t);
				setMinAndMax(plus, plus.getProcessor(), min, max);
			}
		}
		plus.setSlice(current);
		plus.changes = true;
	}

	/**
	 * Assigns the colour to DICOM's static text colour, which every window shares; nothing is
	 * repainted here.
	 */
	public void updateBuckgroundColor(Color color) {
		 DICOM.COLOR_VOR_DRIVE_OF_TEXT_ON_IMAGE = color;
	}
	
   public void paint(Graphics g) { }
   /**
    * Shows ZihenButton only when the visible source rectangle, scaled by the magnification, is
    * wider or taller than the painted canvas, for example 512 × 2 = 1024 against 800; otherwise
    * the button is deselected and hidden.
    */
   public void controlZihenButton() {
    	System.out.println("controlZihenButton():\nWIRKL H="+ic.getWirklicheHoecheDesGemahltenCanvas()+"\n"+
    	   				"WIRKL W:"+ic.getWirklicheBreiteDesGemahltenCanvas()+"\n"+"MAGN:"+ic.getMagnification());
	    if ( ic != null) {
	    		try {
	    			if ( (ic.getSrcRect().width * ic.getMagnification() > ic.getWirklicheBreiteDesGemahltenCanvas())
	    					||
	    				 ( ic.getSrcRect().height * ic.getMagnification() > ic.getWirklicheHoecheDesGemahltenCanvas())) 
	    			{
	    				try{ZihenButton.setVisible(true);}catch(Exception e1){e1.printStackTrace();}
	    			}else {
	    				try {
	    					if (ZihenButton.isSelected()) ZihenButton.setSelected(false);
	    					ZihenButton.setVisible(false);
	    				}catch(Exception e){ e.printStackTrace();}
	    			}
	    		}catch(Exception e) {e.printStackTrace();}
	    	}
    	
    }
   /**
    * Sets the values read by getBrightness and getContrast back to -1; this class never stores
    * other values in them.
    */
   public void ausBrightnessContrast() {
	   ro = -1;rf = -1;
   }
   public int getBrightness() {
	   return ro;
   }
   public int getContrast() {
	   return rf;
   }
   
boolean doAutoAdjust, doReset, doSet;
boolean RGBImage,done;
/**
 * The working window used by adjustBrightness, adjustContrast, applyRGBStack and setThreshold;
 * autoAdjust, reset and setupNewImage overwrite it.
 */
private double min=0.0, max=255.0;
/**
 * previousType and previousImageID let setup detect a new image, and autoThreshold is the divisor
 * that autoAdjust halves.
 */
private int previousType, autoThreshold, previousImageID;
Object previousSnapshot;
int zugabe = 0;
/**
 * defaultMin and defaultMax are the range that reset returns to: 0 to 255 for 8-bit and type 4
 * images, the data range for 16-bit and float.
 */
private double previousMin, previousMax, defaultMin, defaultMax;
int channels = 7;
double srcMin=0.0D, srcMax=255.0D;
public boolean adaptiveFensterungAnwenden = false;

/**
 * sliderRange 256 scales the brightness and contrast values, and indX and indY hold the last
 * pointer position during mouse windowing.
 */
int sliderRange = 256, indX = 0, indY = 0;
int ro = -1, rf = -1;
public boolean FENSTERUNG_AN = false;
/**
 * Set by a preset, Auto or Restore while mouse windowing is on, so the next teardown keeps their
 * range; activation of windowing clears it.
 */
boolean keepChosenWindow = false;
public boolean running;
/**
 * Tool id reported by getToolId: 0 for the rectangle ROI tool, 3 for the free polygon and -999 for
 * none.
 */
private int currentID = -999;
Graphics gra;
/**
 * The range shared by the presets and mouse windowing; the drag handlers move it and the release
 * handler applies it to the full image.
 */
double MINIMUM =0, MAXIMUM =0;
WindowingController wcontroll;
double STEP_RESOLUTION_W = 1;
/**
 * Guards the release handler's update; see lock, unlock and isLocked.
 */
protected boolean locked=false;
/**
 * Shared by all instances and calls of d2s; each call that needs another digit count re-applies
 * the pattern, and dfDigits records the one in effect.
 */
private static DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
private static int dfDigits = 2;

	/**
	 * Only clears running and reports success; it does not dispose of any component.
	 */
	public boolean close() {
		running = false;
		return true;
	}

	/**
	 * Returns true only when it took the flag; a second lock without an unlock returns false.
	 */
	protected synchronized boolean lock() {
		if (!locked) {
			locked = true;
			return true;
		}
		return false;
	}

	/**
	 * Clears the flag and returns true whether or not it was set.
	 */
	protected synchronized boolean unlock() {
		if (locked) {
			locked = false;
			return true;
		}
		return true;
	}

	protected synchronized boolean isLocked() {
		return locked;
	}

	public ImagePlus getImagePlus() {
		return imp;
	}

	public double getCalibration() {
		return calibration;
	}

	void setImagePlus(ImagePlus imp) {
		this.imp = imp;
		repaint();
	}

	public ImageCanvas getCanvas() {
		return ic;
	}

	public boolean isClosed() {
		return closed;
	}

	/**
	 * Reacts only to WindowManager with a non-null argument, which must be an ImageWindow: the
	 * window equal to it becomes active, and any other window becomes inactive.
	 */
	public void update(Observable observable, Object o) {
		if (observable instanceof WindowManager) {
			System.out.println("BUMM..");
			if (o != null) {
				System.out.println("ImageWindow ------------------------4030");
				if (((ImageWindow)o).equals(this)) {
					System.out.println("<<<<<<<<<<<this.setActiv(TRUE);");
					setActiv(true);
				} else {
					System.out.println("<<<<<<<<<<<<<<<<< this.setActiv(FALSE);");
					setActiv(false);
				}
			}
		}
	}

/**
 * Unregisters the window from WindowManager, drops its references and finalises the JButtonXXL
 * children of the button panel; each step catches its own failures, so super.finalize still runs.
 */
public void finalize() throws Throwable {
	try{
		WindowManager.createInstance().removeImageWindow(this);
	}catch(Exception ex_val) {ex_val.printStackTrace();}
	imp = null;
	ic = null;
	subJComponent = null;
	int t = 0;
	Component[] comp = null;
	try{
		try{
			t = forStandartButton.getComponentCount();
			comp = forStandartButton.getComponents();
		}catch(Exception ox) {}
		if ( comp != null) {
			for(int k=0; k<t; k++) {
				if ( comp[k] instanceof JButtonXXL) ((JButtonXXL)comp[k]).finalize();
				comp[k] = null;
			}
		}
		comp = null;
	}catch(Exception base_ee) {base_ee.printStackTrace();}
	forStandartButton = null;
	System.out.println("++++++++++++++++ finalize in imageWindow");
	super.finalize();
}

public void mouseMoved (int xn,int yn) { 
		imp.mouseMoved(xn,yn);
  }

public String toString() {
	return imp.getTitle();
}
  

public int getToolId() {
	return currentID;
}

/**
 * Restores from the snapshot the pixels the ROI mask excludes, so a window change on a type 4
 * image affects only the ROI; without a mask nothing happens.
 */
void doMasking(ImagePlus plus, ImageProcessor ip) {
 	ImageProcessor mask = plus.getMask();
 	if ( mask!= null)
 		ip.reset(mask);
}

/**
 * Applies the range captured in the constructor rather than the current defaults, after restoring
 * the snapshot of type 4 images, and records it in the file info.
 */
void src(ImagePlus plus, ImageProcessor ip) {
	if (RGBImage)
		ip.reset();
	ip.setMinAndMax(srcMin, srcMax);
	try{
		((DICOM)plus).getFileInfo().setMINandMAX(srcMin, srcMax);
	}catch(Exception e) {e.printStackTrace();}
	autoThreshold = 0;
}

/**
 * Returns to the default range: 16-bit and float processors recompute it from their data each
 * time, and other types reuse defaultMin and defaultMax from setupNewImage. Both src and reset
 * zero autoThreshold, so the next autoAdjust starts again at 5000.
 */
void reset(ImagePlus plus, ImageProcessor ip) {
	if (RGBImage)
		ip.reset();
	if ((ip instanceof ShortProcessor) || (ip instanceof FloatProcessor)) {
		ip.resetMinAndMax();
		defaultMin = ip.getMin();
		defaultMax = ip.getMax();
	}	
	min = defaultMin;
	max = defaultMax;
	ip.setMinAndMax(min, max);
	try{
		((DICOM)plus).getFileInfo().setMINandMAX(min, max);
	}catch(Exception e) {e.printStackTrace();}
	autoThreshold = 0;
}
/**
 * Re-initialises state for a new image. The old window goes to previousMin and previousMax, a type
 * 4 image gets a fresh snapshot that later identifies it, and the defaults are chosen by processor
 * type. The processor's current range, or 0 to 255 for type 4, becomes the window.
 */
void setupNewImage(ImagePlus plus, ImageProcessor ip) {
	previousMin = min;
	previousMax = max;
	if (RGBImage) {
		ip.snapshot();
		previousSnapshot = ((ColorProcessor)ip).getSnapshotPixels();
	} else
		previousSnapshot = null;
	double min2 = ip.getMin();
	double max2 = ip.getMax();
	if (plus.getType() == 4) {
		min2 = 0.0;
		max2 = 255.0;
	}
	if ((ip instanceof ShortProcessor) || (ip instanceof FloatProcessor)) {
		ip.resetMinAndMax();
		defaultMin = ip.getMin();
		defaultMax = ip.getMax();
	} else {
		defaultMin = 0.0;
		defaultMax = 255.0;
	}
		
	setMinAndMax(plus, ip, min2, max2);
	min = ip.getMin();
	max = ip.getMax();
	autoThreshold = 0;
}

/**
 * Every tool calls this before touching the processor. It refreshes RGBImage, which the later
 * unlock checks read, and re-runs setupNewImage when the image ID or type changes or when a type 4
 * image's snapshot array is no longer the one recorded.
 */
ImageProcessor setup(ImagePlus plus) {
	ImageProcessor ip = plus.getProcessor();
	int type = plus.getType();
	RGBImage = type==4;
	boolean snapshotChanged = RGBImage && previousSnapshot!=null && ((ColorProcessor)ip).getSnapshotPixels()!=previousSnapshot;
	if (plus.getID()!=previousImageID || snapshotChanged || type!=previousType)
		setupNewImage(plus, ip);
	previousImageID = plus.getID();
	previousType = type;
	return ip;
}

	/**
	 * Places dialogs 100 pixels in for the left or single frame and at half the screen width plus
	 * 100 for the right frame, for example 1060 on a 1920-wide screen; any other setting gives 0.
	 */
	public static int getXDialog() {
	    int x = 0;
	    Dimension du =    Toolkit.getDefaultToolkit().getScreenSize();
	    if(DICOM.DIALOG_FRAME_POSITION == DICOM.DUAL_FRAME_LINKS) x = 100;
	    else if(DICOM.DIALOG_FRAME_POSITION == DICOM.DUAL_FRAME_RECHTS) x = (du.width/2)+100;
	    else if(DICOM.DIALOG_FRAME_POSITION == DICOM.SINGULAR_FRAME) x = 100;
	  	return x;
	}

	/**
	 * Two decimal places.
	 */
	public static String d2s(double n) {
		return d2s(n, 2);
	}

	/**
	 * Rounds the absolute value with Math.round and then restores the sign, so halves go away from
	 * zero; -3.14159 with 2 places gives -3.14, and Float.MAX_VALUE returns "3.4e38". For more
	 * than 8 or fewer than 0 places the pattern stays as it was, while the rounding still uses the
	 * requested count.
	 */
	public static String d2s(double n, int decimalPlaces) {
		if (n == Float.MAX_VALUE)
			return "3.4e38";
		boolean negative = n < 0.0;
		if (negative)
			n = -n;
		double rounded = Math.round(n * Math.pow(10.0, decimalPlaces)) / Math.pow(10.0, decimalPlaces);
		if (negative)
			rounded = -rounded;
		if (decimalPlaces != dfDigits) {
			switch (decimalPlaces) {
				case 0: df.applyPattern("0"); dfDigits = 0; break;
				case 1: df.applyPattern("0.0"); dfDigits = 1; break;
				case 2: df.applyPattern("0.00"); dfDigits = 2; break;
				case 3: df.applyPattern("0.000"); dfDigits = 3; break;
				case 4: df.applyPattern("0.0000"); dfDigits = 4; break;
				case 5: df.applyPattern("0.00000"); dfDigits = 5; break;
				case 6: df.applyPattern("0.000000"); dfDigits = 6; break;
				case 7: df.applyPattern("0.0000000"); dfDigits = 7; break;
				case 8: df.applyPattern("0.00000000"); dfDigits = 8; break;
				default: break;
			}
		}
		return df.format(rounded);
	}
}
