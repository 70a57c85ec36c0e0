/*
 * Opens a non-modal viewer for the header of an image's source file. The constructor titles it
 * after the image, and jbInit fills a read-only text area from the file named in the image's
 * FileInfo and shows the dialog at once.
 */
package geva.gui;

import geva.DICOM;
import geva.FileInfo;
import geva.ImagePlus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialog showing the DICOM header of an image as ImageJ's decoder reads it, one tag with its
 * value per line, and a button that closes it.
 */
public class InfoDialog extends JDialog {
    JPanel jPanelButton_unten = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JButton jButtonCancel = new JButton();
    JTextArea jTextAreaHeader = new JTextArea();
    private ImagePlus imp;

    public InfoDialog(ImagePlus imp, Frame ovner) {
        super(ovner, DICOM.messages.getString("b_info") + " - " + imp.getTitle(), false);
        this.imp = imp;
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        getContentPane().setLayout(borderLayout1);
        // The image must be a DICOM; otherwise the cast throws, the constructor prints the stack
        // trace and no dialog is shown.
        FileInfo fi = ((DICOM) imp).getInfo();
        // The decoder reads the file again; the header is not kept with the image.
        jTextAreaHeader.setText(new ij.plugin.DICOM().getInfo(fi.directory + fi.fileName));
        jTextAreaHeader.setEditable(false);
        jTextAreaHeader.setFont(new Font("Monospaced", Font.PLAIN, 12));
        // Moves the caret back to the start so the scroll pane opens at the first tag rather than
        // at the end of the text.
        jTextAreaHeader.setCaretPosition(0);
        jButtonCancel.setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
        jButtonCancel.setForeground(Color.white);
        jButtonCancel.setText(DICOM.messages.getString("Schliessen"));
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        jPanelButton_unten.setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
        jPanelButton_unten.add(jButtonCancel, null);
        getContentPane().add(new JScrollPane(jTextAreaHeader), BorderLayout.CENTER);
        getContentPane().add(jPanelButton_unten, BorderLayout.SOUTH);
        getContentPane().setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
        try {
            // Without a shown window the lookup throws and the default position is kept.
            setLocation(imp.getWindow().getLocationOnScreen().x+50,100);
        } catch (Exception ex) {}
        // A fixed size instead of pack, so a long header scrolls rather than making the dialog as
        // tall as its text.
        this.setSize(500,600);
        setVisible(true);
    }
}
