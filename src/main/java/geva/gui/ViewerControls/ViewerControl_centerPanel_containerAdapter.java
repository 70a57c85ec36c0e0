/*
 * Passes removal events from the center panel to ViewerControl, which only logs them; additions
 * are not forwarded.
 */
package geva.gui.ViewerControls;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

class ViewerControl_centerPanel_containerAdapter extends ContainerAdapter {
  ViewerControl adaptee;

  ViewerControl_centerPanel_containerAdapter(ViewerControl adaptee) {
    this.adaptee = adaptee;
  }

  public void componentRemoved(ContainerEvent e) {
    adaptee.centerPanel_componentRemoved(e);
  }
}
