/*
 * Builds a measurement tool box with eight fixed buttons: six toggles (distance, angle, pixel
 * value, two ROI shapes, text label) and two plain buttons (manage and save), each bound to a
 * CommandSetConstants command. The sizing constructor first sizes the control panel from the
 * requested grid. It then creates and adds the buttons, then sizes panelX for two rows and
 * refreshes the UI.
 */
package geva.gui.ViewerControls;

import geva.DICOM;
import geva.gui.Icons;

import java.awt.Dimension;
import java.awt.FlowLayout;

public class JToolBoxMeasurements extends JToolBox {
  FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 1, 1);
  int buttons_per_line = 4;
  JToggleButtonXXL_C distanz;
  JToggleButtonXXL_C winkel;
  JToggleButtonXXL_C color;
  JToggleButtonXXL_C roi4;
  JToggleButtonXXL_C roiFree;
  JToggleButtonXXL_C roiText;
  JButtonXXL_C roiManager;
  JButtonXXL_C roiSave;

  public JToolBoxMeasurements() {
    // Creates only the titled, expanded box; no buttons are added and no sizes are set.
    super(JToolBox.EXPAND, DICOM.messages.getString("mes"));
  }

  public JToolBoxMeasurements(int button_count, int buttons_per_line,
    int big_button_size)
 {
    super(JToolBox.EXPAND, DICOM.messages.getString("mes"));
    int i = 0;

    this.buttons_per_line = buttons_per_line;

    // Rounds the row count up, e.g. 9 buttons at 4 per line give 3 rows; a buttons_per_line of
    // zero throws ArithmeticException.
    if ((button_count % buttons_per_line) > 0) {
      i = (button_count / this.buttons_per_line) + 1;
    }
    else {
      // Exact division, e.g. 8 at 4 per line gives 2 rows; with size 40 the control panel then
      // asks for 40*4+10=170 by 2*40+5=85 pixels.
      i = button_count / this.buttons_per_line;
    }
    //Dimension(breite,höhe)
    getControlPanel().setPreferredSize(new Dimension(
        (big_button_size * this.buttons_per_line + 10), big_button_size * i + 5)
      );

    // button_count only affects sizing; these eight buttons are created whatever its value, each
    // given this box and big_button_size.
    distanz = new JToggleButtonXXL_C(this, Icons.VIEWER_MEASUREMENT_DISTANCE,
      CommandSetConstants.C_MEASURE_DISTANCE, big_button_size);
    winkel = new JToggleButtonXXL_C(this, Icons.VIEWER_MEASUREMENT_ANGLE,
      CommandSetConstants.C_MEASURE_ANGLE, big_button_size);
    color = new JToggleButtonXXL_C(this, Icons.VIEWER_MEASUREMENT_COLOR,
      CommandSetConstants.C_MEASURE_PIXEL_VALUE, big_button_size);
    roi4 = new JToggleButtonXXL_C(this, Icons.VIEWER_MEASUREMENT_ROI_4,
      CommandSetConstants.C_ROI_4, big_button_size);
    roiFree = new JToggleButtonXXL_C(this, Icons.VIEWER_MEASUREMENT_ROI_FREE,
      CommandSetConstants.C_ROI_FREE, big_button_size);
    roiText = new JToggleButtonXXL_C(this, Icons.VIEWER_MEASUREMENT_TEXT_LABEL,
      CommandSetConstants.C_ROI_TEXT, big_button_size);
    roiManager = new JButtonXXL_C(this, Icons.VIEWER_MEASUREMENT_MANAGER,
      CommandSetConstants.C_MANAGE_ROI_AND_MEASUREMENTS, big_button_size);
    roiSave = new JButtonXXL_C(this, Icons.VIEWER_MEASUREMENT_SAVE,
      CommandSetConstants.C_SAVE_MEASUREMENTS, big_button_size);

    // The adding order is the order in which the buttons appear in the box.
    addToContent(distanz, null);
    addToContent(winkel, null);
    addToContent(color, null);
    addToContent(roi4, null);
    addToContent(roiFree, null);
    addToContent(roiText, null);
    addToContent(roiManager, null);
    addToContent(roiSave, null);

    getControlPanel().updateUI();

    contentRootScrollPane.updateUI();
    // The outer panel is sized for a fixed two rows whatever i is: with size 40 and 4 per line it
    // is 40*4+3*4=172 wide and 40*2+10=90 high.
    rows_number = 2;
    panelX.setPreferredSize(new Dimension(big_button_size * buttons_per_line + 3 * buttons_per_line,  big_button_size * rows_number + 10));

    panelX.updateUI();
    updateUI();
  }
}
