package geva.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import geva.DICOM;
import geva.ImagePlus;
import geva.TestImages;

import java.awt.EventQueue;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Mouse windowing, the rules of WindowingController and the removal of its listeners. */
public class WindowingControllerTest {
  @Rule public TemporaryFolder dir = new TemporaryFolder();
  private static final double STEP = 4095 / 256.0; // T16 holds 0..4095

  private static void mouse(ImageCanvas ic, int id, int x) throws Exception {
    EventQueue.invokeAndWait(() -> ic.dispatchEvent(new MouseEvent(ic, id, System.currentTimeMillis(),
        id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK, x, 256, 1, false,
        id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1)));
  }

  /** Press at x, one drag event to x + 1, release there. */
  private static void dragRight(ImageCanvas ic, int x) throws Exception {
    mouse(ic, MouseEvent.MOUSE_PRESSED, x);
    mouse(ic, MouseEvent.MOUSE_DRAGGED, x + 1);
    mouse(ic, MouseEvent.MOUSE_RELEASED, x + 1);
  }

  private static void select(JToggleButtonXXL button, boolean on) throws Exception {
    EventQueue.invokeAndWait(() -> button.setSelected(on));
    TestImages.idle();
  }

  private static void click(JToggleButtonXXL button) throws Exception {
    EventQueue.invokeAndWait(button::doClick);
    TestImages.idle();
  }

  /** Chooses the Bone preset (740..3040) in the window's spinner. */
  private static void bone(ImageWindow iw) throws Exception {
    EventQueue.invokeAndWait(() -> iw.vorfensterung_chooser.setValue(iw.LvorfensterungString[1]));
    TestImages.idle();
  }

  private static void assertRange(ImageWindow iw, double min, double max) {
    assertEquals(min, iw.imp.getProcessor().getMin(), 1);
    assertEquals(max, iw.imp.getProcessor().getMax(), 1);
  }

  /** Drag events window the quarter-size preview, release the image; a preset keeps windowing from its range; command 37 restores the data range. */
  @Test(timeout = 60000)
  public void dragWindowsThePreviewThenTheImage() throws Exception {
    ImageWindow iw = TestImages.open(TestImages.t16(dir.getRoot()));
    ImageCanvas ic = iw.getCanvas();
    iw.runCommand(36);
    double min = iw.imp.getProcessor().getMin(), max = iw.imp.getProcessor().getMax();
    mouse(ic, MouseEvent.MOUSE_PRESSED, 256);
    for (int x = 257; x <= 261; x++) mouse(ic, MouseEvent.MOUSE_DRAGGED, x);
    assertEquals(64, ic.getAtrappeIP().getWidth());
    assertEquals(min + 5 * STEP, ic.getAtrappeIP().getProcessor().getMin(), 1);
    assertEquals(min, iw.imp.getProcessor().getMin(), 0);
    mouse(ic, MouseEvent.MOUSE_RELEASED, 261);
    assertRange(iw, min + 5 * STEP, max + 5 * STEP);
    bone(iw);
    assertRange(iw, 740, 3040);
    dragRight(ic, 300);
    assertRange(iw, 740 + STEP, 3040 + STEP);
    TestImages.idle();
    iw.runCommand(37);
    TestImages.idle();
    assertEquals(0, iw.imp.getProcessor().getMin(), 0);
    assertEquals(4095, iw.imp.getProcessor().getMax(), 0);
    TestImages.assertDrawnWithCurrentRange(iw, 100, 100);
  }

  private static long windowingListeners(ImageCanvas ic) {
    return Stream.concat(Stream.of(ic.getMouseListeners()), Stream.of(ic.getMouseMotionListeners()))
        .filter(l -> l instanceof FensterungMouseListener || l instanceof FensterungMouseMotionListener).count();
  }

  /**
   * Restore, Auto and a preset end the column's windowing after a drag and keep their own range, each time, once;
   * the button off really removes the listeners: on, off, on leaves one pair, one drag = one step; off, a drag changes nothing,
   * also when the button went on and off beside the command's windowing.
   */
  @Test(timeout = 60000)
  public void switchingOffRemovesTheListeners() throws Exception {
    ImageWindow iw = TestImages.open(TestImages.write(new File(dir.getRoot(), "w.dcm"), 256, 256, 16, 1, 0.5,
        "TEST^A", TestImages.T16, 1500, 500));
    ImageCanvas ic = iw.getCanvas();
    for (int i = 0; i < 3; i++)
      for (JToggleButtonXXL button : new JToggleButtonXXL[] {iw.originalWiederherstellen, iw.AutomaticFensterung}) {
        select(iw.fensterung, true);
        dragRight(ic, 100);
        click(button);
        assertFalse(iw.fensterung.isSelected());
        if (button == iw.AutomaticFensterung) assertRange(iw, 992, 2000); // first press after Restore
        else assertRange(iw, 1250, 1750); // captured from the Window Center/Width tags
      }
    iw.runCommand(37); // a later teardown (as toolbox activations send) resets as before
    TestImages.idle();
    assertRange(iw, 0, 4095);
    select(iw.fensterung, true);
    bone(iw);
    assertRange(iw, 740, 3040);
    assertFalse(iw.fensterung.isSelected());
    assertEquals(0, windowingListeners(ic));
    TestImages.assertDrawnWithCurrentRange(iw, 100, 100);
    select(iw.fensterung, true);
    select(iw.fensterung, false);
    select(iw.fensterung, true);
    assertEquals(2, windowingListeners(ic));
    dragRight(ic, 100);
    assertEquals(STEP, iw.imp.getProcessor().getMin(), 1); // from the default 0..4095
    assertEquals(4095, iw.imp.getProcessor().getMax(), 0);
    TestImages.idle();
    select(iw.fensterung, false);
    TestImages.assertDrawnWithCurrentRange(iw, 100, 100);
    assertEquals(0, windowingListeners(ic));
    dragRight(ic, 200);
    assertEquals(0, iw.imp.getProcessor().getMin(), 0);
    iw.runCommand(36);
    select(iw.fensterung, true);
    select(iw.fensterung, false);
    dragRight(ic, 200);
    assertEquals(0, iw.imp.getProcessor().getMin(), 0);
  }

  /** Step over 0..255 of an 8-bit image, centre shift, width change and the clamps of adjustMin. */
  @Test(timeout = 60000)
  public void rules() throws Exception {
    ImagePlus imp = new DICOM(TestImages.t8(dir.getRoot()).getPath());
    WindowingController wc = new WindowingController(imp);
    assertEquals(1, wc.getMinMaxIndex(255), 1e-9);
    assertArrayEquals(new double[] {12, 22}, wc.controllWindowCenterMotion(10, 20, 2), 1e-9);
    assertArrayEquals(new double[] {8, 22}, wc.controllWindowSize(10, 20, 4), 1e-9);
    assertArrayEquals(new double[] {12, 18}, wc.controllWindowSize(10, 20, -4), 1e-9);
    assertArrayEquals(new double[] {0, 255}, wc.adjustMin(-5, 300), 1e-9);
    assertArrayEquals(new double[] {254, 255}, wc.adjustMin(256, 260), 1e-9);
    assertArrayEquals(new double[] {49.5, 50.5}, wc.adjustMin(50.2, 49.8), 1e-9);
  }
}
