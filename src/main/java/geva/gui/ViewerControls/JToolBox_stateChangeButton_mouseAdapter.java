package geva.gui.ViewerControls;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks on a toolbox's expand/collapse icon to the toolbox.
 */
class JToolBox_stateChangeButton_mouseAdapter extends MouseAdapter {
  JToolBox adaptee;

  JToolBox_stateChangeButton_mouseAdapter(JToolBox adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.stateChangeButton_mouseClicked(e);
  }
}
