package geva.gui.ViewerControls;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ToolBoxpPopertyChangeAdapter implements PropertyChangeListener {
  ViewerControl adaptee;

  ToolBoxpPopertyChangeAdapter(ViewerControl adaptee) {
    this.adaptee = adaptee;
  }

  public void propertyChange(PropertyChangeEvent e) {
    adaptee.toolBoxPropertyChange(e);
  }
}
