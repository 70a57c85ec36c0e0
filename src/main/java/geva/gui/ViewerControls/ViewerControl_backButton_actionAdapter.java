package geva.gui.ViewerControls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the back button of the toolbox column to ViewerControl.
 */
class ViewerControl_backButton_actionAdapter implements ActionListener {
  ViewerControl adaptee;

  ViewerControl_backButton_actionAdapter(ViewerControl adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.backButton_actionPerformed(e);
  }
}
