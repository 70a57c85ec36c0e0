/*
 * Forwards all four component events of a tool box to ViewerControl, which attaches one such
 * adapter per box in addToolbox; each handler there only prints the event, the moved one with the
 * box's title.
 */
package geva.gui.ViewerControls;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class VisibleCheckAdapter implements ComponentListener {
  ViewerControl adaptee;

  VisibleCheckAdapter(ViewerControl adaptee) {
    this.adaptee = adaptee;
  }

  public void componentHidden(ComponentEvent e) {
    adaptee.visibleCheckComponentHidden(e);
  }

  public void componentMoved(ComponentEvent e) {
    adaptee.visibleCheckComponentMoved(e);
  }

  public void componentResized(ComponentEvent e) {
    adaptee.visibleCheckComponentResized(e);
  }

  public void componentShown(ComponentEvent e) {
    adaptee.visibleCheckComponentShown(e);
  }
}
