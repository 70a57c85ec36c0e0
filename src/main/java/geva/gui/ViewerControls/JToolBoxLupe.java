/*
 * Builds the magnifier tool box: five extended toggle buttons followed by a stacked panel of three
 * combo boxes. Each toggle receives an array of the combo boxes that go with its mode, and all
 * three combos start hidden. The no-argument constructor starts the box expanded, while the sizing
 * constructor starts it collapsed. The outer height allows one button row plus the taller combo
 * panel.
 */
package geva.gui.ViewerControls;

import geva.DICOM;
import geva.VerticalFlowLayout;
import geva.gui.Icons;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;

public class JToolBoxLupe extends JToolBox 
{

   FlowLayout fl = new FlowLayout(FlowLayout.LEFT,1,1);
   int buttons_per_line = 4;
  
   JToggleButtonExtendedXXL_C lupe_normal;
   JToggleButtonExtendedXXL_C invert_lupe;
   JToggleButtonExtendedXXL_C scharp_lupe;
   JToggleButtonExtendedXXL_C smooth_lupe;
   JToggleButtonExtendedXXL_C contrast_lupe;
   
   JComboBoxXXL_C lupe_masse;
   JComboBoxXXL_C lupe_faktor;
   JComboBoxXXL_C filter_faktor;
   JComboBoxXXL_C lupe_operation_intensity;

  /**
   *   Erzeugt eine neue ToolBox.
   */
  public JToolBoxLupe()
  {
    super(EXPAND, DICOM.messages.getString("l_f"));
  }
  
  
  public JToolBoxLupe(int parts, int buttons, int size)
  {
    // Starts collapsed, so the content stays hidden until the box is expanded.
    super(COLLAPSE, DICOM.messages.getString("l_f"));

    buttons_per_line = buttons;
    int rows = 2; int lines;

    if ( (parts%buttons_per_line) > 0 )
      lines = (parts/buttons_per_line) + 1;
    else
      lines = (parts/buttons_per_line);

    this.getControlPanel().setPreferredSize(new Dimension(buttons_per_line*size+10,
						   size*lines+5));
    
    // versteckte Elemente	  
    lupe_masse = new JComboBoxXXL_C(this,CommandSetConstants.C_LUPE_SIZE_CHANGE);  	   
    lupe_faktor = new JComboBoxXXL_C(this,CommandSetConstants.C_LUPE_FACTOR_CHANGE);
    filter_faktor = new JComboBoxXXL_C(this,CommandSetConstants.C_FILTER_FACTOR_CHANGE);
    
    // All three combos start hidden and are handed to the toggle buttons below through the arrays
    // built here.
    lupe_faktor.setVisible(false);
    lupe_masse.setVisible(false);
    filter_faktor.setVisible(false);

    // lupe_masse goes to all five toggles, lupe_faktor only to lupe_normal, and filter_faktor to
    // the sharp, smooth and contrast toggles. The toggles share the same combo objects.
    JComboBoxXXL_C combo_box_1[] = new JComboBoxXXL_C[2];
    combo_box_1[0] = lupe_masse;
    combo_box_1[1] = lupe_faktor;

    lupe_normal = new JToggleButtonExtendedXXL_C(this,Icons.VIEWER_LUPE_NORMAL ,
                                     CommandSetConstants.C_LUPE_MAGNIFICATION_ON, combo_box_1, size);
    JComboBoxXXL_C combo_box_2[] = new JComboBoxXXL_C[1];
    combo_box_2[0] = lupe_masse;
    invert_lupe = new JToggleButtonExtendedXXL_C(this,Icons.VIEWER_LUPE_INVERT ,
                                     CommandSetConstants.C_LUPE_FILTER_INVERT, combo_box_2, size);

    JComboBoxXXL_C combo_box_3[] = new JComboBoxXXL_C[2];
    combo_box_3[0] = lupe_masse;
    combo_box_3[1] = filter_faktor;
    scharp_lupe = new JToggleButtonExtendedXXL_C(this,Icons.VIEWER_LUPE_SHARP ,
                                     CommandSetConstants.C_LUPE_FILTER_SHARP, combo_box_3, size);


    JComboBoxXXL_C combo_box_4[] = new JComboBoxXXL_C[2];
    combo_box_4[0] = lupe_masse;
    combo_box_4[1] = filter_faktor;
    smooth_lupe = new JToggleButtonExtendedXXL_C(this,Icons.VIEWER_LUPE_SMOOTH ,
                                     CommandSetConstants.C_LUPE_FILTER_SMOOTH, combo_box_4, size);


    JComboBoxXXL_C combo_box_5[] = new JComboBoxXXL_C[2];
    combo_box_5[0] = lupe_masse;
    combo_box_5[1] = filter_faktor;
    contrast_lupe = new JToggleButtonExtendedXXL_C(this,Icons.VIEWER_LUPE_CONTRAST ,
                                     CommandSetConstants.C_LUPE_FILTER_CONTRAST, combo_box_5, size);
				     
				     
    JPanel comboPanel = new JPanel();
    // VerticalFlowLayout stacks the three combos in a 60 by 48 panel, whose background matches the
    // content panel.
    comboPanel.setLayout(new VerticalFlowLayout());
    comboPanel.setPreferredSize(new Dimension(60, 48));
    comboPanel.setBackground(this.getControlPanel().getBackground());
    comboPanel.add(lupe_masse);
    comboPanel.add(lupe_faktor);
    comboPanel.add(filter_faktor);
    
    // The add order differs from the build order: contrast_lupe comes before scharp_lupe and
    // smooth_lupe in the row.
    this.addToContent(lupe_normal, null);
    this.addToContent(invert_lupe, null);
    this.addToContent(contrast_lupe, null);
    this.addToContent(scharp_lupe, null);
    this.addToContent(smooth_lupe, null);
    // This is added directly instead of through addToContent, so the combo panel is not recorded
    // in content.
    this.getControlPanel().add(comboPanel);

    this.getControlPanel().updateUI();    
    this.contentRootScrollPane.updateUI();
    
    // With size 24 the height below comes to 24*1+48+10=82 pixels, and the width to 4*24+12=108.
    rows_number = 2;    
    // The second row holds the combo panel, which is taller than a button.
    panelX.setPreferredSize(new Dimension(size*buttons_per_line+3*buttons_per_line,
                                            size*(rows_number-1)+comboPanel.getPreferredSize().height+10));
    panelX.updateUI();
    updateUI();

    
  }
  
}
