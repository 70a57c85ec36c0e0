package geva.gui.ViewerControls;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards a toolbox's "zustand" changes to ViewerControl, which collapses the other boxes when
 * one expands.
 */
class ToolBoxpPopertyChangeAdapter implements PropertyChangeListener {
  ViewerControl adaptee;

  ToolBoxpPopertyChangeAdapter(ViewerControl adaptee) {
    this.adaptee = adaptee;
  }

  public void propertyChange(PropertyChangeEvent e) {
    adaptee.toolBoxPropertyChange(e);
  }
}
