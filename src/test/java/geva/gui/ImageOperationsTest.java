/*
 * Checks that flipping, histogram equalisation with its undo, and histogram stretch change the
 * pixels of a 64x64 8-bit DICOM that each test writes into its own temporary folder and opens in
 * an ImageWindow. Commands go through runCommand, and toggle buttons are driven on the event
 * thread. TestImages.idle runs before the pixels are read, so the GUI work has finished by then.
 */
package geva.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import geva.TestImages;

import ij.process.ImageProcessor;

import java.awt.EventQueue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Flipping, histogram equalisation with undo and histogram stretch on 8-bit images. */
public class ImageOperationsTest {
  @Rule public TemporaryFolder dir = new TemporaryFolder();

  private ImageWindow open(TestImages.Pixels pixels) throws Exception {
    // TemporaryFolder.newFile fails if the file already exists, so each test may open only one
    // image through this helper.
    return TestImages.open(TestImages.write(dir.newFile("i.dcm"), 64, 64, 8, 1, 0, "T", pixels));
  }

  /** Values 100..120: (x + y) % 21 above 100. */
  private ImageWindow narrow() throws Exception {
    // At (5,7) the sum is 12, giving 112, the pixel the undo checks compare against.
    return open((x, y, z) -> 100 + (x + y) % 21);
  }

  /** Command 14 mirrors left/right, 15 top/bottom. */
  @Test(timeout = 60000)
  public void flipCommandsMirrorThePixels() throws Exception {
    // The quadrants hold 0 at top left, 100 at top right, 50 at bottom left and 150 at bottom
    // right. The left/right mirror therefore puts 100 at (0,0), and the later top/bottom mirror
    // brings 150 there and 0 to (63,63).
    ImageWindow iw = open((x, y, z) -> (x < 32 ? 0 : 100) + (y < 32 ? 0 : 50));
    iw.runCommand(14);
    assertEquals(100, iw.imp.getProcessor().getPixel(0, 0));
    iw.runCommand(15);
    assertEquals(150, iw.imp.getProcessor().getPixel(0, 0));
    assertEquals(0, iw.imp.getProcessor().getPixel(63, 63));
  }

  /** Command 38, and the contrast popup's button, spread 100..120 over nearly 0..255, 39 brings the original pixels back. */
  @Test(timeout = 60000)
  public void equalisationAndUndo() throws Exception {
    ImageWindow iw = narrow();
    // The display range is captured before equalisation so the undo is checked to restore it as
    // well as the pixels.
    double min = iw.imp.getProcessor().getMin(), max = iw.imp.getProcessor().getMax();
    iw.runCommand(38);
    ImageProcessor ip = iw.imp.getProcessor();
    assertTrue(ip.getStats().min < 20 && ip.getStats().max > 240);
    iw.runCommand(39);
    ip = iw.imp.getProcessor();
    assertEquals(100, ip.getStats().min, 0);
    assertEquals(120, ip.getStats().max, 0);
    assertEquals(112, ip.getPixel(5, 7));
    assertEquals(min, ip.getMin(), 0);
    assertEquals(max, ip.getMax(), 0);
    EventQueue.invokeAndWait(iw.HistoEqual::doClick);
    TestImages.idle();
    // The button must not stay selected after its one-shot action.
    assertFalse(iw.HistoEqual.isSelected());
    ip = iw.imp.getProcessor();
    assertTrue(ip.getStats().min < 20 && ip.getStats().max > 240);
    iw.runCommand(39);
    assertEquals(112, iw.imp.getProcessor().getPixel(5, 7));
  }

  /** The HistoStretch toggle maps 100..120 linearly onto 0..255. */
  @Test(timeout = 60000)
  public void stretchUsesTheFullRange() throws Exception {
    ImageWindow iw = narrow();
    EventQueue.invokeAndWait(() -> iw.HistoStretch.setSelected(true));
    TestImages.idle();
    ImageProcessor ip = iw.imp.getProcessor();
    assertEquals(0, ip.getPixel(0, 0));
    // Pixel (10,0) holds 110, and (110 - 100) * 255 / 20 = 127.5, which the test expects as 127.
    assertEquals(127, ip.getPixel(10, 0));
    assertEquals(255, ip.getPixel(20, 0));
  }
}
