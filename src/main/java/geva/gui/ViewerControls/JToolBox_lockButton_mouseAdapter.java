package geva.gui.ViewerControls;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks on a toolbox's lock icon to the toolbox.
 */
class JToolBox_lockButton_mouseAdapter extends MouseAdapter {
  JToolBox adaptee;

  JToolBox_lockButton_mouseAdapter(JToolBox adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.lockButton_mouseClicked(e);
  }
}
