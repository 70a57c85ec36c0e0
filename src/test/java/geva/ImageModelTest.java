/*
 * Exercises a DICOM image opened in a shared window: auto windowing and its restore, the overlay
 * text and colour, dialog placement, the cursor report, canvas scaling, the version report and
 * refusal of a non-DICOM file. The image is 256x256 16-bit, with a ramp of 1000..2000 across the
 * columns, 10 pixels of 0 in row 0 and 20 of 4095 in row 255. The first clipping threshold leaves
 * the bright outliers in and the second removes them. The overlay test puts its colour and overlay
 * state back in a finally.
 */
package geva;

import static org.junit.Assert.*;

import geva.gui.ImageCanvas;
import geva.gui.ImageWindow;

import ij.process.ImageProcessor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DebugGraphics;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Opening, auto windowing and restore, the overlay and its colour, the version report and the helper API on a T16 variant
 * whose bright outliers are 20 pixels. */
public class ImageModelTest {
  @ClassRule public static TemporaryFolder dir = new TemporaryFolder();
  static ImageWindow iw;
  static DICOM imp;

  @BeforeClass public static void open() throws Exception {
    File f = TestImages.write(new File(dir.getRoot(), "v.dcm"), 256, 256, 16, 1, 0.5, "TEST^A", (x, y, z) ->
        y == 0 && x < 10 ? 0 : y == 255 && x < 20 ? 4095 : 1000 + x * 1000 / 255);
    iw = TestImages.open(f);
    imp = (DICOM) iw.getImagePlus();
  }

  @Test(timeout = 60000) public void opensFittedAutoWindowsHarderEachPressAndRestoresOriginal() throws Exception {
    ImageProcessor ip = imp.getProcessor();
    ImageCanvas ic = iw.getCanvas();
    // The image opens at 100% zoom.
    assertEquals(1.0, ic.getMagnification(), 0);
    assertEquals(128, ic.getPositionOnScreenX0());
    assertSame(SwingUtilities.getWindowAncestor(iw), imp.getComponentForDialogs());
    // threshold 65536/5000 = 13: the 10 dark pixels are clipped, the 20 bright ones are not
    assertEquals(992, ip.getMin(), 1);
    assertEquals(4080, ip.getMax(), 1);
    iw.runCommand(41); // threshold 26
    assertEquals(992, ip.getMin(), 1);
    // The second press clips the 20 bright pixels too, so the maximum drops to the ramp's top of
    // 2000, and the file info's max follows the display.
    assertEquals(2000, ip.getMax(), 1);
    assertEquals(ip.getMax(), imp.getFileInfo().max, 0);
    // Command 33 brings back the original full range of 0..4095.
    iw.runCommand(33);
    assertEquals(0, ip.getMin(), 0);
    assertEquals(4095, ip.getMax(), 0);
    iw.runCommand(41); // starts again at 5000
    assertEquals(4080, ip.getMax(), 1);
  }

  @Test(timeout = 60000) public void overlayShowsHeaderAndRulerInTheOnImageColour() throws Exception {
    List<String> texts = new ArrayList<>();
    // The DebugGraphics subclass records each drawn string instead of painting it, so the
    // overlay's texts can be compared.
    Graphics g = new DebugGraphics(new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB).getGraphics()) {
      public void drawString(String s, int x, int y) { texts.add(s); }
    };
    iw.getCanvas().drawInfo(g);
    iw.getCanvas().drawResolutionLine(g);
    // The expected texts come from the tags TestImages writes: patient, ID, birth date, sex,
    // modality, and the image, study and series numbers.
    assertTrue(texts.toString(), texts.containsAll(Arrays.asList("TEST^A", "ID:ID-7", "Birth date:19700101",
        "Sex:F", "Mod.:CT", "Img.#:9", "Stud.#:42", "Ser.#:3", "256*256", "Zoom:100.0%", "8.5[cm]")));
    iw.updateBuckgroundColor(Color.red);
    try {
      assertTrue(paintedPixels(Color.red) > 0);
      iw.runCommand(52);
      assertEquals(0, paintedPixels(Color.red));
    } finally {
      // Runs command 51 and sets yellow even when an assertion fails, so the window shared with
      // the other tests is not left red or in the state command 52 leaves.
      iw.runCommand(51);
      iw.updateBuckgroundColor(Color.yellow);
    }
  }

  /**
   * Counts canvas pixels whose RGB equals c exactly, so blended shades are not counted.
   */
  private static int paintedPixels(Color c) throws Exception {
    BufferedImage b = TestImages.painted(iw);
    int n = 0;
    for (int y = 0; y < b.getHeight(); y++)
      for (int x = 0; x < b.getWidth(); x++)
        if (b.getRGB(x, y) == c.getRGB()) n++;
    return n;
  }

  @Test(timeout = 60000) public void dialogPlacementCursorReportAndScaledCopy() throws Exception {
    // The dialog's x position follows the static DIALOG_FRAME_POSITION: half the screen width plus
    // 100 for the right dual frame, 100 for a single frame, which stays set afterwards.
    DICOM.DIALOG_FRAME_POSITION = DICOM.DUAL_FRAME_RECHTS;
    assertEquals(Toolkit.getDefaultToolkit().getScreenSize().width / 2 + 100, ImageWindow.getXDialog());
    DICOM.DIALOG_FRAME_POSITION = DICOM.SINGULAR_FRAME;
    assertEquals(100, ImageWindow.getXDialog());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream old = System.out;
    System.setOut(new PrintStream(out, true));
    try {
      // Column 255 lies on the ramp, 1000 + 255 * 1000 / 255 = 2000, the value the printed report
      // must show.
      iw.mouseMoved(255, 3);
    } finally {
      System.setOut(old);
    }
    assertTrue(out.toString().contains("x=255, y=3, value=2000.0"));

    // a 4x4 grey picture (16 more a column, 64 more a row) scaled to 8x8: each pixel becomes 2x2;
    // with interpolation the corners keep their greys, (2, 2) samples (0.75, 0.75): 12 + 48, and
    // a copy at the same size is the picture itself
    BufferedImage picture = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
    for (int i = 0; i < 16; i++) picture.setRGB(i % 4, i / 4, new Color(16 * i, 16 * i, 16 * i).getRGB());
    BufferedImage b = scaledCopy(picture, 8, false);
    // Scaling by 2 maps output pixels 3 and 4 to source columns 1 and 2, so without interpolation
    // neighbouring output pixels copy their sources unblended.
    assertEquals(picture.getRGB(1, 1), b.getRGB(3, 3));
    assertEquals(picture.getRGB(2, 1), b.getRGB(4, 3));
    b = scaledCopy(picture, 8, true);
    assertEquals(picture.getRGB(0, 0), b.getRGB(0, 0));
    assertEquals(picture.getRGB(3, 3), b.getRGB(7, 7));
    assertEquals(new Color(60, 60, 60).getRGB(), b.getRGB(2, 2));
    b = scaledCopy(picture, 4, true);
    for (int i = 0; i < 16; i++) assertEquals(picture.getRGB(i % 4, i / 4), b.getRGB(i % 4, i / 4));
  }

  /**
   * Copies the whole 4x4 source rectangle at size by size and draws it into an RGB image so its
   * pixels can be read.
   */
  private static BufferedImage scaledCopy(BufferedImage picture, int size, boolean interpolate) {
    Image copy = iw.getCanvas().copyAndScaleImage(picture, new Rectangle(0, 0, 4, 4), size, size, interpolate);
    BufferedImage b = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
    b.getGraphics().drawImage(copy, 0, 0, null);
    return b;
  }

  @Test public void versionReport() {
    assertTrue(Version.getLibVersion().contains(" RLE Encoder v.1.0; not demo\n JPG Encoder v.1.0; not demo\n"));
    // The per-reader version must equal the RLE reader's VERSION constant, compared as a number.
    assertEquals(RLE_toImagePlus.VERSION, Version.getLibVersion(Version.RLEDICOMREADER), 0);
  }

  @Test public void fileThatIsNoDicomImageIsRefused() throws Exception {
    File f = dir.newFile("note.txt");
    Files.write(f.toPath(), "no image".getBytes());
    try {
      // Building a DICOM from a plain text file must throw an IOException whose message names the
      // file.
      new DICOM(f.getPath());
      fail();
    } catch (IOException e) {
      assertTrue(e.getMessage().contains(f.getPath()));
    }
  }
}
