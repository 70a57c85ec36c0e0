/*
 * Single-selection list of CommandSets whose selected entry marks the tool it currently stands
 * for. A double click starts a CommandWorker that deactivates the entry's deselect list in the
 * current window and then runs its command, with its parameter array if it has one. The getters
 * report on the selected entry and give -9999 or null when none is selected. The doSelect and
 * doDeselect methods let other code keep the selection in step with commands run elsewhere.
 */
package geva.gui.ViewerControls;

import geva.WindowManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class JListXXL_C extends JList implements MouseListener, ViewerControlXXL_C{

	protected JToolBox parent;
	Border XtitledBorder1;
	Border Xborder2;
  protected String description = "";
  protected String memory = "";
  public Vector commands;

  public JListXXL_C(JToolBox parent, CommandSet [] commands){
    this(parent, new Vector( Arrays.asList(commands)));
  }

	/**
	 * The Vector is kept in commands for doSelectIfYouCan, while the model gets its own copy of
	 * the entries.
	 */
	private JListXXL_C(JToolBox parent, Vector commands){
        this.commands = commands;
				this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    		DefaultListModel model = new DefaultListModel();
    		model.ensureCapacity(this.commands.capacity());

    		for (Enumeration e = this.commands.elements(); e.hasMoreElements(); )
    			model.addElement(e.nextElement());
    		this.setModel(model);
				this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
         this.parent = parent;
         description = description;

				 try{
					 jbInit();
				 }catch (Exception e){e.printStackTrace();}
	}

	public void mouseClicked(MouseEvent ev){
		// A single click only changes the selection; the command runs on the second click.
		if (ev.getClickCount() == 2){
			try{
				Thread worker = new CommandWorker(this);
				worker.setPriority(Thread.NORM_PRIORITY+1);
				worker.start();
				worker = null;
			} catch (Exception exc){
			}
		}
	}

  public boolean isNowSelected(){
    if (this.getSelectedValue() == null)
      return false;
    else{
      return true;
    }
  }
  public boolean isUsuallySelectable(){
    return true;
  }
  public int getCommand(){
    Object value = getSelectedValue();
    if(value == null)
      return -9999;
    else
      return ( (CommandSet) value).getCommand();
  }
  public CommandSet getCommandSet(){
    Object value = getSelectedValue();
    if(value == null)
      return null;
    else
      return (CommandSet) value;
  }
  public int getCommandOff(){
    Object value = getSelectedValue();
    if(value == null)
      return -9999;
    else
      return ( (CommandSet) value).getCommandOff();
  }
  public int[] getComponentsToDeselect(){
    Object value = getSelectedValue();
    if(value == null)
      return null;
    else
      return ( (CommandSet) value).getElementsForDeselect();
  }
  /**
   * Selects the first CommandSet in cSet that this list holds. CommandSet has no equals, so
   * contains matches the same instances only, and a copy from cloneCommandSet is not found.
   */
  public void doSelectIfYouCan(CommandSet[] cSet){
    if(cSet == null) return;
    for(int i = 0, n = cSet.length; i < n; i++)
      if(commands.contains(cSet[i])) {
        this.setSelectedValue(cSet[i], true);
        break;
      }
  }
  public void doDeselectIfYouCan(int[] deselect){
    if(deselect == null) return;
    for(int i = 0, n = deselect.length; i < n; i++) {
      // An empty selection gives -9999, and the second test keeps that from matching a -9999
      // entry.
      if( getCommand() == deselect[i] && getCommand() != -9999) {
        this.clearSelection();
        break;
      }
    }
  }
  public void doDeselectIfYouCanFromNegativePage(int[] deselect, int exception){
    if(deselect == null) return;
    for(int i = 0, n = deselect.length; i < n; i++) {
      // Matches the selected entry's off id instead, and exception spares the entry whose command
      // id equals it. Example: with Smooth selected (off id LUPE_FILTER_OFF), a call with
      // lupeInvertDeselect and LUPE_FILTER_INVERT clears it, but the same call with
      // LUPE_FILTER_SMOOTH as exception leaves it selected.
      if( getCommandOff() == deselect[i]  && getCommand() != -9999 && getCommand() != exception ) {
        this.clearSelection();
        break;
      }
    }
  }


  public void doDeselect(){
    this.clearSelection();
  }
	public void mousePressed(MouseEvent ev){
	}
	public void mouseReleased(MouseEvent ev){
		setBorder(XtitledBorder1);
	}
	public void mouseEntered(MouseEvent ev){
		memory = parent.getInfoLabel().getText();
		parent.getInfoLabel().setText(description);
		setBorder(XtitledBorder1);
	}
	public void mouseExited(MouseEvent ev){
		parent.getInfoLabel().setText(memory);
		setBorder(BorderFactory.createEmptyBorder());
	}

	public void finalize() throws Throwable{
		System.out.println("---FINALIZE---");
		super.finalize();
	}

	private void jbInit() throws Exception{
		this.setBorder(BorderFactory.createEmptyBorder());
		// UIManager.put changes the global List defaults, so every JList whose UI is installed or
		// updated afterwards gets these colours; updateUI applies them here.
		UIManager.put("List.foreground", parent.TextColor);
		UIManager.put("List.background", Color.darkGray);
		this.updateUI();
		this.addMouseListener(this);
		XtitledBorder1 = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.lightGray ,new Color(103, 101, 98), Color.lightGray);
		Xborder2 = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.lightGray, Color.white, Color.lightGray ,new Color(103, 101, 98));
		this.setBackground(parent.BgColor);
		this.setPreferredSize(new Dimension(40,40));
  }

	/**
	 * Worker thread for a double click: runs the selected CommandSet in the current window.
	 */
	static class CommandWorker extends Thread{

		CommandWorker(JListXXL_C owner){
			list = owner;
		}

		public void run(){
			CommandSet command = (CommandSet)list.getSelectedValue();
			WindowManager wm = WindowManager.createInstance();
			if(wm.getCurrentWindow() == null)
				return;
			wm.getCurrentWindow().runFunktionDeactivation(command.getElementsForDeselect(), command.getCommand());
			// The parameter array goes to runCommand whole, unlike JComboBoxXXL_C, which sends one
			// chosen item.
			if(command.getParameter() == null)
				wm.getCurrentWindow().runCommand(command.getCommand());
			else
				wm.getCurrentWindow().runCommand(command.getCommand(), command.getParameter());
		}
		private final JListXXL_C list;
	}
}
