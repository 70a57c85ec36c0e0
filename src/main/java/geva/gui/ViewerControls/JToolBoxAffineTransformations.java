/*
 * Fills a tool box with seven controls, toggles and plain buttons, each given this box, an icon, a
 * command constant and a size. The box starts expanded. The three-argument constructor sizes the
 * content panel from the number of parts and the buttons per line, and hides Zoom100 unless a
 * display resolution system property gives a nonzero value. The outer panel's size is then fixed
 * for two rows.
 */
package geva.gui.ViewerControls;

import geva.DICOM;
import geva.gui.Icons;

import java.awt.Dimension;
import java.awt.FlowLayout;

public class JToolBoxAffineTransformations extends JToolBox 
{
   FlowLayout fl = new FlowLayout(FlowLayout.LEFT,1,1);
   int buttons_per_line = 4;
    
   JToggleButtonXXL_C stufenloserZoom;
   JButtonXXL_C optZoom;
   JButtonXXL_C noZoom;
   JButtonXXL_C Zoom100;
   JToggleButtonXXL_C ZihenButton;
   JButtonXXL_C mirrorv;
   JButtonXXL_C mirrorh;
  
   double calibration = 0;
   
  /**
   *   Erzeugt eine neue ToolBox.
   */
  public JToolBoxAffineTransformations()
  {
    super(EXPAND, DICOM.messages.getString("z_t"));
  }
  
  
  public JToolBoxAffineTransformations(int parts, int buttons, int size)
  {
    super(EXPAND, DICOM.messages.getString("z_t"));
    // The property's text up to the first "/" is parsed as a double, and text that is not a number
    // throws NumberFormatException out of the constructor. If the property is absent, calibration
    // stays 0.
    if (System.getProperties().containsKey("rootframe.DISPLAY_RESOLUTION"))
    calibration = Double.parseDouble(System.getProperties().getProperty("rootframe.DISPLAY_RESOLUTION").split("/")[0]);

    buttons_per_line = buttons;
    int rows = 2; int lines;

    // lines is parts divided by buttons_per_line, rounded up. For example, 7 parts at 4 per line
    // give 7/4=1, plus 1 for the remainder of 3, so 2 lines. A buttons value of 0 throws
    // ArithmeticException.
    if ( (parts%buttons_per_line) > 0 )
      lines = (parts/buttons_per_line) + 1;
    else
      lines = (parts/buttons_per_line);

    // With 4 per line, size 24 and 2 lines, this gives 4*24+10=106 pixels wide and 24*2+5=53 high.
    this.getControlPanel().setPreferredSize(new Dimension(buttons_per_line*size+10,
						   size*lines+5));

    stufenloserZoom = new JToggleButtonXXL_C(this,Icons.VIEWER_ZOOM_FREE_STEP ,
                                     CommandSetConstants.C_ZOOM_STEP_FREE_ON, size);					 

    optZoom = new JButtonXXL_C(this,Icons.VIEWER_ZOOM_OPTIMAL ,
                               CommandSetConstants.C_ZOOM_OPTIMAL, size);
                               
		    
    noZoom = new JButtonXXL_C(this,Icons.VIEWER_ZOOM_ORIGINAL ,
                              CommandSetConstants.C_ZOOM_100_PRO, size);
			      
			      
    Zoom100 = new JButtonXXL_C(this,Icons.VIEWER_ZOOM_100 ,
                              CommandSetConstants.C_ZOOM_1_TO_1, size);
			      
			      
    ZihenButton = new JToggleButtonXXL_C(this,Icons.VIEWER_MOVE_IMAGE_IF_BIGGER ,
				    CommandSetConstants.C_ZOOM_MOVE_IMAGE, size);

    mirrorv = new JButtonXXL_C(this,Icons.VIEWER_AFFINE_TRANSFORMATION_VERTICAL_MIRROR ,
                               CommandSetConstants.C_GEOMETRIE_VERTICAL_FLIP, size);
			       
    mirrorh = new JButtonXXL_C(this,Icons.VIEWER_AFFINE_TRANSFORMATION_HORIZONTAL_MIRROR ,
                               CommandSetConstants.C_GEOMETRIE_HORIZONTAL_FLIP, size);
			       

    this.addToContent(stufenloserZoom, null);
    this.addToContent(optZoom, null);
    this.addToContent(noZoom, null);
    // Zoom100 is hidden but still added, so it remains recorded in content.
    if (calibration == 0)
    Zoom100.setVisible(false);
    this.addToContent(Zoom100, null);
    this.addToContent(ZihenButton, null);

    this.addToContent(mirrorv, null);
    this.addToContent(mirrorh, null);
    

   
    this.getControlPanel().updateUI();    
    this.contentRootScrollPane.updateUI();
    
    // The outer height is fixed at two rows instead of using lines. With size 24 it is 24*2+10=58,
    // and the width adds 3 pixels per button: 4*24+12=108.
    rows_number = 2;    
    panelX.setPreferredSize(new Dimension(size*buttons_per_line+3*buttons_per_line,
                                            size*rows_number+10));
    panelX.updateUI();
    updateUI();

    
  }
  
}
