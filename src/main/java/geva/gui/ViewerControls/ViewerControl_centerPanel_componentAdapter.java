/*
 * Passes each component event of the center panel to the matching ViewerControl handler; only the
 * resize handler acts, hiding a tool box when the panel grows too tall, while hidden, moved and
 * shown just log.
 */
package geva.gui.ViewerControls;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ViewerControl_centerPanel_componentAdapter extends ComponentAdapter {
  ViewerControl adaptee;

  ViewerControl_centerPanel_componentAdapter(ViewerControl adaptee) {
    this.adaptee = adaptee;
  }

  public void componentHidden(ComponentEvent e) {
    adaptee.centerPanel_componentHidden(e);
  }

  public void componentMoved(ComponentEvent e) {
    adaptee.centerPanel_componentMoved(e);
  }

  public void componentResized(ComponentEvent e) {
    adaptee.centerPanel_componentResized(e);
  }

  public void componentShown(ComponentEvent e) {
    adaptee.centerPanel_componentShown(e);
  }
}
