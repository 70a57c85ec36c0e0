/*
 * Lets the user set an image's display window and watch it against the value distribution. The
 * constructor measures the current slice once, and jbInit builds and shows the dialog. Each
 * spinner change goes through jSpinner_stateChanged to the image window and then back to
 * paintHistogram. The bars stay those measured when the dialog opened, while the marked frame
 * reads the processor's current display range at every paint, so only the frame moves as the
 * spinners change.
 */
package geva.gui;

import geva.DICOM;
import geva.ImagePlus;
import ij.process.FloatProcessor;
import ij.process.ImageProcessor;
import ij.process.ImageStatistics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The "WW & WL" dialog: the histogram of the current slice with the display window marked on it,
 * and spinners for window width and window level. Each change sets the image's display range
 * through its window and redraws the image.
 */
public class HistogramFensterungDialog extends JDialog {
    JPanel jPanelAllgemein = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanelButton_unten = new JPanel();
    JButton jButtonCancel = new JButton();
    JSpinner jSpinnerWW, jSpinnerWL;
    JPanel jPanelHistogram;
    private ImagePlus imp;
    private ImageStatistics stats;

    /** The last argument is not used. */
    public HistogramFensterungDialog(Frame ovner, String title, boolean modal, ImagePlus imp, int unused) {
        super(ovner, title, modal);
        this.imp = imp;
        // Uncalibrated statistics over the data range of the current slice (256 bins).
        stats = ImageStatistics.getStatistics(imp.getProcessor(), ImageStatistics.MIN_MAX, null);
        // If building fails, the stack trace is printed and the constructor still returns, with a
        // dialog that may be incomplete and not shown.
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        getContentPane().setLayout(borderLayout1);
        ImageProcessor ip = imp.getProcessor();
        // Float images step by one histogram bin, since their values need not be whole numbers;
        // other types step by 1.
        double step = ip instanceof FloatProcessor ? stats.binSize : 1;
        // Both spinners start from the processor's current range: a range of 100..300 gives WW 200
        // and WL 200. Width is held at zero or above; level has no bounds.
        jSpinnerWW = new JSpinner(new SpinnerNumberModel(ip.getMax()-ip.getMin(), 0.0, null, step));
        jSpinnerWL = new JSpinner(new SpinnerNumberModel((ip.getMax()+ip.getMin())/2, null, null, step));
        // One listener serves both spinners, so a change to either recomputes the range from both
        // values.
        ChangeListener cl = new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                jSpinner_stateChanged(e);
            }
        };
        jSpinnerWW.addChangeListener(cl);
        jSpinnerWL.addChangeListener(cl);
        ((JSpinner.DefaultEditor)jSpinnerWW.getEditor()).getTextField().setColumns(7);
        ((JSpinner.DefaultEditor)jSpinnerWL.getEditor()).getTextField().setColumns(7);
        jPanelHistogram = new JPanel() {
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                paintHistogram(g);
            }
        };
        jPanelHistogram.setPreferredSize(new Dimension(256, 128));
        jPanelHistogram.setBackground(Color.black);
        jPanelAllgemein.setLayout(new BorderLayout());
        jPanelAllgemein.setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
        jPanelAllgemein.add(jPanelHistogram, BorderLayout.CENTER);
        JPanel jPanelSpinner = new JPanel();
        jPanelSpinner.setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
        jPanelSpinner.add(label("WW"));
        jPanelSpinner.add(jSpinnerWW);
        jPanelSpinner.add(label("WL"));
        jPanelSpinner.add(jSpinnerWL);
        jPanelAllgemein.add(jPanelSpinner, BorderLayout.SOUTH);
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
        getContentPane().add(jPanelAllgemein, BorderLayout.CENTER);
        getContentPane().add(jPanelButton_unten, BorderLayout.SOUTH);
        getContentPane().setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
        // Without a shown window, getLocationOnScreen throws and the dialog keeps its default
        // position.
        try {
            setLocation(imp.getWindow().getLocationOnScreen().x+50,100);
        } catch (Exception ex) {}
        pack();
        // The dialog shows itself from the constructor; when built modal, this call does not
        // return until it is closed.
        setVisible(true);
    }

    private JLabel label(String text) {
        JLabel l = new JLabel(text);
        l.setForeground(Color.white);
        return l;
    }

    /** Bars of the histogram scaled to the highest bin; the window is the marked frame. */
    void paintHistogram(Graphics g) {
        int w = jPanelHistogram.getWidth(), h = jPanelHistogram.getHeight();
        int[] hist = stats.histogram;
        // Starting at 1 keeps the division below defined when every bin is empty.
        int top = 1;
        for (int i = 0; i < hist.length; i++) top = Math.max(top, hist[i]);
        g.setColor(Color.lightGray);
        for (int i = 0; i < hist.length; i++) {
            // The product goes through long so a bin count times the panel height cannot overflow
            // int; with h 128 and top 1000, a bin of 500 gives a 64-pixel bar.
            int bar = (int)((long)hist[i]*h/top);
            g.fillRect(i*w/hist.length, h-bar, Math.max(1, w/hist.length), bar);
        }
        ImageProcessor ip = imp.getProcessor();
        int x1 = toX(ip.getMin(), w), x2 = toX(ip.getMax(), w);
        g.setColor(DICOM.COLOR_VOR_DRIVE_OF_TEXT_ON_IMAGE);
        g.drawRect(x1, 0, x2-x1, h-1);
        // The diagonal from bottom-left to top-right marks the grey ramp between the lower and
        // upper bound.
        g.drawLine(x1, h-1, x2, 0);
    }

    private int toX(double value, int w) {
        // Maps a value to a panel x by its share of the histogram span: with histMin 0, binSize 1,
        // 256 bins and width 256, value 128 lands at x 128. Values outside the span fall outside
        // the panel.
        return (int)Math.round((value-stats.histMin)/(stats.binSize*stats.histogram.length)*w);
    }

    void jSpinner_stateChanged(ChangeEvent e) {
        double ww = ((Number)jSpinnerWW.getValue()).doubleValue();
        double wl = ((Number)jSpinnerWL.getValue()).doubleValue();
        ImageWindow iw = imp.getWindow();
        // The range is centred on the level: WW 400 and WL 40 give -160 to 240.
        iw.setMinAndMax(imp, iw.setup(imp), wl-ww/2, wl+ww/2);
        imp.updateAndDraw();
        // Repainting the histogram moves the frame to the new range.
        jPanelHistogram.repaint();
    }
}
