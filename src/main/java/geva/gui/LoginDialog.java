/*
 * Collects numbers through a modal dialog. The constructor fills the text fields and lays them out
 * through jbInit, and the caller makes the dialog visible. Once setVisible returns, the caller
 * reads getOkFlag and the text of jTextFields, which this class never parses or checks.
 */
package geva.gui;

import geva.DICOM;
import ij.IJ;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Despite its name a plain modal dialog with a number of number fields, the first set to the
 * first value and the others to the second, and OK / Cancel. It is built here and shown by the
 * caller; getOkFlag() tells whether OK closed it.
 */
public class LoginDialog extends JDialog {
    JPanel jPanelAllgemein = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanelButton_unten = new JPanel();
    JButton jButtonOK = new JButton();
    JButton jButtonCancel = new JButton();
    JTextField[] jTextFields;
    /**
     * Only the OK button sets it; Cancel and closing the window leave it false.
     */
    private boolean okFlag = false;

    public LoginDialog(Frame ovner, int fields, String title, double value1, double value2, int decimalPlaces) {
        super(ovner, title, true);
        jTextFields = new JTextField[fields];
        for (int i = 0; i < fields; i++)
            jTextFields[i] = new JTextField(IJ.d2s(i == 0 ? value1 : value2, decimalPlaces), 8);
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        getContentPane().setLayout(borderLayout1);
        jPanelAllgemein.setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
        for (int i = 0; i < jTextFields.length; i++) jPanelAllgemein.add(jTextFields[i]);
        jButtonOK.setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
        jButtonOK.setForeground(Color.white);
        jButtonOK.setText("OK");
        jButtonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Set before dispose, so the flag is already true when the caller's blocking
                // setVisible returns.
                okFlag = true;
                dispose();
            }
        });
        jButtonCancel.setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
        jButtonCancel.setForeground(Color.white);
        jButtonCancel.setText("Cancel");
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        jPanelButton_unten.setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
        jPanelButton_unten.add(jButtonOK, null);
        jPanelButton_unten.add(jButtonCancel, null);
        getContentPane().add(jPanelAllgemein, BorderLayout.CENTER);
        getContentPane().add(jPanelButton_unten, BorderLayout.SOUTH);
        getContentPane().setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
        // Sizes the dialog to its fields without showing it; the caller does that.
        pack();
    }

    public boolean getOkFlag() {
        return okFlag;
    }
}
