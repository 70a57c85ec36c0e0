/*
 * Square toolbar button that runs one CommandSet in the window that WindowManager reports as
 * current. A click goes from CommandAction to a CommandWorker thread, which calls runCommand with
 * the set's command id, adding its parameter array when one exists, and then queues a FollowUp on
 * the event thread. Hovering writes the command name into the parent toolbox's info label and
 * restores the earlier text on exit. Buttons return false from isUsuallySelectable and
 * isNowSelected, and their select and deselect hooks do nothing.
 */
package geva.gui.ViewerControls;

import geva.WindowManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class JButtonXXL_C extends JButton implements MouseListener, ViewerControlXXL_C{

	protected JToolBox parent;
	Border XtitledBorder1;
	Border Xborder2;
	CommandSet command;
	protected String memory = "";
	int size_W_H = 40;

	Vector componentsToDeselect;

	/**
	 * Order matters: parent must be set before jbInit, which reads parent.BgColor; any exception
	 * there is only printed, leaving the button partly set up.
	 */
	public JButtonXXL_C(JToolBox parent, Icon icon, CommandSet command, int size){
		this.command = command;
		this.size_W_H = size;
		setAction(new CommandAction(this, this.command.getName(), icon));
		this.parent = parent;
		try{
			jbInit();
		}catch (Exception e){e.printStackTrace();}
	}

	/**
	 * With a caller-supplied action, clicks run that action instead of CommandAction, so no
	 * CommandWorker is started by this class.
	 */
	public JButtonXXL_C(JToolBox parent, CommandSet command, Action action, int size){
		this.command = command;
		this.size_W_H = size;
		setAction(action);
		this.parent = parent;
		try{
			jbInit();
		}catch (Exception e){e.printStackTrace();}
	}


  public void doSelectIfYouCan(CommandSet[] cSet){}
	public void doDeselectIfYouCan(int[] deselect){}
  public void doDeselectIfYouCanFromNegativePage(int[] deselect, int exception){}
  public void doDeselect(){}
  public boolean isUsuallySelectable(){
    return false;
    }
  public boolean isNowSelected(){
    return false;
    }
  public CommandSet getCommandSet(){
    return command;
  }
  public int getCommand(){
    return command.getCommand();
  }
	public int getCommandOff(){
    return command.getCommandOff();
  }
  public int[] getComponentsToDeselect(){
    return command.getElementsForDeselect();
  }


	public void mouseClicked(MouseEvent e){
	}
	public void mousePressed(MouseEvent e){
	}
	/**
	 * The raised bevel shows while hovered and after release; mouseExited returns to the empty
	 * border set in jbInit.
	 */
	public void mouseReleased(MouseEvent e){
		setBorder(XtitledBorder1);
	}
	public void mouseEntered(MouseEvent e){
		memory = parent.getInfoLabel().getText();
		parent.getInfoLabel().setText(command.getName());
		setBorder(XtitledBorder1);
	}
	public void mouseExited(MouseEvent e){
		parent.getInfoLabel().setText(memory);
		setBorder(BorderFactory.createEmptyBorder());
	}

	public void finalize() throws Throwable{
		System.out.println("---FINALIZE---");
		super.finalize();
	}

	private void jbInit() throws Exception{
		this.setBorder(BorderFactory.createEmptyBorder());
		this.setText(null);
		this.addMouseListener(this);
		this.setVerticalAlignment(SwingConstants.CENTER);
    this.setHorizontalAlignment(SwingConstants.CENTER);
		XtitledBorder1 = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.lightGray ,new Color(103, 101, 98), Color.lightGray);
		Xborder2 = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.lightGray, Color.white, Color.lightGray ,new Color(103, 101, 98));

		this.setBackground(parent.BgColor);
		// size_W_H gives both preferred width and height, so the button is square.
		this.setPreferredSize(new Dimension(size_W_H,size_W_H));
	}

	/**
	 * Action of a JButtonXXL_C. A click starts the worker thread that runs the button's command.
	 */
	static class CommandAction extends AbstractAction{

		CommandAction(JButtonXXL_C owner, String name, Icon icon){
			super(name, icon);
			button = owner;
		}

		public void actionPerformed(ActionEvent e){
			Thread worker = new CommandWorker(this);
			// The command runs on its own thread at slightly above normal priority, so the event
			// thread is not held while it executes.
			worker.setPriority(Thread.NORM_PRIORITY+1);
			worker.start();
		}

		final JButtonXXL_C button;
	}

	static class CommandWorker extends Thread{

		CommandWorker(CommandAction owner){
			action = owner;
		}

		public void run(){

			System.out.println("Click:"+action.button.command.getName());
			// Nothing runs when there is no current window, and the FollowUp is then not queued
			// either.
			WindowManager wm = WindowManager.createInstance();
			if(wm.getCurrentWindow() == null)
			{
				return;
			}
			// Unlike the list and combo workers, the button calls no runFunktionDeactivation
			// before running its command.
			if(action.button.command.getParameter() == null)
				wm.getCurrentWindow().runCommand(action.button.command.getCommand());
			else
				wm.getCurrentWindow().runCommand(action.button.command.getCommand(), action.button.command.getParameter());
			SwingUtilities.invokeLater(new FollowUp(this));
		}

		private final CommandAction action;
	}

	/**
	 * Follow-up task queued on the event thread after a button command. Its run method does nothing.
	 */
	static class FollowUp implements Runnable{

		public void run(){
		}

		private final CommandWorker worker;

		FollowUp(CommandWorker owner){
			worker = owner;
		}
	}
}
