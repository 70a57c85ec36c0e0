/*
 * Builds a tool box with seven controls, four plain buttons and three toggles, each bound to an
 * icon and a command constant. It starts expanded. The sizing constructor rounds parts over
 * buttons per line up to get the content lines, hides auf_alle_anwenden before adding it, and
 * fixes the outer panel's height at two rows.
 */
package geva.gui.ViewerControls;

import geva.DICOM;
import geva.gui.Icons;

import java.awt.Dimension;
import java.awt.FlowLayout;

public class JToolBoxLutOperations extends JToolBox 
{

   FlowLayout fl = new FlowLayout(FlowLayout.LEFT,1,1);
   int buttons_per_line = 4;
  
   JButtonXXL_C original_reconstruct;
   JButtonXXL_C automatic;
   JButtonXXL_C auf_alle_anwenden;
   JButtonXXL_C windowing_auf_histogramm;
   JToggleButtonXXL_C fensterung_free_mouse;
   JToggleButtonXXL_C histogram_equalisation;
   JToggleButtonXXL_C inverter;
  /**
   *   Erzeugt eine neue ToolBox.
   */
  public JToolBoxLutOperations()
  {
    super(EXPAND, DICOM.messages.getString("f_f"));
  }
  
  
  public JToolBoxLutOperations(int parts, int buttons, int size)
  {
    super(EXPAND, DICOM.messages.getString("f_f"));

    buttons_per_line = buttons;
    int rows = 2; int lines;

    // For example, 7 parts at 4 per line give 7%4=3, so lines is 7/4+1=2, and the content panel
    // prefers 4*size+10 by 2*size+5.
    if ( (parts%buttons_per_line) > 0 )
      lines = (parts/buttons_per_line) + 1;
    else
      lines = (parts/buttons_per_line);

    this.getControlPanel().setPreferredSize(new Dimension(buttons_per_line*size+10,
						   size*lines+5));

    original_reconstruct = new JButtonXXL_C(this,Icons.VIEWER_WINDOWING_RECOVERY ,
                                     CommandSetConstants.C_VISUAL_EFFECTS_ORIGINAL, size);					 

    automatic = new JButtonXXL_C(this,Icons.VIEWER_WINDOWING_AUTO_CONTRAST ,
                                      CommandSetConstants.C_VISUAL_EFFECTS_AUTO_CONTRAST, size);

    auf_alle_anwenden = new JButtonXXL_C(this,Icons.VIEWER_WINDOWING_USE_FOR_ALL ,
                                      CommandSetConstants.C_VISUAL_EFFECTS_USE_FOR_ALL_SLICES, size);
				      
    windowing_auf_histogramm = new JButtonXXL_C(this,Icons.VIEWER_WINDOWING_SCROLL_ON_HISTOGRAM ,
                                      CommandSetConstants.C_VISUAL_EFFECTS_WINDOW_LEVEL_VISUAL_ON_HISTOGRAM, size);
				      
    fensterung_free_mouse = new JToggleButtonXXL_C(this,Icons.VIEWER_WINDOWING_MOUS_WINDOWING ,
                                      CommandSetConstants.C_VISUAL_EFFECTS_WINDOW_LEVEL_MOUS_ON, size);

    histogram_equalisation = new JToggleButtonXXL_C(this,Icons.VIEWER_WINDOWING_HISTO_EQUAL ,
                                      CommandSetConstants.C_VISUAL_EFFECTS_HISTO_EQUALISATION_ON, size);

    inverter = new JToggleButtonXXL_C(this,Icons.VIEWER_WINDOWING_INVERT ,
                                      CommandSetConstants.C_VISUAL_EFFECTS_INVERT_ON, size);
				      
    // FlowLayout leaves invisible components out of the layout, so this button takes no visible
    // slot, yet it still ends up in content. The visible controls number six.
    auf_alle_anwenden.setVisible(false);				      				      				      


    // The add order sets the visual order; auf_alle_anwenden is added fifth but stays invisible.
    this.addToContent(original_reconstruct, null);
    this.addToContent(automatic, null);
    this.addToContent(windowing_auf_histogramm, null);
    this.addToContent(fensterung_free_mouse, null);
    this.addToContent(auf_alle_anwenden, null);
    this.addToContent(histogram_equalisation, null);
    this.addToContent(inverter, null);
    
    this.getControlPanel().updateUI();    
    this.contentRootScrollPane.updateUI();
    
    // The outer height is fixed at two rows: size 24 gives 24*2+10=58 pixels.
    rows_number = 2;    
    panelX.setPreferredSize(new Dimension(size*buttons_per_line+3*buttons_per_line,
                                            size*rows_number+10));
    panelX.updateUI();
    updateUI();

    
  }
  
}
