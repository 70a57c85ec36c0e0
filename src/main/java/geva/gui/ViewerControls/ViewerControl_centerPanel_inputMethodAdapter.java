/*
 * Passes caret moves in the center panel to ViewerControl, which only logs them; input method text
 * changes are ignored here.
 */
package geva.gui.ViewerControls;

import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;

class ViewerControl_centerPanel_inputMethodAdapter implements
    InputMethodListener {
  ViewerControl adaptee;

  ViewerControl_centerPanel_inputMethodAdapter(ViewerControl adaptee) {
    this.adaptee = adaptee;
  }

  public void caretPositionChanged(InputMethodEvent e) {
    adaptee.centerPanel_caretPositionChanged(e);
  }

  public void inputMethodTextChanged(InputMethodEvent e) {}
}
