/*
 * Builds a collapsible tool panel with three parts: a title bar holding a lock label and an
 * expand/collapse label, a scrolling content area, and an info line at the bottom. Each
 * constructor stores the title, runs jbInit to build and wire the components, then calls setState
 * to apply the starting state. setState shows or hides the content, the info line and the lock
 * label, and reports the change to registered PropertyChangeListeners under the name "zustand".
 * While the box is locked, setState ignores every request. Subclasses put their controls into the
 * panel from getControlPanel by calling addToContent.
 */
package geva.gui.ViewerControls;

import geva.gui.Icons;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
  *   JToolBox ist eine Basisklasse fuer alle ToolBoxen<br>
  *   und verwaltet deren Zustand und Praesentation.
  *
  */
public class JToolBox extends JPanel 
{

  /**
   * When true, setState returns without doing anything, so neither collapsing nor expanding
   * happens, whether it comes from a click, changeState or collapse.
   */
  protected boolean locked = false;
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel panelTop = new JPanel();
  JLabel labelTitle = new JLabel();
  JPanel panelTitleForButtons = new JPanel();
  JLabel stateChangeButton = new JLabel();
  JPanel infoPanel = new JPanel();
  JLabel infoLabel = new JLabel();
    Border border1;
    GridLayout gridLayout1 = new GridLayout();
    Border border2;
    Border border3;
    Border border4;
    FlowLayout flowLayout1 = new FlowLayout();
  private String tittle = "";
  
  /**
   * These colors are read only in jbInit during construction, so changing them later does not
   * restyle the components that already exist.
   */
  public Color TextColor = Color.white;
  public Color BgColor = Color.black;
  /**
   * Holds only the added components that are ViewerControlXXL_C instances, in the order they were
   * added; see addToContent.
   */
  private Vector content;
     int rows_number = 1;
  private PropertyChangeSupport changes =
    new PropertyChangeSupport(this);
  /**
   * setState tests these with equals, but the three-argument constructor and changeState compare
   * references, so callers must pass these exact constant objects.
   */
  public final static Integer COLLAPSE = new Integer(1);
  public final static Integer EXPAND = new Integer(2);
  /**
   * Starts as neither constant, so the constructor's first setState reports a change from 0; no
   * listener can be registered that early, so no one receives that event.
   */
  Integer state = new Integer(0);
  JLabel lockButton = new JLabel();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel panelX = new JPanel();
  JPanel panelCenter = new JPanel();
  JScrollPane contentRootScrollPane = new JScrollPane();
  BorderLayout borderLayout3 = new BorderLayout();
  FlowLayout flowLayout2 = new FlowLayout();


  
  /**
   * Die Klasse mit dem Standard-Titel und einem Standard-Verhalten<br>
   * COLLAPS - Der Inhalt bleibt versteckt erstmal.
   */
  public JToolBox() 
  {
    this(COLLAPSE, 
	 "");
  }

  /**
   * Die Klasse mit dem Standard-Verhalten
   *
   * @param Title der Titel der Box
   */
  public JToolBox(String Title)
  {
    this(COLLAPSE,
	Title);
    state = COLLAPSE;
  }

  /**
   * Die Klasse mit dem Standard-Verhalten
   *
   * @param s_at gibt es ob die Box offen oder geschlossen erscheinen ist
   * @param Title gibt Ihre Namen
   */
  public JToolBox(Integer s_at, 
		  String Title) 
  {
    content = new Vector();
    try 
    {
      tittle = Title;
      jbInit();
      // This compares references, so only the COLLAPSE constant itself starts the box collapsed;
      // any other value, even a new Integer(1), starts it expanded.
      if (s_at == COLLAPSE)
      {
	this.setState(COLLAPSE);
      } else {
	this.setState(EXPAND);
      }
    }
    catch (Exception e) 
    {
      // A failure in jbInit is only printed; the box is then left partly built and its starting
      // state is never applied.
      e.printStackTrace();
    }
  }
  
  public String getTittle()
  {
    return tittle;
  }
  
  public JLabel getInfoLabel()
  {
    return infoLabel;
  }

  void jbInit() throws Exception 
  {
    border1 = BorderFactory.createMatteBorder(1,1,1,1,TextColor);
    border2 = BorderFactory.createMatteBorder(0,0,1,0,TextColor);
    border3 = BorderFactory.createMatteBorder(0,1,1,1,TextColor);
    border4 = BorderFactory.createMatteBorder(1,1,1,1,TextColor);
    this.setLayout(borderLayout1);
    panelTop.setBackground(BgColor.brighter());
    panelTop.setAlignmentX((float) 0.0);
    panelTop.setAlignmentY((float) 0.0);
    panelTop.setBorder(border2);
    panelTop.setMaximumSize(new Dimension(100, 30));
    panelTop.setMinimumSize(new Dimension(40, 24));
    panelTop.setOpaque(true);
    panelTop.setPreferredSize(new Dimension(40, 30));
    panelTop.setRequestFocusEnabled(true);
    panelTop.setLayout(borderLayout2);
    labelTitle.setBackground(BgColor.brighter());
    // Font style 2 is Font.ITALIC; the two button labels further down use 0, which is Font.PLAIN.
    labelTitle.setFont(new java.awt.Font("Dialog", 2, 12));
    labelTitle.setForeground(TextColor);
    labelTitle.setHorizontalAlignment(SwingConstants.CENTER);
    labelTitle.setHorizontalTextPosition(SwingConstants.CENTER);
    labelTitle.setText(tittle);
    panelTitleForButtons.setBackground(BgColor.brighter());
    panelTitleForButtons.setAlignmentX((float) 0.0);
    panelTitleForButtons.setAlignmentY((float) 0.0);
    panelTitleForButtons.setMaximumSize(new Dimension(60, 30));
    panelTitleForButtons.setMinimumSize(new Dimension(50, 26));
    panelTitleForButtons.setPreferredSize(new Dimension(50, 26));
    panelTitleForButtons.setLayout(flowLayout1);
    stateChangeButton.setBackground(BgColor.brighter());
    stateChangeButton.setFont(new java.awt.Font("Dialog", 0, 9));
    stateChangeButton.setForeground(TextColor);
    stateChangeButton.setAlignmentY((float) 0.0);
    stateChangeButton.setMaximumSize(new Dimension(24, 24));
    stateChangeButton.setMinimumSize(new Dimension(24, 24));
    stateChangeButton.setOpaque(true);
    stateChangeButton.setPreferredSize(new Dimension(24, 24));
    stateChangeButton.setHorizontalAlignment(SwingConstants.CENTER);
    stateChangeButton.setIcon(Icons.EXPAND_FRAME);
    stateChangeButton.addMouseListener(new JToolBox_stateChangeButton_mouseAdapter(this));
    infoLabel.setBackground(BgColor);
    infoLabel.setFont(new java.awt.Font("Dialog", 2, 11));
    infoLabel.setForeground(TextColor);
    infoLabel.setBorder(null);
    infoLabel.setMaximumSize(new Dimension(24, 24));
    infoLabel.setMinimumSize(new Dimension(0, 0));
    infoLabel.setHorizontalAlignment(SwingConstants.CENTER);
    infoLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    infoLabel.setText("------");
    infoPanel.setLayout(gridLayout1);
    gridLayout1.setColumns(1);
    this.setBorder(border4);
    infoPanel.setBackground(BgColor);
    infoPanel.setPreferredSize(new Dimension(24, 18));
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    lockButton.addMouseListener(new JToolBox_lockButton_mouseAdapter(this));
    lockButton.setIcon(Icons.LOCK_FRAME);
    lockButton.setHorizontalAlignment(SwingConstants.CENTER);
    lockButton.setPreferredSize(new Dimension(24, 24));
    lockButton.setMinimumSize(new Dimension(24, 24));
    lockButton.setOpaque(true);
    lockButton.setMaximumSize(new Dimension(24, 24));
    lockButton.setForeground(TextColor);
    lockButton.setAlignmentY((float) 0.0);
    lockButton.setFont(new java.awt.Font("Dialog", 0, 9));
    lockButton.setBackground(BgColor.brighter());
    borderLayout2.setHgap(1);
    borderLayout2.setVgap(1);
    panelX.setLayout(borderLayout3);
    panelCenter.setBackground(BgColor);
    panelCenter.setLayout(flowLayout2);
    // panelCenter's left-aligned FlowLayout wraps the content, so the scroll pane only ever offers
    // a vertical scroll bar.
    contentRootScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    contentRootScrollPane.setOpaque(false);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setHgap(1);
    flowLayout2.setVgap(1);
    panelTop.add(labelTitle, BorderLayout.CENTER);
    panelTop.add(panelTitleForButtons, BorderLayout.EAST);
    panelTitleForButtons.add(lockButton,null);
    panelTitleForButtons.add(stateChangeButton, null);
    // panelCenter is the scroll pane's view, the scroll pane fills panelX, and panelX sits in the
    // box's CENTER, so hiding panelX hides all content at once.
    contentRootScrollPane.getViewport().add(panelCenter);
    infoPanel.add(infoLabel, null);
    this.add(infoPanel, BorderLayout.SOUTH);
    this.add(panelTop, BorderLayout.NORTH);
    panelX.add(contentRootScrollPane, BorderLayout.CENTER);
    this.add(panelX, BorderLayout.CENTER);
  }

  void stateChangeButton_mouseClicked(MouseEvent e) 
  {
    changeState();
  }

  /**
   * Flips the lock; since setState shows the lock label only while the box is expanded, a click
   * can only lock or unlock an open box.
   */
  void lockButton_mouseClicked(MouseEvent e) 
  {
    if (locked)
    {
	unlock();
    } else {
      lock();
    }
  }
  /**
   * Registriert einen PropertyListener an dieser ToolBox,
   * um Zustandsaenderungen zu bekommen
   * @param l - der PropertyListener, der sich anmelden will;
   */
  
  public void addPropertyChangeListener(PropertyChangeListener l) 
  {
    changes.addPropertyChangeListener(l);
  }
  
  /**
   * Entfernt einen angemeldeten Listener von dieser ToolBox
   * @param l - den gewuenschten PropertyChangeListener;
   */
  
  public void removePropertyChangeListener(PropertyChangeListener l) 
  {
    changes.removePropertyChangeListener(l);
  }
  
  public void collapse()
  {
    this.setState(COLLAPSE);
  }

  /**
   * The reference check works because state only ever holds the COLLAPSE or EXPAND constant, or
   * the starting 0; from any state other than COLLAPSE it expands.
   */
  public void changeState()
  {
    if (state == COLLAPSE)
      setState(EXPAND);
    else
      setState(COLLAPSE);
  }

  /**
   * A value that is neither constant is still stored and reported, but no component changes.
   */
  private void setState(Integer s_at)
  {
    if (!locked)
    {
     // die ganze Klasse updaten
      Integer old_State = state;
      state = s_at;
      if (state.equals(COLLAPSE))
      {
        stateChangeButton.setIcon(Icons.EXPAND_FRAME);
        if (infoPanel != null)
          infoPanel.setVisible(false);
        panelX.setVisible(false);
	lockButton.setVisible(false);
      // updateUI is called on the whole box so that it refreshes after the visibility changes.
      this.updateUI();
      }
      else if (state.equals(EXPAND))
      {
        stateChangeButton.setIcon(Icons.COLLAPCE_FRAME);
	if (infoPanel != null)
          infoPanel.setVisible(true);
	panelX.setVisible(true);
	lockButton.setVisible(true);
	this.updateUI();
      }
      // PropertyChangeSupport fires nothing when the old and new values are equal, so collapsing a
      // box that is already collapsed notifies no one.
      changes.firePropertyChange("zustand", old_State, state);
    }
  }
  
  /**
   *   Entriegelt die Box, d.h. sie kann wieder geschlossen werden.
   */
  public void unlock() 
  {
    // The icons swap: LOCK_FRAME is shown while unlocked and UNLOCK_FRAME while locked.
    lockButton.setIcon(Icons.LOCK_FRAME);
    locked = false;
  }
  
  /**
   *   Versperrt die Box, d.h. sie kann nicht mehr geschlossen werden.
   */
  public void lock()
  {
    locked = true;
    lockButton.setIcon(Icons.UNLOCK_FRAME);
  }

  /**
   * Subclasses set this panel's preferred size and add their controls to it, mostly through
   * addToContent.
   */
  public JPanel getControlPanel()
  {
    return panelCenter;
  }

  /**
   *   Fuegt ein neues Element zum Inhalt der ToolBox hinzu.
   *
   *   @param comp - die Komponente.
   */
  public void addToContent(Component comp, Object o)
  {
    // Every component goes into the visible panel with the constraint o, which FlowLayout ignores;
    // only ViewerControlXXL_C instances are also recorded in content.
    getControlPanel().add(comp, o);
    if (comp instanceof ViewerControlXXL_C)
      content.addElement((ViewerControlXXL_C)comp);
  }

  public Vector getContent()
  {
    // Returns the internal Vector itself, so changes made by a caller alter the box's own list.
    return content;
  }
}
