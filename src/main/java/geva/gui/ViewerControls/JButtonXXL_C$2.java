package geva.gui.ViewerControls;

import geva.WindowManager;

import javax.swing.SwingUtilities;

/**
 * Worker thread for a button click. It runs the command off the event thread, then queues a
 * follow-up task on the event thread.
 */
class JButtonXXL_C$2 extends Thread{

	JButtonXXL_C$2(JButtonXXL_C$1 owner){
		action = owner;
	}

	public void run(){

		System.out.println((new StringBuffer()).append("Click:").append(action.this$0.command.getName()).toString());
		WindowManager wm = WindowManager.createInstance();
		// With no current window, nothing runs and no follow-up is queued.
		if(wm.getCurrentWindow() == null)
        {
            return;
        }
		// A command without parameters goes through the one-argument runCommand.
		if(action.this$0.command.getParameter() == null)
			wm.getCurrentWindow().runCommand(action.this$0.command.getCommand());
		else
			wm.getCurrentWindow().runCommand(action.this$0.command.getCommand(), action.this$0.command.getParameter());
		SwingUtilities.invokeLater(new JButtonXXL_C$3(this));
	}

	private final JButtonXXL_C$1 action;
}
