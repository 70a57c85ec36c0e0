package geva.gui.ViewerControls;

/**
 * Follow-up task queued on the event thread after a combo command. Its run method does nothing.
 */
class JComboBoxXXL_C$2 implements Runnable{

	public void run(){
	}

	private final JComboBoxXXL_C$1 worker;

	JComboBoxXXL_C$2(JComboBoxXXL_C$1 owner){
		worker = owner;
	}
}
