package geva.gui.ViewerControls;

/**
 * Follow-up task queued on the event thread after a button command. Its run method does nothing.
 */
class JButtonXXL_C$3 implements Runnable{

	public void run(){
	}

	private final JButtonXXL_C$2 worker;

	JButtonXXL_C$3(JButtonXXL_C$2 owner){
		worker = owner;
	}
}
