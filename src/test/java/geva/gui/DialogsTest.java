/*
 * Drives the window dialogs through their Swing components: the header viewer, WW & WL, image
 * export, the modal manual-settings dialog and the stack scrolling frame. Two images share one
 * frame for the whole class: a 16-bit T16 window and a three-slice 8-bit stack. Each test opens
 * its dialog from a window and waits for it through TestImages.showing. It then sets fields and
 * clicks buttons on the event thread, and checks the image's range, the written files or the
 * window registration.
 */
package geva.gui;

import static org.junit.Assert.*;

import geva.ImagePlus;
import geva.TestImages;
import geva.WindowManager;
import ij.process.ImageProcessor;

import java.awt.EventQueue;
import java.awt.event.AdjustmentEvent;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The header, "WW & WL", export and manual-settings dialogs and the stack window. */
public class DialogsTest {
  @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();
  static ImageWindow t16, stack;

  @BeforeClass public static void open() throws Exception {
    // Slice z holds 60*z + x: slice 1 0..63, slice 2 60..123, slice 3 120..183.
    File s = TestImages.write(new File(tmp.getRoot(), "s8.dcm"), 64, 64, 8, 3, 0, "TEST^S", (x, y, z) -> 60 * z + x);
    stack = TestImages.open(TestImages.t16(tmp.getRoot()), s);
    // The window that is current after opening both files is used as the T16 one, and the returned
    // window as the stack.
    t16 = WindowManager.createInstance().getCurrentWindow();
  }

  static <T> T await(Class<T> type) throws Exception { return type.cast(TestImages.showing(type::isInstance)); }

  /**
   * Matches a dialog by its exact title, used to find the warning box by its localized title.
   */
  static JDialog awaitDialog(String title) throws Exception {
    return (JDialog) TestImages.showing(w -> w instanceof JDialog && title.equals(((JDialog) w).getTitle()));
  }

  /**
   * doClick runs on the event thread, and the call waits until its handlers return.
   */
  static void click(javax.swing.AbstractButton b) throws Exception { EventQueue.invokeAndWait(b::doClick); }

  @Test(timeout = 20000) public void headerInformationFromTheToolColumn() throws Exception {
    click(t16.Eigenschaften);
    InfoDialog d = await(InfoDialog.class);
    String text = d.jTextAreaHeader.getText();
    assertTrue(text, text.contains("0010,0010") && text.contains("TEST^A"));
    click(d.jButtonCancel);
    // Cancel must dispose of the dialog, not only hide it.
    assertFalse(d.isDisplayable());
  }

  @Test(timeout = 20000) public void windowWidthAndLevelSetTheDisplayRange() throws Exception {
    // The dialog is not modal, so invokeAndWait returns while it stays open.
    EventQueue.invokeAndWait(() -> t16.runCommand(40));
    HistogramFensterungDialog d = await(HistogramFensterungDialog.class);
    assertEquals("WW & WL", d.getTitle());
    assertFalse(d.isModal());
    EventQueue.invokeAndWait(() -> { d.jSpinnerWW.setValue(200.0); d.jSpinnerWL.setValue(1500.0); });
    ImageProcessor ip = t16.getImagePlus().getProcessor();
    // A width of 200 about level 1500 gives 1500 - 100 = 1400 up to 1500 + 100 = 1600.
    assertEquals(1400, ip.getMin(), 0.01);
    assertEquals(1600, ip.getMax(), 0.01);
    click(d.jButtonCancel);
  }

  /** Slices 2..3 as displayed (range 0..127 on the gray LUT), one file each. */
  @Test(timeout = 20000) public void exportWritesTheChosenSlicesAsDisplayed() throws Exception {
    stack.getImagePlus().getProcessor().setMinAndMax(0, 127);
    EventQueue.invokeAndWait(() -> stack.runCommand(50));
    ConverterFrame f = await(ConverterFrame.class);
    File out = new File(tmp.getRoot(), "out");
    EventQueue.invokeAndWait(() -> {
      f.jComboBoxFormat.setSelectedItem("png");
      // Starting at slice 2 leaves slice 1 unwritten; each slice is saved under the base name with
      // _ and its slice number appended, plus the format's extension.
      f.jSpinnerVon.setValue(2);
      f.jTextFieldFile.setText(out.getPath());
      f.jButtonSave.doClick();
    });
    // A successful save closes the frame.
    assertFalse(f.isDisplayable());
    assertFalse(new File(tmp.getRoot(), "out_1.png").exists());
    // With the range at 0..127, slice 2's pixel (0,0) of 60, just under half the range, is written
    // as 120, and slice 3's 120 as 241; slice 3's (10,0) of 130 lies above the range and is
    // written as 255.
    assertEquals(120, ImageIO.read(new File(tmp.getRoot(), "out_2.png")).getRGB(0, 0) & 0xff);
    java.awt.image.BufferedImage s3 = ImageIO.read(new File(tmp.getRoot(), "out_3.png"));
    assertEquals(241, s3.getRGB(0, 0) & 0xff);
    assertEquals(255, s3.getRGB(10, 0) & 0xff);
  }

  /** No writer for the format (false from ImageIO) and an I/O error are both reported; the frame stays. */
  @Test(timeout = 20000) public void failedWriteIsReported() throws Exception {
    click(t16.convertTo);
    ConverterFrame f = await(ConverterFrame.class);
    String[][] cases = {{"wbmp", tmp.getRoot() + "/x"}, {"png", tmp.getRoot() + "/missing/x"}};
    for (String[] c : cases) {
      EventQueue.invokeAndWait(() -> { f.jComboBoxFormat.setSelectedItem(c[0]); f.jTextFieldFile.setText(c[1]); });
      // invokeLater keeps the test thread free to find and close the warning while the click is
      // still being handled.
      EventQueue.invokeLater(f.jButtonSave::doClick);
      JDialog message = awaitDialog(geva.DICOM.messages.getString("Wahrnung"));
      String text = ((JOptionPane) message.getContentPane().getComponent(0)).getMessage().toString();
      EventQueue.invokeAndWait(message::dispose);
      // The warning must begin with the full target name (base, dot, format), and nothing may be
      // left on disk.
      assertTrue(text, text.startsWith(c[1] + "." + c[0]));
      assertFalse(new File(c[1] + "." + c[0]).exists());
      assertTrue(f.isShowing());
    }
    EventQueue.invokeAndWait(f::dispose);
  }

  /**
   * Cancel leaves the range; OK applies the entered brightness 64 (centre 191.25) and contrast 192 (half the default
   * width 255), 127.5..255, with no message box.
   */
  @Test(timeout = 20000) public void manualSettingsDialog() throws Exception {
    ImagePlus imp = stack.getImagePlus();
    for (boolean ok : new boolean[] {false, true}) {
      // The range is set to 50..100 on each pass, so Cancel can be seen to keep it.
      imp.getProcessor().setMinAndMax(50, 100);
      String[] field = new String[1];
      Throwable[] error = new Throwable[1];
      // The settings dialog is modal and setMinAndMax waits on it, so a second thread answers it.
      // That thread's failures are kept in error and checked after join, because an assertion
      // thrown there would not fail the test.
      Thread closer = new Thread(() -> {
        try {
          LoginDialog d = await(LoginDialog.class);
          assertTrue(d.isModal());
          field[0] = d.jTextFields[0].getText() + " " + d.jTextFields[1].getText();
          EventQueue.invokeAndWait(() -> { d.jTextFields[0].setText("64"); d.jTextFields[1].setText("192"); });
          EventQueue.invokeLater((ok ? d.jButtonOK : d.jButtonCancel)::doClick);
        } catch (Throwable t) { error[0] = t; }
      });
      closer.start();
      stack.setMinAndMax(imp, imp.getProcessor());
      closer.join();
      assertNull(error[0]);
      assertEquals("128 128", field[0]);
      assertEquals(ok ? 127.5 : 50, imp.getProcessor().getMin(), 0.5);
      assertEquals(ok ? 255 : 100, imp.getProcessor().getMax(), 0);
    }
  }

  /** Scroll button → own frame, registered; the bar selects the slice; closing hands the image back. */
  @Test(timeout = 20000) public void stackWindowScrollsSlices() throws Exception {
    ImagePlus imp = stack.getImagePlus();
    click(stack.HistoScroll);
    while (WindowManager.createInstance().findStackWindow(imp) == null) Thread.sleep(50);
    StackWindow sw = WindowManager.createInstance().findStackWindow(imp);
    TestImages.idle();
    assertTrue(sw.frame.isShowing() && sw.sliceSelector.isVisible());
    // the bar lies below the canvas, which keeps the size it fits the image in
    assertEquals(sw.getCanvas().getPreferredSize(), sw.getCanvas().getSize());
    assertTrue(sw.sliceSelector.getLocationOnScreen().y >= sw.getCanvas().getLocationOnScreen().y + sw.getCanvas().getHeight());
    assertSame(sw, imp.getWindow());
    // The scroll bar's maximum is one above the slice count of 3.
    assertEquals(3, sw.sliceSelector.getMaximum() - 1);
    // The adjustment event is also dispatched directly, so the slice change goes through the bar's
    // listeners with the value 3.
    EventQueue.invokeAndWait(() -> {
      sw.sliceSelector.setValue(3);
      sw.sliceSelector.dispatchEvent(new AdjustmentEvent(sw.sliceSelector, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 3));
    });
    assertEquals(3, imp.getCurrentSlice());
    // Slice 3 holds 60 * 2 + x, so pixel (0,0) reads 120.
    assertEquals(120, imp.getProcessor().get(0, 0));
    EventQueue.invokeAndWait(sw.frame::dispose);
    TestImages.idle();
    // Disposing of the frame unregisters the stack window, gives the image back to the original
    // window and closes the stack window.
    assertNull(WindowManager.createInstance().findStackWindow(imp));
    assertSame(stack, imp.getWindow());
    assertTrue(sw.isClosed());
  }
}
