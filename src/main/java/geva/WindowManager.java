/*
 * Tracks the open image windows and which one is current, and drives the selection state of the
 * viewer's control buttons. A single shared instance comes from createInstance, and observers
 * registered on it receive the new current window each time it changes. Before a switch, the
 * command sets selected on the controls are saved onto the outgoing window. The control methods do
 * nothing until addVieverControl has supplied the viewer control. The first window added becomes
 * current.
 */
package geva;

import geva.gui.ImageWindow;
import geva.gui.StackWindow;
import geva.gui.ViewerControls.CommandSet;
import geva.gui.ViewerControls.ViewerControl;
import geva.gui.ViewerControls.ViewerControlXXL_C;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

public class WindowManager extends Observable{
	
	/**
	 * Open windows in the order they were added; removal and getCurrentIndex locate entries with
	 * indexOf.
	 */
	private Vector imageList = new Vector();
	private ImageWindow currentWindow;
	private ViewerControl v_control;
	private ImagePlus tempCurrentImage;
	/**
	 * Taken once from the viewer control by addVieverControl. While it is null, every control loop
	 * returns at once, and each loop casts its elements to ViewerControlXXL_C.
	 */
	private Vector controlls;
	private static WindowManager singlten = null;
	public boolean distanceActive;
	public boolean PfeilCursorActiv;
	
	
	private WindowManager(){
			
	}
	
	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static WindowManager createInstance(){
		if(singlten==null){
			singlten= new WindowManager();
		}
		return singlten;
	}
	
	public void addVieverControl(ViewerControl v_control){
		this.v_control = v_control;
		this.controlls = this.v_control.getControlls();
	}
	
	public ViewerControl getVieverControl(){
		return this.v_control;
	}
	
	public void deselectAllControllsFromTheList_OnlyGUI(int[] e){
		if(controlls == null) return ;
		Enumeration enu = controlls.elements();
		
		while(enu.hasMoreElements()){
			ViewerControlXXL_C c = (ViewerControlXXL_C)enu.nextElement();
			// Each control is handled in its own try, so a failing control is reported and the
			// loop goes on to the rest; the other control loops follow the same pattern.
			try{
				c.doDeselectIfYouCan(e);
			}catch ( Exception ex){
				ex.printStackTrace();
			}
		}
	}
	
	
	
	
	public void ausschalteAlleElementeAurDerNegativListe_mitAusnahmeVon(int []e, int x){
		if(controlls == null) return ;
		Enumeration enu = controlls.elements();
		
		while(enu.hasMoreElements()){
			ViewerControlXXL_C c = (ViewerControlXXL_C)enu.nextElement();
			try{
				c.doDeselectIfYouCanFromNegativePage(e, x);
			}catch ( Exception ex){
				ex.printStackTrace();
			}
		}
	}
	
	
	
	/**
	walks through the controls without changing their selection*/
	public void selectAllControllsFromTheList_OnlyGUI(int[] e){
		if(controlls == null) return ;
		Enumeration enu = controlls.elements();
		while(enu.hasMoreElements()){
			ViewerControlXXL_C c = (ViewerControlXXL_C)enu.nextElement();
		}
	}
	
	

	public void selectAllCommandSetFromTheList_OnlyGUI(CommandSet[] es){
		if(controlls == null) return ;
		Enumeration enu = controlls.elements();
		
		while(enu.hasMoreElements()){
			ViewerControlXXL_C c = (ViewerControlXXL_C)enu.nextElement();
			try{
				c.doSelectIfYouCan(es);
			}catch ( Exception ex){
				ex.printStackTrace();
			}
		}
	}
	
	
	public void deselectAllOtherControllsAndSelectAllFromTheList(CommandSet[] es){
		
		//1.deselect all controls
		if(controlls == null) return ;
		Enumeration enu = controlls.elements();

		while(enu.hasMoreElements()){
			ViewerControlXXL_C c = (ViewerControlXXL_C)enu.nextElement();
			try{
				System.out.println("WINDOW_MANAGER--VERSUCHE AUSZUSCHALTEN ELEMENT: "+
				c.getCommandSet().getName());
				c.doDeselect();
			}catch ( Exception ex){
				ex.printStackTrace();
			}
		}
		
		//2.select acctual control
		if(es == null) return ;
		Enumeration enu1 = controlls.elements();

		while(enu1.hasMoreElements()){
			ViewerControlXXL_C c = (ViewerControlXXL_C)enu1.nextElement();
			try{
				System.out.println("WINDOW_MANAGER--VERSUCHE EINZUSCHALTEN ELEMENT: "+
				c.getCommandSet().getName());
				c.doSelectIfYouCan(es);
			}catch ( Exception ex){
				ex.printStackTrace();
			}
		}
	}
	
	

	
	
	/**
	deselect only the GUIGUIGUI  THATS ALL  AND NOZHINGELSE*/
	public void deselectAllControllsOnlyGUI(){
		if(controlls == null) return ;
		
		Enumeration enu = controlls.elements();
		while(enu.hasMoreElements()){
			
			ViewerControlXXL_C c = (ViewerControlXXL_C)enu.nextElement();
			try{
				c.doDeselect();
			}catch ( Exception e){
				e.printStackTrace();
			}
		}
	}
	/**
	extrahiere fuer JEDEN ausgewaehlten Controll seine Kommandonummer*/
	public int[] getSelectedComandsOfCurrentFrame(){
		if(controlls != null){
			Vector<Integer> v = new Vector<Integer>(0);
			ViewerControlXXL_C c;
			Integer l;
			Enumeration enu = controlls.elements();
			
			while(enu.hasMoreElements()){
				c = (ViewerControlXXL_C)enu.nextElement();
				try{
					// Only selected controls count, and those whose command is -9999 are left out.
					// For example, selected controls with commands 10 and -9999 plus an unselected
					// one with 12 give {10}.
					if(c.isNowSelected() && c.getCommand()!=-9999 ){
						l = new Integer(c.getCommand());
						v.addElement(l);
					}
				}
				catch ( Exception e){
					e.printStackTrace();
				}
			}
			int size = v.size();
			// When no control matches, the result is null rather than an empty array, so callers
			// must check for null.
			if(size <= 0)return null;
			
			int[] reV = new int[size];
			try{
				for (int i=0; i<size; i++) {
					reV[i] = (v.elementAt(i)).intValue();
				}
			}
			catch ( Exception e){
				e.printStackTrace();
			}
			
			return reV;
		}
		return null;
	}
	/**
	extrahiere Fuer JEDEN Controll sein ComandSet*/
	public CommandSet[] getSelectedComandSetsOfCurrentFrame(){
		if(controlls != null){
			Vector<CommandSet> v = new Vector<CommandSet>();
			ViewerControlXXL_C c;
			Enumeration enu = controlls.elements();
			
			while(enu.hasMoreElements()){
				c = (ViewerControlXXL_C)enu.nextElement();
				try{
					if(c.isNowSelected() && c.getCommand() != -9999){
						v.addElement(c.getCommandSet());
					}
				}catch (Exception ex ){
					ex.printStackTrace();
				}
					
			}
			int size = v.size();
			// Uses the same filter as the command version above, and an empty result is again
			// null, which setCurrentWindow passes on to the outgoing window.
			if(size <= 0)return null;
			
			CommandSet[] reV = new CommandSet[size];

			for (int i=0; i<size; i++) {
				try{
					reV[i] = v.elementAt(i);
				}catch (Exception eee){
					eee.printStackTrace();
				}

			}
			
			return reV;
		}
		return null;
	}
	
	
	

public synchronized void setCurrentWindow(ImageWindow iw){
		// Ignores a null window or one without an image, re-selection of the current window, and
		// any call while no window is registered. A window therefore has to be in the list before
		// it can become current.
		if(iw == null || iw.getImagePlus() == null) {
			System.out.println("WindowManager ------------------------33");
			return;
		}
			
		if(iw==currentWindow) {
			System.out.println("WindowManager -----der selbe Fenster wurde aktiviert----------40");
			return;
		}
		if(imageList.size()==0){ 
			System.out.println("WindowManager ------------------------46");
			return;
		}
		ImageWindow old=currentWindow;
		if(old!=null){
			// Saves the command sets selected at this moment onto the outgoing window before the
			// current window is replaced.
			old.setActiveCommandSets(getSelectedComandSetsOfCurrentFrame());
		}
		this.currentWindow = iw;

		// Observable delivers notifications only after setChanged, so without it observers would
		// never hear of the new window.
		setChanged();
		notifyObservers(this.currentWindow);
	}
	
public synchronized ImageWindow getCurrentWindow (){
		return currentWindow;
	}
	
	int getCurrentIndex() {
		return imageList.indexOf(currentWindow);
	}
		
	public synchronized ImagePlus getCurrentImage(){
		if (tempCurrentImage!=null)
			return tempCurrentImage;
		if(currentWindow!=null) 
			return currentWindow.getImagePlus();
		else
			return null;
	}


	
	/**
	Keep track of Window*/
	public int getWindowCount() {
		return imageList.size();
	}
	
	
	public synchronized void addImageWindow(ImageWindow iw) {
		imageList.addElement(iw);
		// Only the first window becomes current here and is marked active; later windows are just
		// appended.
		if(getWindowCount()==1) {
			setCurrentWindow(iw);
			currentWindow.setActiv(true);
		}
	}
	
	public StackWindow findStackWindow(ImagePlus imp) {
		for (Object w : imageList)
			if (w instanceof StackWindow && ((StackWindow)w).getImagePlus() == imp) return (StackWindow)w;
		return null;
	}
	
	public synchronized void removeImageWindow(ImageWindow iw) {
		if(getWindowCount()==0) return;
		int i = imageList.indexOf(iw);
		
		
		System.out.println("REMOVE FFROM IMAGE Window-----------"+imageList.size()+"-----------"+i);
		if(i==-1) return;
		if(imageList.size()>0){
			try{
				// Windows are removed as observers here, so each one stops hearing about
				// current-window changes once it leaves the list.
				deleteObserver((ImageWindow)imageList.elementAt(i));
			}catch(Exception ex){
				ex.printStackTrace();
			}
			imageList.removeElementAt(i);
			// A removed current window leaves no window current. When exactly one window remains
			// it becomes current; otherwise the current window is left as it is.
			if(iw==currentWindow) currentWindow = null;
			if(imageList.size()==1){
				setCurrentWindow((ImageWindow)imageList.elementAt(0));
			}
			System.out.println("REMOVE FFROM IMAGE Window-----------"+imageList.size());
		}
	}	
	
}
