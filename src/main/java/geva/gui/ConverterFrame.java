/*
 * Builds and shows an export dialog for one DICOM image and, on save, renders slices to image
 * files through ImageIO. The constructor fills the format list from the writer names ImageIO
 * reports and bounds both slice spinners by the stack size; jbInit then lays out the controls and
 * makes the frame visible at once. The save handler reads the format, slice range and path from
 * those controls, draws each slice into an RGB buffer and writes it, closing the frame only when
 * every write succeeded.
 */
package geva.gui;

import geva.DICOM;
import ij.process.ColorProcessor;
import ij.process.ImageProcessor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.TreeSet;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * The export frame: a format ImageIO writes, the range of slices and a target file. Saving writes
 * each chosen slice as it is displayed (display range and LUT applied); with more than one slice
 * the slice number is put before the file extension. A failed write is reported in a message.
 */
public class ConverterFrame extends JFrame {
    JPanel jPanelAllgemein = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanelButton_unten = new JPanel();
    JButton jButtonSave = new JButton();
    JButton jButtonCancel = new JButton();
    JButton jButtonFile = new JButton();
    JComboBox jComboBoxFormat;
    JSpinner jSpinnerVon, jSpinnerBis;
    JTextField jTextFieldFile = new JTextField(20);
    private DICOM imp;

    public ConverterFrame(DICOM imp, String title, int stackSize) {
        super(DICOM.messages.getString("export") + ": " + title);
        this.imp = imp;
        // The TreeSet sorts the names and merges those differing only in case, e.g. "PNG" and
        // "png" both become one "png" entry.
        TreeSet formats = new TreeSet();
        String[] names = ImageIO.getWriterFormatNames();
        for (int i = 0; i < names.length; i++) formats.add(names[i].toLowerCase());
        jComboBoxFormat = new JComboBox(formats.toArray());
        // This selects png only when the list holds it; otherwise the combo keeps its first entry.
        jComboBoxFormat.setSelectedItem("png");
        // Both spinners are limited to 1..stackSize; "von" starts at 1 and "bis" at the last
        // slice, so the whole stack is chosen by default.
        jSpinnerVon = new JSpinner(new SpinnerNumberModel(1, 1, stackSize, 1));
        jSpinnerBis = new JSpinner(new SpinnerNumberModel(stackSize, 1, stackSize, 1));
        // A failure while laying out is only printed, and the constructor still returns.
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        getContentPane().setLayout(borderLayout1);
        jPanelAllgemein.setLayout(new GridLayout(0, 2, 5, 5));
        jPanelAllgemein.setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
        jPanelAllgemein.add(label("Format"));
        jPanelAllgemein.add(jComboBoxFormat);
        jPanelAllgemein.add(label("Slices"));
        JPanel jPanelSlices = new JPanel(new GridLayout(1, 2, 5, 5));
        jPanelSlices.setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
        jPanelSlices.add(jSpinnerVon);
        jPanelSlices.add(jSpinnerBis);
        jPanelAllgemein.add(jPanelSlices);
        jPanelAllgemein.add(label("File"));
        JPanel jPanelFile = new JPanel(new BorderLayout());
        jPanelFile.add(jTextFieldFile, BorderLayout.CENTER);
        jPanelFile.add(jButtonFile, BorderLayout.EAST);
        jPanelAllgemein.add(jPanelFile);
        jButtonFile.setText("...");
        jButtonFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The chooser opens in the directory the image was read from.
                JFileChooser fc = new JFileChooser(ConverterFrame.this.imp.getInfo().directory);
                if (fc.showSaveDialog(ConverterFrame.this) == JFileChooser.APPROVE_OPTION)
                    jTextFieldFile.setText(fc.getSelectedFile().getPath());
            }
        });
        jButtonSave.setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
        jButtonSave.setForeground(Color.white);
        jButtonSave.setText(DICOM.messages.getString("export"));
        jButtonSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButtonSave_actionPerformed(e);
            }
        });
        jButtonCancel.setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
        jButtonCancel.setForeground(Color.white);
        jButtonCancel.setText(DICOM.messages.getString("Schliessen"));
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        jPanelButton_unten.setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
        jPanelButton_unten.add(jButtonSave, null);
        jPanelButton_unten.add(jButtonCancel, null);
        getContentPane().add(jPanelAllgemein, BorderLayout.CENTER);
        getContentPane().add(jPanelButton_unten, BorderLayout.SOUTH);
        getContentPane().setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
        try {
            // getLocationOnScreen throws when the window is not showing, and getWindow may return
            // null; either exception leaves the default location.
            setLocation(imp.getWindow().getLocationOnScreen().x+50,100);
        } catch (Exception ex) {}
        pack();
        // The frame is shown from inside the constructor, so creating a ConverterFrame is enough
        // to open it.
        setVisible(true);
    }

    private JLabel label(String text) {
        JLabel l = new JLabel(text);
        l.setForeground(Color.white);
        return l;
    }

    /** Writes the chosen slices; stops at the first failure and reports it. */
    void jButtonSave_actionPerformed(ActionEvent e) {
        String format = (String)jComboBoxFormat.getSelectedItem();
        int von = ((Number)jSpinnerVon.getValue()).intValue();
        int bis = ((Number)jSpinnerBis.getValue()).intValue();
        String path = jTextFieldFile.getText();
        // The extension test ignores case, so for png "scan.PNG" is kept as it is, while "scan"
        // becomes "scan.png".
        if (!path.toLowerCase().endsWith("." + format)) path = path + "." + format;
        ImageProcessor ip = imp.getProcessor();
        for (int n = von; n <= bis; n++) {
            // Cutting format.length()+1 characters removes the dot and extension, so "scan.png"
            // with slices 2 to 4 gives scan_2.png, scan_3.png and scan_4.png.
            File file = new File(von == bis ? path
                    : path.substring(0, path.length()-format.length()-1) + "_" + n + "." + format);
            // The current slice is written as shown; other slices get its range and LUT. RGB
            // slices carry their window in the pixels.
            ImageProcessor sp = n == imp.getCurrentSlice() ? ip : imp.getStack().getProcessor(n);
            if (sp != ip && !(sp instanceof ColorProcessor)) sp.setLut(ip.getLut());
            // createImage applies the display range and LUT, and drawing it into a TYPE_INT_RGB
            // buffer hands the writer the shown colours.
            BufferedImage bi = new BufferedImage(sp.getWidth(), sp.getHeight(), BufferedImage.TYPE_INT_RGB);
            bi.getGraphics().drawImage(sp.createImage(), 0, 0, null);
            String error = null;
            try {
                // ImageIO.write returns false when no writer takes this format for the image; the
                // format name then serves as the message.
                if (!ImageIO.write(bi, format, file)) error = format;
            } catch (Exception ex) {
                error = ex.getMessage();
            }
            if (error != null) {
                JOptionPane.showMessageDialog(this, file.getPath() + "\n" + error,
                        DICOM.messages.getString("Wahrnung"), JOptionPane.ERROR_MESSAGE);
                // Files written before the failure stay on disk, and the frame stays open so the
                // user can change the settings.
                return;
            }
        }
        // The frame closes only after every chosen slice was written.
        dispose();
    }
}
