package geva.gui.ViewerControls;

import geva.WindowManager;

/**
 * Worker thread for a double click: runs the selected CommandSet in the current window.
 */
class JListXXL_C$1 extends Thread{

	JListXXL_C$1(JListXXL_C owner){
		list = owner;
	}

	public void run(){
		CommandSet command = (CommandSet)list.getSelectedValue();
		WindowManager wm = WindowManager.createInstance();
		if(wm.getCurrentWindow() == null)
			return;
		wm.getCurrentWindow().runFunktionDeactivation(command.getElementsForDeselect(), command.getCommand());
		if(command.getParameter() == null)
			wm.getCurrentWindow().runCommand(command.getCommand());
		else
			wm.getCurrentWindow().runCommand(command.getCommand(), command.getParameter());
	}
	private final JListXXL_C list;
}
