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
    ViewerControl vc = ViewerControl.createInstance(32);
    vc.setMaxHight(720);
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
      view.add(iw, BorderLayout.CENTER);
      windows.add(view);
    }
    frame.getContentPane().add(windows, BorderLayout.CENTER);
    frame.getContentPane().add(vc, BorderLayout.EAST);
    frame.pack();
    return frame;
  }

  public static void main(String[] args) throws IOException {
    JFrame frame = createFrame(args);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setVisible(true);
  }
}
