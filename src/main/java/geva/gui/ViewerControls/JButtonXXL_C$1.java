package geva.gui.ViewerControls;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action of a JButtonXXL_C. A click starts the worker thread that runs the button's command.
 */
class JButtonXXL_C$1 extends AbstractAction{

	JButtonXXL_C$1(JButtonXXL_C owner, String name, Icon icon){
		super(name, icon);
		this$0 = owner;
	}

	public void actionPerformed(ActionEvent e){
		Thread worker = new JButtonXXL_C$2(this);
		worker.setPriority(Thread.NORM_PRIORITY+1);
		worker.start();
	}

	final JButtonXXL_C this$0;
}
