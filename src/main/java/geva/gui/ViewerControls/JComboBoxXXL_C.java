/*
 * Drop-down whose items are the parameter values of one CommandSet, such as magnifier sizes or
 * filter factors. Each action event starts a CommandWorker thread. That thread asks the current
 * window to deactivate the set's deselect list and then runs the set's command, passing the chosen
 * item when the set has parameters. Hovering shows the set's name in the toolbox info label and
 * restores the earlier text on exit.
 */
package geva.gui.ViewerControls;

import geva.WindowManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

public class JComboBoxXXL_C extends JComboBox implements MouseListener, ActionListener, ViewerControlXXL_C{

	protected JToolBox parent;
  protected String description = "";
  protected String memory = "";

  public CommandSet command;

	public JComboBoxXXL_C(JToolBox parent, CommandSet command){
         // The CommandSet must carry a non-null parameter array, because Arrays.asList throws on
         // null before any field is set.
         super(new Vector(Arrays.asList(command.getParameter())));
         this.command = command;
         this.parent = parent;
         description = command.getName();

				 try{
					 jbInit();
				 }catch (Exception e){e.printStackTrace();}
	}

	public void actionPerformed(ActionEvent ev){
		try{
			Thread worker = new CommandWorker(this);
			worker.setPriority(Thread.NORM_PRIORITY+1);
			worker.start();
			worker = null;
		} catch (Exception exc){
		}
	}

	public void mouseClicked(MouseEvent ev){
	}
  public void setInitialValue(){
    // Select first Item per default
	  if (this.getModel().getSize() > 0){
      // JComboBox fires an action event from setSelectedIndex, and this control is its own
      // listener, so selecting item 0 here also starts a worker that runs the command with that
      // item.
      this.setSelectedIndex(0);
    }
  }
  public boolean isNowSelected(){
    return false;
  }
  public boolean isUsuallySelectable(){
    return false;
  }
  public int getCommand(){
    Object value = getSelectedItem();
    if(value == null)
      return -9999;
    else
      return ( (CommandSet) value).getCommand();
  }
  public CommandSet getCommandSet(){
    return command;
  }
  public int getCommandOff(){
    return -9999;
  }
  public int[] getComponentsToDeselect(){
    return null;
  }
  public void doSelectIfYouCan(CommandSet[] deselect){
  }
  public void doDeselectIfYouCan(int[] deselect){
  }
  public void doDeselectIfYouCanFromNegativePage(int[] deselect, int exception){
  }
  public void doDeselect(){
  }
	public void mousePressed(MouseEvent ev){
	}
	public void mouseReleased(MouseEvent ev){
	}
	public void mouseEntered(MouseEvent ev){
		memory = parent.getInfoLabel().getText();
		parent.getInfoLabel().setText(description);
	}
	public void mouseExited(MouseEvent ev){
		parent.getInfoLabel().setText(memory);
	}

	public void finalize() throws Throwable{
		System.out.println("---FINALIZE---");
		super.finalize();
	}

	private void jbInit() throws Exception{
		this.setBorder(BorderFactory.createEmptyBorder());
		this.addActionListener(this);
		this.addMouseListener(this);
	}

	static class CommandWorker extends Thread{

		CommandWorker(JComboBoxXXL_C owner){
			combo = owner;
		}

		public void run(){
			// The item is read when the thread runs, not when the event fired, so a selection made
			// in between is what gets sent.
			Object value = combo.getSelectedItem();
			System.out.println("Click and selected:"+value.toString());
			WindowManager wm = WindowManager.createInstance();
			if(wm.getCurrentWindow() == null)
				return;
			// Both branches deactivate first; only the second passes the chosen item (a String or
			// ExtendedString from the parameter array) to runCommand.
			if(combo.command.getParameter() == null) {
				wm.getCurrentWindow().runFunktionDeactivation(combo.command.getElementsForDeselect(), combo.command.getCommand());
				wm.getCurrentWindow().runCommand(combo.command.getCommand());
			} else {
				wm.getCurrentWindow().runFunktionDeactivation(combo.command.getElementsForDeselect(), combo.command.getCommand());
				wm.getCurrentWindow().runCommand(combo.command.getCommand(), value);
			}
			SwingUtilities.invokeLater(new FollowUp(this));
		}
		private final JComboBoxXXL_C combo;
	}

	static class FollowUp implements Runnable{

		public void run(){
		}

		private final CommandWorker worker;

		FollowUp(CommandWorker owner){
			worker = owner;
		}
	}
}
