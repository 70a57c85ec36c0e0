package geva;

import geva.gui.ImageCanvas;
import geva.gui.ImageWindow;
import geva.gui.ViewerControls.JToolBoxAffineTransformations;
import geva.gui.ViewerControls.JToolBoxCommon;
import geva.gui.ViewerControls.JToolBoxLupe;
import geva.gui.ViewerControls.JToolBoxLutOperations;
import geva.gui.ViewerControls.JToolBoxMeasurements;
import geva.gui.ViewerControls.ViewerControl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The example host: shows each DICOM file named on the command line in an ImageWindow, with its
 * tool column, its "Active" label and its preset spinner, beside one column of toolboxes.
 */
public class Example {

  public static JFrame createFrame(String[] files) throws IOException {
    WindowManager wm = WindowManager.createInstance();
    final ViewerControl vc = ViewerControl.createInstance(32);
    vc.addToolbox(new JToolBoxCommon(4, 4, 32));
    vc.addToolbox(new JToolBoxAffineTransformations(7, 4, 32));
    vc.addToolbox(new JToolBoxLutOperations(7, 4, 32));
    vc.addToolbox(new JToolBoxMeasurements(8, 4, 32));
    vc.addToolbox(new JToolBoxLupe(5, 4, 32));
    wm.addVieverControl(vc);

    JFrame frame = new JFrame("geva");
    JPanel windows = new JPanel(new GridLayout(1, 0));
    for (String file : files) {
      DICOM imp = new DICOM(file);
      ImageCanvas ic = new ImageCanvas(imp);
      ic.setPreferredSize(new Dimension(512, 512));
      ImageWindow iw = new ImageWindow(imp, ic);
      wm.addObserver(iw);
      wm.addImageWindow(iw);

      JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
      top.setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
      top.add(iw.getSubComponent());
      top.add(iw.vorfensterung_chooser);
      JPanel view = new JPanel(new BorderLayout());
      view.add(top, BorderLayout.NORTH);
      view.add(iw.getStandardButtonPanel(), BorderLayout.WEST);
      // the canvas fits and centres the image in its preferred size, so the window keeps that size
      JPanel canvas = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      canvas.setBackground(DICOM.COLOR_VOR_DRIVE_OF_BACKGROUND);
      canvas.add(iw);
      view.add(canvas, BorderLayout.CENTER);
      windows.add(view);
    }
    frame.getContentPane().add(windows, BorderLayout.CENTER);
    // The toolbox column keeps its own height, which ViewerControl compares with setMaxHight to
    // page its boxes; the height it may take is that of the panel holding it.
    final JPanel column = new JPanel(new BorderLayout());
    column.setBackground(vc.getBackground());
    column.add(vc, BorderLayout.NORTH);
    column.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        vc.setMaxHight(column.getHeight());
      }
    });
    frame.getContentPane().add(column, BorderLayout.EAST);
    frame.pack();
    return frame;
  }

  public static void main(String[] args) throws IOException {
    JFrame frame = createFrame(args);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setVisible(true);
  }
}
