/*
 * Wraps a caller-supplied array of components in an expanded, titled tool box with its info panel
 * removed, sizing the control panel as a grid of cells as large as the first component.
 */
package geva.gui.ViewerControls;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

public class ToolBoxExtern extends JToolBox{

  FlowLayout fl = new FlowLayout(FlowLayout.LEFT,1,1);
  int buttons_per_line = 3;

  /**
   *
   * @param title String
   */
  public ToolBoxExtern(String title) {
    super(JToolBox.EXPAND,title);
  }


  public ToolBoxExtern(String title,Component[] cptList, int component_count, int buttons_per_line)
 {
    super(JToolBox.EXPAND,title);
    infoPanel.setVisible(false);
    infoPanel=null;
    int i;

    this.buttons_per_line = buttons_per_line;

    // Rows round up from component_count, e.g. 7 at 3 per line give 3 rows; all of cptList is
    // still added, and an empty array fails at cptList[0].
    if ((component_count % buttons_per_line) > 0) {
      i = (component_count / this.buttons_per_line) + 1;
    }
    else {
      i = component_count / this.buttons_per_line;
    }

  getControlPanel().setPreferredSize(new Dimension((cptList[0].getPreferredSize().width * this.buttons_per_line + 6),
            ((cptList[0].getPreferredSize().height * i)+5)));

  for (int ii = 0; ii < cptList.length; ii++) {
        this.addToContent(cptList[ii], null);
      }
  getControlPanel().updateUI();

  contentRootScrollPane.updateUI();

    // Width is fixed at 100; height uses the inherited rows_number.
    panelX.setPreferredSize(new Dimension( 100, + (cptList[0].getPreferredSize().height * rows_number + 10)));
    panelX.updateUI();

    updateUI();
  }


}
