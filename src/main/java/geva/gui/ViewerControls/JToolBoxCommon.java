/*
 * Builds a general tool box with four controls, two toggles and two plain buttons, each bound to
 * an icon and a command constant. It starts expanded. The sizing constructor works out the content
 * lines by rounding parts divided by buttons per line up, then fixes the outer panel's height at
 * exactly one row.
 */
package geva.gui.ViewerControls;

import geva.DICOM;
import geva.gui.Icons;

import java.awt.Dimension;
import java.awt.FlowLayout;

public class JToolBoxCommon extends JToolBox 
{
   FlowLayout fl = new FlowLayout(FlowLayout.LEFT,1,1);
   int buttons_per_line = 4;
  
   JToggleButtonXXL_C showOverlays;
   JButtonXXL_C showHeaderInfo;
   JButtonXXL_C saveAs;
   JToggleButtonXXL_C showPfeilCursor;
  
  /**
   *   Erzeugt eine neue ToolBox.
   */
  public JToolBoxCommon()
  {
    super(EXPAND, DICOM.messages.getString("com"));
  }
  
  
  public JToolBoxCommon(int parts, int buttons, int size)
  {
    super(EXPAND, DICOM.messages.getString("com"));

    buttons_per_line = buttons;
    int rows = 1; int lines;

    // This rounds up: 4 parts at 4 per line give 1 line, and 5 parts would give 2.
    if ( (parts%buttons_per_line) > 0 )
      lines = (parts/buttons_per_line) + 1;
    else
      lines = (parts/buttons_per_line);

    this.getControlPanel().setPreferredSize(new Dimension(buttons_per_line*size+10,
						   size*lines+5));

    showOverlays = new JToggleButtonXXL_C(this,Icons.VIEWER_COMMON_OVERLAY ,
                                     CommandSetConstants.C_COMMON_OVERLAYS_ON, size);					 

    showHeaderInfo = new JButtonXXL_C(this,Icons.VIEWER_COMMON_HEADER_INFO ,
                                      CommandSetConstants.C_COMMON_SHOW_INFO, size);
				      
    saveAs = new JButtonXXL_C(this,Icons.VIEWER_COMMON_SAVE_AS ,
                                      CommandSetConstants.C_COMMON_SAVE_AS, size);
				      
    showPfeilCursor = new JToggleButtonXXL_C(this,Icons.VIEWER_COMMON_PFEIL_CURSOR ,
                                      CommandSetConstants.C_COMMON_CURSOR_ARROW_ON, size);
				      
    this.addToContent(showOverlays, null);
    this.addToContent(showHeaderInfo, null);
    this.addToContent(saveAs, null);
    this.addToContent(showPfeilCursor, null);
    
    this.getControlPanel().updateUI();    
    this.contentRootScrollPane.updateUI();
    
    // For one row with size 24 and 4 per line, panelX prefers 4*24+12=108 by 24+10=34 pixels, no
    // matter what lines is.
    rows_number = 1;    
    panelX.setPreferredSize(new Dimension(size*buttons_per_line+3*buttons_per_line,
                                            size*rows_number+10));
    panelX.updateUI();
    updateUI();

    
  }
  
}
