package geva.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

/**
 * Tool button of the ImageWindow tool column and of its popups. A button that sits in an
 * AlternativePopup knows that popup (setParentPopup), and a click on the button closes it.
 */
public class JToggleButtonXXL extends JToggleButton {
	private AlternativePopup parentPopup = null;

	public JToggleButtonXXL() {
		super();
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (parentPopup != null) parentPopup.setVisible(false);
			}
		});
	}

	public void setParentPopup(AlternativePopup popup) {
		parentPopup = popup;
	}
}
