package geva.gui.ViewerControls;

import geva.WindowManager;

import javax.swing.SwingUtilities;

class JComboBoxXXL_C$1 extends Thread{

	JComboBoxXXL_C$1(JComboBoxXXL_C owner){
		combo = owner;
	}

	/**
	 * Reads the selection on the worker thread, at the moment it runs.
	 */
	public void run(){
		Object value = combo.getSelectedItem();
		// value must be non-null, otherwise toString throws before the command runs.
		System.out.println((new StringBuffer()).append("Click and selected:").append(value.toString()).toString());
		WindowManager wm = WindowManager.createInstance();
		// With no current window, nothing runs and no follow-up is queued.
		if(wm.getCurrentWindow() == null)
			return;
		// Both branches deactivate conflicting functions before running the command. They differ
		// only in whether the selected value is passed along.
		if(combo.command.getParameter() == null) {
			wm.getCurrentWindow().runFunktionDeactivation(combo.command.getElementsForDeselect(), combo.command.getCommand());
			wm.getCurrentWindow().runCommand(combo.command.getCommand());
		} else {
			wm.getCurrentWindow().runFunktionDeactivation(combo.command.getElementsForDeselect(), combo.command.getCommand());
			wm.getCurrentWindow().runCommand(combo.command.getCommand(), value);
		}
		SwingUtilities.invokeLater(new JComboBoxXXL_C$2(this));
	}
	private final JComboBoxXXL_C combo;
}
