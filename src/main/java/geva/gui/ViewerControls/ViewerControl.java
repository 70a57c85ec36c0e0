/*
 * Lays out a vertical column of tool boxes between a back button at the top and a forward button
 * at the bottom, and pages through them by hiding and showing boxes. When the center panel's
 * resize event reports a height above maxHight less room for both buttons, one visible box at one
 * end is hidden, the end chosen by the Direction last set by a button. The buttons then reveal the
 * box just before the first visible one or just after the last visible one. addToolbox wires each
 * box so that expanding one collapses the others, and createInstance hands out one shared
 * instance.
 */
package geva.gui.ViewerControls;

import geva.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.InputMethodEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ViewerControl extends JPanel {
  /**
   * Tool boxes in the order added; this order decides which box the paging buttons and the resize
   * handler show or hide.
   */
  Vector toolBox = new Vector();

  JPanel topPanel = new JPanel();
  JPanel centerPanel = new JPanel();
  JPanel bottomPanel = new JPanel();

  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
  GridLayout gridLayout1 = new GridLayout();
  GridLayout gridLayout2 = new GridLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  JButton backButton;

  JButton forwardButton;

  private static Color TextColor = Color.white;
  private static Color BgColor = Color.black;

  /**
   * Content of every added tool box, gathered as each box is added and returned as is by
   * getControlls.
   */
  private Vector allControlls = null;

  public static int BIG_BUTTON_SIZE = 40;
 /**
  * With the default of 1 the resize threshold is 1-2*20=-39, so every resize of the center panel
  * hides a visible box until setMaxHight is called.
  */
 protected int maxHight = 1;
 int moveButtonHihgt=20;

  /**
   * Set by the back and forward buttons and read by centerPanel_componentResized; the starting 0
   * equals goBack.
   */
  int Direction = 0; //richtung der Darstellung. entweder hoch scrollen(vorlaufe) oder runterscrollen(rucklauf)
  static final int goBack = 0;
  static final int goForwerd = 1;

  final int horizontalGap = 5;

  /**
   * Filled by the first createInstance call.
   */
  public static ViewerControl singelten = null;

  public ViewerControl() {
    allControlls= new Vector();
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

  }

  public static ViewerControl createInstance(int buttonSize){
    // The static size is overwritten on every call, even when the existing instance is returned.
    BIG_BUTTON_SIZE=buttonSize;
    if(singelten==null){
      singelten=new ViewerControl();
      return singelten;
    }
    return singelten;
  }


  void jbInit() throws Exception {
    // Both move buttons keep their default width but report moveButtonHihgt as their preferred
    // height.
    backButton = new JButton(){
      public Dimension getPreferredSize() {
      Dimension FirstDim = super.getPreferredSize();
      return new Dimension(FirstDim.width, moveButtonHihgt );
    }
    };
    forwardButton = new JButton(){

      public Dimension getPreferredSize() {
      Dimension FirstDim = super.getPreferredSize();
      return new Dimension(FirstDim.width, moveButtonHihgt );
    }

    };

    this.setBackground(BgColor);
    this.setLayout(borderLayout1);
    centerPanel.setLayout(verticalFlowLayout2);
    topPanel.setLayout(gridLayout1);
    gridLayout1.setColumns(1);
    bottomPanel.setLayout(gridLayout2);
    gridLayout2.setColumns(1);
    forwardButton.setMinimumSize(new Dimension(35, moveButtonHihgt));
    forwardButton.addActionListener(new
                                    ViewerControl_forwardButton_actionAdapter(this));
    backButton.setMinimumSize(new Dimension(35, moveButtonHihgt));
    backButton.addActionListener(new
                                 ViewerControl_backButton_actionAdapter(this));
    verticalFlowLayout2.setHgap(horizontalGap);
    forwardButton.setBackground(BgColor);
    // Both buttons start disabled; only the resize handler enables them, once it has hidden a box.
    forwardButton.setEnabled(false);
    forwardButton.setForeground(TextColor);
    backButton.setBackground(BgColor);
    backButton.setEnabled(false);
    backButton.setForeground(TextColor);
    centerPanel.setBackground(BgColor);
    // Of these listeners only the component adapter's resize event changes anything; the others
    // just log.
    centerPanel.addContainerListener(new
                                     ViewerControl_centerPanel_containerAdapter(this));
    centerPanel.addComponentListener(new
                                     ViewerControl_centerPanel_componentAdapter(this));
    centerPanel.addInputMethodListener(new
        ViewerControl_centerPanel_inputMethodAdapter(this));
    topPanel.add(backButton, null);
    bottomPanel.add(forwardButton, null);

    this.add(topPanel, BorderLayout.NORTH);
    this.add(centerPanel, BorderLayout.CENTER);
    this.add(bottomPanel, BorderLayout.SOUTH);

  }

  public void setMaxHight(int hight){
    this.maxHight=hight;
  }

  public void addToolbox(JToolBox toolbox) {
    toolBox.addElement(toolbox);
    // Reads back the box just added and appends it to the center panel.
    centerPanel.add( (JToolBox) toolBox.lastElement());
    // Copies the box's current content into allControlls; controls added to the box later are not
    // picked up.
    allControlls.addAll(toolbox.getContent());
    // Expansion events from this box reach toolBoxPropertyChange; the component listener only
    // logs.
    toolbox.addPropertyChangeListener(new ToolBoxpPopertyChangeAdapter(this));
    toolbox.addComponentListener(new VisibleCheckAdapter(this));
  }

  /**
   * Returns the live vector, not a copy, after logging its size.
   */
  public Vector getControlls() {
    System.out.println("---------------------------------CONTROLL_SCHALTFLÄCHEN: "+allControlls.size());
    return allControlls;
  }

  void visibleCheckComponentResized(ComponentEvent e) {
    System.out.println("-visibleCheckComponentResized--"+e.toString());
  }

  void visibleCheckComponentHidden(ComponentEvent e) {
    System.out.println("-visibleCheckComponentHidden--"+e.toString());
  }

  void visibleCheckComponentMoved(ComponentEvent e) {
    System.out.println("-visibleCheckComponentMoved-"+ ( (JToolBox)e.getSource()).getTittle()+":"+ e.toString());
  }

  void visibleCheckComponentShown(ComponentEvent e) {
    System.out.println("-visibleCheckComponentShown-"+e.toString());
  }

  /**
   * Expanding one toolbox collapses all the others; any other new value, null too, changes nothing.
   */
  void toolBoxPropertyChange(PropertyChangeEvent e) {
    System.out.println("|---toolBoxPropertyChange---->"+((JToolBox)e.getSource()).getTittle()+" "+e.getPropertyName()+" "+e.getNewValue());
    JToolBox knowen = (JToolBox)e.getSource();

     if (JToolBox.EXPAND.equals(e.getNewValue()))
    {
      // Boxes are compared with equals, so only the source box stays expanded.
      for (JToolBox box : (Vector<JToolBox>)this.toolBox)
      {
        if (box.equals(knowen))
          continue;
        box.collapse();
      }
    }
  }


  void backButton_actionPerformed(ActionEvent e) {
    this.Direction = ViewerControl.goBack;

    // Throws NoSuchElementException if no box was added; once the first box is visible there is
    // nothing earlier to show, so the button turns itself off.
    if ( ( (JToolBox)this.toolBox.firstElement()).isVisible()) {
        backButton.setEnabled(false);
      return;
    }

    JToolBox box=null;
    int size=this.toolBox.size();
    // Finds the first visible box and shows the one before it; if none is visible nothing changes.
    // Example: boxes 0 and 1 hidden and 2 visible, so box 1 is shown.
    for (int i = 0; i < size; i++) {
      box=(JToolBox) this.toolBox.elementAt(i);
      if (box.isVisible() && i==0) {
          backButton.setEnabled(false);
        return;
      }
      else
      if (box.isVisible() && i>0) {
              ( (JToolBox) this.toolBox.elementAt(i - 1)).setVisible(true);
        return;
      }
    }
  }

  void forwardButton_actionPerformed(ActionEvent e) {
  this.Direction = ViewerControl.goForwerd;
  // Mirror of the back action: with the last box visible there is nothing further to show.
  if( ((JToolBox)this.toolBox.lastElement()).isVisible()){
        forwardButton.setEnabled(false);
    return;
  }
    int size = this.toolBox.size();
    // Scans from the end for the last visible box and shows the next one, turning the button off
    // if that was the last box; e.g. with 4 boxes and box 2 the last visible, box 3 appears and
    // the button is disabled.
    for (int i = size - 1; i >= 0; i--) {
      if ( ((JToolBox) this.toolBox.elementAt(i)).isVisible() &&
          i < size - 1) {
        ( (JToolBox) this.toolBox.elementAt(i + 1)).setVisible(true);
        if( ((JToolBox)this.toolBox.lastElement()).isVisible())
    forwardButton.setEnabled(false);
        return;
      }
    }
    if( ((JToolBox)this.toolBox.lastElement()).isVisible()){
      forwardButton.setEnabled(false);
  return;
}
  }

  void centerPanel_caretPositionChanged(InputMethodEvent e) {
    System.out.println("-XX caretPositionChanged-"+e.toString());

  }

  void centerPanel_componentHidden(ComponentEvent e) {
    System.out.println("-XX componentHidden-"+e.toString());
  }

  void centerPanel_componentMoved(ComponentEvent e) {
    System.out.println("-XX componentMoved-"+e.toString());
  }

  void centerPanel_componentRemoved(ContainerEvent e) {
    System.out.println("-XX componentRemoved-"+e.toString());
  }

  void centerPanel_componentResized(ComponentEvent e) {
    System.out.println("-XX componentResized-"+e.toString());
    // The threshold leaves room for both move buttons: with maxHight 500 and button height 20, a
    // center panel taller than 460 makes this handler hide one box.
    if(this.maxHight-2*this.moveButtonHihgt< e.getComponent().getHeight()){
      System.out.println("-XX componentResized-"+"   BUMMMMMMM");
      int size = this.toolBox.size();
      JToolBox box=null;


     //bei Direction goForward werden hoch geScrollt(vorlaufen);
    if(Direction == ViewerControl.goBack){
      for(int i=size-1;i>=0;i--){
       box=(JToolBox) this.toolBox.elementAt(i);
       if(box.isVisible()){
         box.setVisible(false);
             forwardButton.setEnabled(true);
            // While the first box is still shown there is nothing to go back to.
            if( ((JToolBox)this.toolBox.firstElement()).isVisible())
            backButton.setEnabled(false);
         return ;
       }
      }
    }else{
        for(int i=0; i<size;i++){
         box=(JToolBox) this.toolBox.elementAt(i);

          if(box.isVisible()){
            backButton.setEnabled(true);
            box.setVisible(false);
            // While the last box is still shown there is nothing to go forward to.
            if( ((JToolBox)this.toolBox.lastElement()).isVisible())
            forwardButton.setEnabled(false);

            return ;
          }
        }

    }

    }

  }

  void centerPanel_componentShown(ComponentEvent e) {
    System.out.println("-XX componentShown-"+e.toString());
  }


}
