package geva.gui;

import geva.DICOM;
import geva.ImagePlus;
import geva.WindowManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Window for a multi-slice image, shown in a frame of its own with its tool column and
 * registered with WindowManager like any window. Its scroll bar over slices 1..n selects the
 * slice shown. Closing the frame unregisters it and hands the image back to the window it had.
 */
public class StackWindow extends ImageWindow {
    Scrollbar sliceSelector;
    JFrame frame;
    private ImageWindow previous;

    public StackWindow(ImagePlus imp) {
        this(imp, imp.getWindow());
    }

    private StackWindow(ImagePlus imp, ImageWindow previous) {
        super(imp, canvas(imp));
        this.previous = previous;
        WindowManager wm = WindowManager.createInstance();
        wm.addObserver(this);
        wm.addImageWindow(this);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
        top.add(getSubComponent());
        top.add(vorfensterung_chooser);
        frame = new JFrame(imp.getTitle());
        frame.getContentPane().add(top, BorderLayout.NORTH);
        frame.getContentPane().add(getStandardButtonPanel(), BorderLayout.WEST);
        // the canvas fits and centres the image in its preferred size, so the window keeps that size
        JPanel view = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        view.setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
        view.add(this);
        frame.getContentPane().add(view, BorderLayout.CENTER);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                frameClosed();
            }
        });
        frame.pack();
        frame.setVisible(true);
    }

    /** Same size as the example host gives its canvases; the size must be set before the window fits the image. */
    private static ImageCanvas canvas(ImagePlus imp) {
        ImageCanvas ic = new ImageCanvas(imp);
        ic.setPreferredSize(new Dimension(512, 512));
        return ic;
    }

    /** Shows (true) or hides the slice scroll bar. */
    public void doScrollBar(boolean on) {
        if (sliceSelector == null) {
            sliceSelector = new Scrollbar(Scrollbar.HORIZONTAL, imp.getCurrentSlice(), 1, 1, imp.getStackSize()+1);
            sliceSelector.addAdjustmentListener(new AdjustmentListener() {
                public void adjustmentValueChanged(AdjustmentEvent e) {
                    imp.setSlice(e.getValue());
                    imp.updateAndDraw();
                }
            });
            // Below the window in the frame: addScrollBar would put the bar in the centre of the
            // BorderLayout, over the canvas, and in this window it would take height from the canvas.
            frame.getContentPane().add(sliceSelector, BorderLayout.SOUTH);
        }
        sliceSelector.setVisible(on);
        frame.pack();
    }

    private void frameClosed() {
        closed = true;
        WindowManager wm = WindowManager.createInstance();
        wm.removeImageWindow(this);
        if (previous != null) {
            imp.setWindow(previous);
            imp.updateAndDraw();
            if (wm.getCurrentWindow() == null) wm.setCurrentWindow(previous);
        }
    }
}
