/*
 * Toolbar toggle button that, when switched on, runs its CommandSet's command against the current
 * window and shows its bound combo boxes, and when switched off, runs the off command and hides
 * them. The action updates the info label, the background and the memory text on the event thread,
 * then hands the window calls to a new background thread. Hovering swaps the info label to the
 * command name and leaving restores it from memory. Other controls drive its state through the
 * doSelect and doDeselect methods, which keep selection, background and combo visibility in step,
 * since isNowSelected checks both the model and the background colour.
 */
package geva.gui.ViewerControls;

import geva.WindowManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class JToggleButtonExtendedXXL_C extends JToggleButton implements MouseListener, ViewerControlXXL_C {
    JToolBox parent;
    Border XtitledBorder1;
    Border Xborder2;

    /**
     * Replaced by both constructors and used by jbInit as the preferred width and height.
     */
    int size_W_H=40;

    /**
     * Label text to restore on mouse exit. A click also overwrites it (name on select, "..." on
     * deselect), so leaving after a click shows the new state rather than the pre-hover text.
     */
    protected String memory="";

    public CommandSet comand;
    /**
     * Combo boxes shown only while the button is selected; may be null, which
     * setVisibleForBoundedComponents tolerates.
     */
    protected JComboBoxXXL_C[] boundetComponents;

    public JToggleButtonExtendedXXL_C(JToolBox parent,Icon image,
                              CommandSet commandSet,JComboBoxXXL_C[] boundetComponents,int size_W_H) {
        this.comand=commandSet;
        this.size_W_H=size_W_H;
            this.parent=parent;
            this.boundetComponents=boundetComponents;
            // By the time this runs, the model has already toggled, so isSelected gives the new
            // state the user chose.
            Action action=new AbstractAction(null){
                public void actionPerformed(ActionEvent e){
    try{
                        AbstractButton checkBox=(AbstractButton)(e.getSource());
                        /***************
                         * Check ob an?
                         *****************/
                        if((checkBox.getModel().isSelected()))
                        {
                            WindowManager wM=WindowManager.createInstance();
                            // With no current window there is nothing to act on, so the selection
                            // is undone before the label or background change.
                            if(wM.getCurrentWindow()==null)
                            {
                                checkBox.getModel().setSelected(false);
                                return;
                            }

                            // Keeps the command name as the restore text, so the label still shows
                            // it after the mouse leaves.
                            memory=comand.getName();
                            System.out.println("Selected");
                            JToggleButtonExtendedXXL_C.this.parent.getInfoLabel().setText(comand.getName());

                           JToggleButtonExtendedXXL_C.this.setBackground(JToggleButtonExtendedXXL_C.this.parent.TextColor);
                            // The window calls run off the event thread in a fixed order:
                            // deactivate the listed elements, show and sync the combos, then run
                            // the command.
                            Thread thread1 = new Thread() {
                                public void run() {
                                    System.out.println("Click:"+comand.getName());
                                    WindowManager wM=WindowManager.createInstance();
                                    if(comand.getParameter()==null)
                                    {
                                        wM.getCurrentWindow().runFunktionDeactivation(comand.getElementsForDeselect(),comand.getCommand());
                                        // The combos are shown before the command runs, so each
                                        // one is preset from the current window's argument for its
                                        // own command.
                                        setVisibleForBoundedComponents(true);
                                        wM.getCurrentWindow().runCommand(comand.getCommand());
                                    }
                                    else
                                    {wM.getCurrentWindow().runFunktionDeactivation(comand.getElementsForDeselect(),comand.getCommand());
                                        setVisibleForBoundedComponents(true);
                                        wM.getCurrentWindow().runCommand(comand.getCommand(),comand.getParameter());
                                    }

                                    SwingUtilities.invokeLater(new Runnable() {
                                        public void run() {
                                        }
                                    });
                                }
                            };

                           // MAX_PRIORITY - 4 is 10 - 4 = 6, one above the normal priority of 5.
                           thread1.setPriority(Thread.MAX_PRIORITY-4);
                           thread1.start();
                           thread1 = null;
                        } else
                        {
                            // Deselecting hides the combos at once on the event thread; only the
                            // off command goes to the background thread.
                            setVisibleForBoundedComponents(false);
                            memory="...";
                            JToggleButtonExtendedXXL_C.this.parent.getInfoLabel().setText("...");
                            System.out.println("Deselected");
                            JToggleButtonExtendedXXL_C.this.setBackground(JToggleButtonExtendedXXL_C.this.parent.BgColor);
                            Thread thread1 = new Thread() {
                                public void run() {
                                        System.out.println("Click aus:"+comand.getCommandOff());
                                    WindowManager wM=WindowManager.createInstance();
                                    // no active window, nothing to switch off
                             if(wM.getCurrentWindow()==null)return;

                                      // A CommandSet with a parameter sends it along with the off
                                      // command, matching how the on command was sent.
                                      if(comand.getParameter()==null)
                                    wM.getCurrentWindow().runCommand(comand.getCommandOff());
                                        else
                                    wM.getCurrentWindow().runCommand(comand.getCommandOff(),comand.getParameter());

                                    SwingUtilities.invokeLater(new Runnable() {
                                        public void run() {

                                        }
                                    });
                                }
                            };
                            thread1.setPriority(Thread.MAX_PRIORITY-4);
                            thread1.start();
                            thread1 = null;


                        }
    }        catch(Exception ex){}




                }
            };

        // The icon is set after setAction, since setAction copies properties such as the icon from
        // the action, which carries none.
        this.setAction(action);

      this.setIcon(image);

      // jbInit reads parent.BgColor and size_W_H, so parent and size must be assigned before this
      // call.
      try {
      jbInit();
      }
      catch(Exception e) {
      e.printStackTrace();
      }
     }



     /**
      * Here the caller supplies the action, so clicks do whatever that action does; no icon is
      * set.
      */
     public JToggleButtonExtendedXXL_C(JToolBox parent,CommandSet comand,
                              JComboBoxXXL_C[] boundetComponents,
                              Action action,int size_W_H) {
        this.comand=comand;
        this.size_W_H=size_W_H;

            this.parent=parent;
            this.boundetComponents=boundetComponents;
      this.setAction(action);
      try {
      jbInit();
      }
      catch(Exception e) {
      e.printStackTrace();
      }
     }



    //************MouseListener******************
    public void mouseClicked(MouseEvent e){

    }

    public void mousePressed(MouseEvent e){
    }

    /**
     * Puts back the raised bevel after a press, as long as the pointer is still over the button.
     */
    public void mouseReleased(MouseEvent e){
        //Leiste unter dem Icon
      setBorder(XtitledBorder1);
    }
     //Maus ?ber dem Button
    public void mouseEntered(MouseEvent e){
 // The current label text is saved first so mouseExited can put it back.
 memory=parent.getInfoLabel().getText();
 parent.getInfoLabel().setText(comand.getName());
setBorder(XtitledBorder1);

     }
      //Maus wieder weg
    public void mouseExited(MouseEvent e){
       parent.getInfoLabel().setText(memory);
       setBorder(BorderFactory.createEmptyBorder());
    }


    /**
     * Only logs the collection and then runs the inherited finalizer.
     */
    public void finalize() throws Throwable
    {
    System.out.println("---FINALIZE---");
    super.finalize();
    }

    /**
     * Each combo gets the given visibility. When shown, it is reset to its initial value and, if a
     * window is current, set to the argument the window holds for that combo's command. A null
     * argument leaves the initial value; lookup errors are printed and the loop goes on.
     */
    public void setVisibleForBoundedComponents(boolean visible)
     {
      if(boundetComponents!=null)
       {
       int numbersOfBoundetComponents=0;
       numbersOfBoundetComponents=boundetComponents.length;
         for(int i=0;i<numbersOfBoundetComponents;i++)
         {
          boundetComponents[i].setVisible(visible);
          if(visible)
          {
    boundetComponents[i].setInitialValue();
            //*************************************************
            //setze diejenige Position in der JComBox, die
            //im aktuell aktiven Fenster gesetzt ist
            //*************************************************
              WindowManager wM=WindowManager.createInstance();

            if(wM.getCurrentWindow()!=null)
            {
               Object y=null;
              try{
                 y=wM.getCurrentWindow().getArgumentForCoomand(boundetComponents[i].getCommandSet().getCommand());
               }
               catch(Exception ex){ex.printStackTrace();}
              if(y!=null)
              {           try{
                boundetComponents[i].getModel().setSelectedItem(y);
                 }catch(Exception ex){ex.printStackTrace();}
              }

            }

          }
         }
       }
      }
  public CommandSet getCommandSet()
   {
   return comand;
   }

  public int getCommand()
   {
   return comand.getCommand();
   }

   public int getCommandOff()
   {
   return comand.getCommandOff();
   }

   public int[] getComponentsToDeselect()
   {
   return comand.getElementsForDeselect();
   }

   /**
    * Matches by equals on the CommandSet, and the first match wins. setSelected does not fire the
    * action, so no command is sent; only selection, combos and colour change.
    */
   public void doSelectIfYouCan(CommandSet[] selectedCommands)
    {
    if(selectedCommands==null)return;
    int numbers=selectedCommands.length;
    System.out.println("--::::::::doSelectIfYouCan :::# allselectedCommands"+numbers);
    for(int i=0;i<numbers;i++)
        {
         if(selectedCommands[i].equals(comand))
          {
           System.out.println("--::::::::doSelectIfYouCan :::::::---");
           setSelected(true);
           setVisibleForBoundedComponents(true);
           setBackground(parent.TextColor);
            return;
          }

        }
    }

     /**
      * Compares on-command ids. For example, an array of 7 and 12 with this command 12 deselects
      * at index 1. The action is not fired, so no off command runs.
      */
     public void doDeselectIfYouCan(int[] selectedDeselectCommands)
    {
      if(selectedDeselectCommands==null)return;
      int numbers=selectedDeselectCommands.length;


    for(int i=0;i<numbers;i++)
        {
         if(selectedDeselectCommands[i]==comand.getCommand())
          {
           setSelected(false);
           setVisibleForBoundedComponents(false);
           setBackground(parent.BgColor);

            return;
          }

        }
    }



   /**
    * Matches on the off-command id, but a button whose on-command equals posIgnoreCommand stays
    * selected and the loop keeps scanning.
    */
   public void doDeselectIfYouCanFromNegativePage(int[] selectedDeselectCommands,int posIgnoreCommand)
    {
      if(selectedDeselectCommands==null)return;
      int numbers=selectedDeselectCommands.length;


    for(int i=0;i<numbers;i++)
        {
         if(selectedDeselectCommands[i]== comand.getCommandOff())
          {
           if(comand.getCommand()!=posIgnoreCommand)
           {
           setSelected(false);
           setVisibleForBoundedComponents(false);
           setBackground(parent.BgColor);
           return;
           }

          }

        }

    }

     /**
      * True only if the model is selected and the background is TextColor, so a selection made
      * without the colour change reads as false.
      */
     public boolean isNowSelected()
    {
       if((this.getModel().isSelected())&&(this.getBackground().equals(parent.TextColor)))
         return true;
       else
         return false;
    }

     public boolean isUsuallySelectable()
    {
     return true;
    }


   /**
    * Deselects unconditionally, without checking any command id and without sending the off
    * command.
    */
   public void doDeselect()
    {
        this.getModel().setSelected(false);
        this.setBackground(parent.BgColor);
          setVisibleForBoundedComponents(false);
    }


//******************************************
   // initialze komponent
//*******************************************
    private void jbInit() throws Exception {

       //Kein Roll over-Effekt
        setBorder(BorderFactory.createEmptyBorder());
       //ggf. Benamsung
        setText(null);
       //Neues MouseLitener hinzuf?rgen
       addMouseListener(this);

       // aligment f?r Icon
       setVerticalAlignment(SwingConstants.CENTER);
       setHorizontalAlignment(SwingConstants.CENTER);

       //Border eines Toolbuttons
       XtitledBorder1 = BorderFactory.createBevelBorder(EtchedBorder.RAISED,Color.white,Color.lightGray,new Color(103,101,98),Color.lightGray);

       // EtchedBorder.RAISED and LOWERED have the same values as the BevelBorder constants, so
       // createBevelBorder gets the matching bevel type.
       Xborder2 = BorderFactory.createBevelBorder(EtchedBorder.LOWERED,Color.lightGray,Color.white,Color.lightGray,new Color(103,101,98));

       //Setze Hintergrungfarbe
       setBackground(this.parent.BgColor);

       // Square preferred size, e.g. 40 gives 40 x 40.
       this.setPreferredSize(new Dimension(size_W_H, size_W_H));



    }





}
