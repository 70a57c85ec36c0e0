/*
 * A modal dialog that lists the drawable objects held by the image canvas's
 * ExtendedDrawableObjectManager, so the user can select one to highlight it or delete it. The list
 * model is filled once from allObjects when the dialog is built. List positions are passed
 * straight to the manager as indices, so the two sequences must stay in the same order. Selecting
 * calls selectObject and deleting calls removeDravableObject, and each is followed by a redraw of
 * the image; closing deselects everything before disposing.
 */
package geva.gui;

import geva.DICOM;
import geva.ImagePlus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ROIDialog extends JDialog {
    JPanel jPanelAllgemein = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanelButton_unten = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JButton jButtonCancel = new JButton();
    JButton jButtonDel = new JButton();
    private ImagePlus imp;
    Frame ovner = null;
    JList jListContent = new JList();
    ExtendedDrawableObjectManager dravableManager;

    /**
     * ovner must not be null, because its graphics configuration is read in the super call. The
     * dialog is modal and jbInit ends with setVisible(true), so this constructor blocks until the
     * dialog closes.
     */
    public ROIDialog(ImagePlus imp, Frame ovner) {
        super(ovner,  DICOM.messages.getString("ROI_Manager"), true, ovner.getGraphicsConfiguration());
        this.imp = imp;
        this.ovner = ovner;
        // imp must already have a window with a canvas; this manager reference is used by every
        // later list and button action.
        dravableManager = this.imp.getWindow().getCanvas().getExtendedDrawableObjectManager();
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        getContentPane().setLayout(borderLayout1);

         DefaultListModel iListModel = new DefaultListModel();
         // This is a snapshot of the manager's objects at open time, so objects added while the
         // dialog is open do not appear in the list.
         Enumeration e1 = dravableManager.allObjects.elements();
         while(e1.hasMoreElements()){
            iListModel.addElement(e1.nextElement());
         }

        borderLayout1.setHgap(5);
        borderLayout1.setVgap(5);
        jPanelAllgemein.setLayout(borderLayout2);
        // Casting imp to DICOM for its colours makes jbInit throw on a non-DICOM image; the
        // constructor's catch only prints the exception, and the dialog is then never shown.
        jButtonCancel.setBackground(((DICOM) imp).COLOR_VOR_DRIVE_OF_BACKGROUND);
        jButtonCancel.setForeground(Color.white);
        jButtonCancel.setText(DICOM.messages.getString("Schliessen"));
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButtonCancel_actionPerformed(e);
            }
        });
        jButtonDel.setBackground(((DICOM) imp).COLOR_VOR_DRIVE_OF_BACKGROUND);
        jButtonDel.setForeground(Color.white);
        jButtonDel.setText(DICOM.messages.getString("del"));
        jButtonDel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButtonDummy_actionPerformed(e);
            }
        });
        jPanelAllgemein.setBackground(((DICOM) imp).COLOR_VOR_DRIVE_OF_BACKGROUND);
        jPanelButton_unten.setBackground(((DICOM) imp).COLOR_VOR_DRIVE_OF_BACKGROUND);
        jPanelButton_unten.setForeground(Color.white);
        jListContent.setModel(iListModel);

        jListContent.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jListContent.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                jListContent_valueChanged(e);
            }
        });
        jPanelButton_unten.add(jButtonCancel, null);
        jPanelButton_unten.add(jButtonDel, null);
        getContentPane().add(jPanelAllgemein, BorderLayout.CENTER);
        jPanelAllgemein.add(jListContent, BorderLayout.CENTER);
        getContentPane().add(jPanelButton_unten, BorderLayout.SOUTH);
        getContentPane().setBackground(((DICOM)imp).COLOR_VOR_DRIVE_OF_BACKGROUND);
        try {
            if(ovner != null){
                // Places the dialog 50 pixels to the right of the image window's screen position,
                // at y 100. getLocationOnScreen throws if the window is not showing, and the empty
                // catch then leaves the default position.
                setLocation(imp.getWindow().getLocationOnScreen().x+50,100);
            }
        } catch (Exception ex) {}
        this.setSize(300,270);
        setVisible(true);
    }

    void jButtonDummy_actionPerformed(ActionEvent e) {
      // An index of -1 means nothing is selected, so delete does nothing. Removing from the list
      // model and then from the manager at the same index keeps both sequences aligned for later
      // selections.
      int index_= jListContent.getSelectedIndex();
      if(index_ == -1){
          return;
      }
      ((DefaultListModel)jListContent.getModel()).removeElementAt(index_);
      dravableManager.removeDravableObject(index_);
      imp.updateAndDraw();
    }

    void jButtonCancel_actionPerformed(ActionEvent e) {
        // Deselecting before dispose leaves no object highlighted after the dialog closes.
        dravableManager.deselectAllObjects();
        dispose();
    }

   void jListContent_valueChanged(ListSelectionEvent e) {
      JList source_ =  (JList)e.getSource();
      // An index of -1 arrives when the selection is cleared, for example after a removal, and is
      // ignored.
      int index_= source_.getSelectedIndex();
      if(index_ == -1){
          return;
      }
      dravableManager.selectObject(index_);
      imp.updateAndDraw();
   }


}
