package geva.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Root button of a tool group in the ImageWindow tool column: pressing it shows the group's
 * AlternativePopup beside (to the right of) the button.
 */
public class JButtonXXL extends JButton {
	private AlternativePopup popUp = null;

	public JButtonXXL() {
		super();
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (popUp != null) popUp.show(JButtonXXL.this, getWidth(), 0);
			}
		});
	}

	public void setPopUp(AlternativePopup popup) {
		popUp = popup;
	}

	/**
	 * Called by ImageWindow.finalize: drops the popup.
	 */
	public void finalize() throws Throwable {
		popUp = null;
		super.finalize();
	}
}
