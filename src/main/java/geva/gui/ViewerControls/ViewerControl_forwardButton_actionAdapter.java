package geva.gui.ViewerControls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the forward button of the toolbox column to ViewerControl.
 */
class ViewerControl_forwardButton_actionAdapter implements ActionListener {
  ViewerControl adaptee;

  ViewerControl_forwardButton_actionAdapter(ViewerControl adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.forwardButton_actionPerformed(e);
  }
}
