/*
 * Exercises the measurement and annotation tools by dispatching synthetic left-button mouse events
 * to an ImageCanvas on the event thread. It then inspects what ExtendedDrawableObjectManager
 * stored: labels, image-space point arrays, ROIs, masks and the XML written beside the image. drag
 * waits for idle painting between steps, and open brings the view to 100 % before any drawing.
 * Modal dialogs are started from another thread or with invokeLater, and waitFor blocks until they
 * show.
 */
package geva.gui;

import static java.awt.event.MouseEvent.*;
import static org.junit.Assert.*;

import geva.TestImages;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Measurements and annotations drawn with the mouse on T16 at 100 % (image corner at 128,128). */
public class MeasurementTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  static MouseEvent event(ImageCanvas ic, int id, int x, int y) {
    // Every event, the release included, carries BUTTON1_DOWN_MASK, a click count of 1 and no
    // popup trigger.
    return new MouseEvent(ic, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, BUTTON1);
  }

  static void mouse(ImageCanvas ic, int id, int x, int y) throws Exception {
    // invokeAndWait returns only after the handler has run, so a handler that opens a modal dialog
    // would block here.
    EventQueue.invokeAndWait(() -> ic.dispatchEvent(event(ic, id, x, y)));
  }

  /** Press at the first point, drag through the others, let it paint, release at the last. */
  static void drag(ImageCanvas ic, int... xy) throws Exception {
    mouse(ic, MOUSE_PRESSED, xy[0], xy[1]);
    // With a single coordinate pair no drag events are sent, so drag then acts as a plain press
    // and release.
    for (int i = 2; i < xy.length; i += 2) mouse(ic, MOUSE_DRAGGED, xy[i], xy[i + 1]);
    // Idling before the release lets the drag repaint happen. The quick-drag case in the rectangle
    // test omits this on purpose.
    TestImages.idle();
    mouse(ic, MOUSE_RELEASED, xy[xy.length - 2], xy[xy.length - 1]);
    TestImages.idle();
  }

  ImageWindow open() throws Exception {
    return open(TestImages.t16(tmp.getRoot()));
  }

  ImageWindow open(File image) throws Exception {
    ImageWindow iw = TestImages.open(image);
    // Screen coordinates then map to image pixels one to one after subtracting the corner: screen
    // 200 - 128 gives image 72.
    iw.runCommand(11);
    TestImages.idle();
    return iw;
  }

  static <T extends Window> T waitFor(Class<T> type) throws Exception {
    return type.cast(TestImages.showing(type::isInstance));
  }

  @Test(timeout = 60000)
  public void distanceAngleAndManager() throws Exception {
    ImageWindow iw = open();
    ImageCanvas ic = iw.getCanvas();
    ExtendedDrawableObjectManager m = ic.getExtendedDrawableObjectManager();
    iw.runCommand(29);
    drag(ic, 200, 200, 250, 200, 300, 200);
    DrawableObject line = m.allObjects.get(0);
    // 100 screen pixels at 100 % become 100 image pixels, and the 50.0 mm shows 0.5 mm per pixel.
    assertEquals("L=100.0pix; 50.0mm", line.label);
    // The array holds x1, y1, x2, y2 in image pixels: 200 - 128 = 72 and 300 - 128 = 172.
    assertArrayEquals(new double[] {72, 72, 172, 72}, line.p, 0);

    iw.runCommand(-30);
    iw.runCommand(30);
    // a stray click first: the angle after it still starts at its own first press
    drag(ic, 100, 100);
    mouse(ic, MOUSE_CLICKED, 100, 100);
    // The first arm runs right and the second goes straight up from its end, so the angle is 90°.
    drag(ic, 300, 300, 350, 300, 400, 300);
    drag(ic, 400, 300, 400, 250, 400, 200);
    // The stored objects are the line and the angle; the stray click added nothing.
    assertEquals(2, m.allObjects.size());
    assertEquals("Angle: 90\u00b0", m.allObjects.get(1).toString());

    // The dialog opened by this command blocks its caller, so it runs on its own thread and is
    // found through waitFor. Cancel later lets the thread end, which join checks.
    Thread t = new Thread(() -> iw.runCommand(-20));
    t.start();
    ROIDialog rd = waitFor(ROIDialog.class);
    EventQueue.invokeAndWait(() -> {
      assertEquals(2, rd.jListContent.getModel().getSize());
      rd.jListContent.setSelectedIndex(0);
    });
    BufferedImage bi = new BufferedImage(512, 512, BufferedImage.TYPE_INT_RGB);
    m.drawObject(bi.getGraphics());
    // (250,200) lies mid-way along the line, and selecting it in the list draws it red.
    assertEquals(Color.red.getRGB(), bi.getRGB(250, 200));
    EventQueue.invokeAndWait(() -> rd.jButtonDel.doClick());
    assertEquals(1, m.allObjects.size());
    assertTrue(m.allObjects.get(0) instanceof Angle);
    EventQueue.invokeAndWait(() -> rd.jButtonCancel.doClick());
    t.join(5000);
    assertFalse(t.isAlive());
    // the press after a finished angle clears it; the next label also shows when the second arm ends in the canvas's left third
    drag(ic, 250, 300);
    drag(ic, 250, 300, 200, 300, 150, 300);
    drag(ic, 150, 300, 150, 250, 150, 200);
    // The earlier angle stays at index 0, so the new one is appended at 1.
    assertEquals("Angle: 90\u00b0", m.allObjects.get(1).toString());
  }

  @Test(timeout = 60000)
  public void rectangleClickAndFreehand() throws Exception {
    ImageWindow iw = open();
    ImageCanvas ic = iw.getCanvas();
    ExtendedDrawableObjectManager m = ic.getExtendedDrawableObjectManager();
    iw.runCommand(25);
    drag(ic, 200, 200, 220, 210, 240, 220);
    assertNull(ic.imp.getRoi());
    // 40x20 pixels at 0.5 mm give 20x10 mm: area 200 mm² and perimeter 60 mm.
    assertEquals("S= 200.0 mm\u00b2, L= 60 mm", m.allObjects.get(0).label);
    assertArrayEquals(new double[] {72, 72, 112, 92}, m.allObjects.get(0).p, 0);
    // a quick drag, with no paint before the release, is labelled with its own figures
    EventQueue.invokeAndWait(() -> {
      for (int[] e : new int[][] {{MOUSE_PRESSED, 300, 300}, {MOUSE_DRAGGED, 360, 330}, {MOUSE_RELEASED, 360, 330}})
        ic.dispatchEvent(event(ic, e[0], e[1], e[2]));
    });
    // 60x30 pixels give 30x15 mm, so 450 mm² and 90 mm. remove keeps the count at one for the
    // later checks.
    assertEquals("S= 450.0 mm\u00b2, L= 90 mm", m.allObjects.remove(1).label);
    // a click: the zero-size selection is dropped and nothing is stored
    drag(ic, 300, 300);
    assertNull(ic.imp.getRoi());
    assertEquals(1, m.allObjects.size());

    iw.runCommand(26);
    // The 20x20-pixel square is 10x10 mm, so area 100 and length 40.
    drag(ic, 200, 200, 220, 200, 220, 220, 200, 220, 200, 200);
    Roi roi = ic.imp.getRoi();
    assertTrue(roi instanceof FreehandRoi && roi.isReady());
    assertEquals(100, roi.getArea(), 1e-9);
    assertEquals(40, roi.getLength(), 1e-9);
    // Once the freehand ROI is ready, a further drag neither replaces it nor changes its length.
    drag(ic, 300, 300, 340, 300);
    assertSame(roi, ic.imp.getRoi());
    assertEquals(40, roi.getLength(), 1e-9);
    assertEquals("100.0", ic.roi_Area);
    assertEquals(20, ic.imp.getMask().getWidth());
    // Mask (10,10) is inside the square, so it is set to 255.
    assertEquals(255, ic.imp.getMask().get(10, 10));
    assertEquals(1, m.allObjects.size());
  }

  @Test(timeout = 60000)
  public void textLabelAndPixelValue() throws Exception {
    ImageWindow iw = open();
    ImageCanvas ic = iw.getCanvas();
    iw.runCommand(27);
    // invokeLater is used because the click opens a modal input dialog, which would block
    // invokeAndWait.
    EventQueue.invokeLater(() -> ic.dispatchEvent(new MouseEvent(ic, MOUSE_CLICKED, 0, 0, 200, 200, 1, false, BUTTON1)));
    JDialog d = waitFor(JDialog.class);
    EventQueue.invokeAndWait(() -> {
      JOptionPane pane = (JOptionPane) d.getContentPane().getComponent(0);
      pane.setInputValue("Lesion");
      // Setting the pane's value closes the dialog with the entered text.
      pane.setValue(JOptionPane.OK_OPTION);
    });
    TestImages.idle();
    DrawableObject label = ic.getExtendedDrawableObjectManager().allObjects.get(0);
    assertEquals("Lesion", label.label);
    // The clicked point maps to image (72,72), and the stored first pair is offset from it by +5
    // in x and -5 in y.
    assertArrayEquals(new double[] {77, 67, 72, 72}, label.p, 0);

    iw.runCommand(-30);
    iw.runCommand(31);
    // Screen (138,148) is image (10,20).
    mouse(ic, MOUSE_DRAGGED, 138, 148);
    assertEquals("X:10 Y:20 Value:1039", ic.getStringColorOfPickedPixel(10, 20));
    assertEquals("X:255 Y:255 Value:2000", ic.getStringColorOfPickedPixel(255, 255));
    // T16 is 256 pixels wide and high, so any coordinate of 256 or more gives an empty string.
    assertEquals("", ic.getStringColorOfPickedPixel(256, 20));
    assertEquals("", ic.getStringColorOfPickedPixel(20, 256));

    // at the last column of an image that fills the canvas the whole label shows, a 5-digit value too
    ImageWindow wide = open(TestImages.write(new File(tmp.getRoot(), "wide.dcm"), 512, 512, 16, 1, 0.5, "TEST^W", (x, y, z) -> 100 * x));
    wide.runCommand(31);
    mouse(wide.getCanvas(), MOUSE_DRAGGED, 511, 100);
    BufferedImage b = TestImages.painted(wide);
    int left = b.getWidth(), right = -1;
    for (int y = 80; y < 100; y++)
      for (int x = 0; x < b.getWidth(); x++) {
        Color c = new Color(b.getRGB(x, y));
        // Only strongly red pixels in rows 80 to 99 count as label ink. Their horizontal extent
        // must match the string width within 3 pixels and stay clear of the last column.
        if (c.getRed() - c.getBlue() > 60) { left = Math.min(left, x); right = Math.max(right, x); }
      }
    String shown = wide.getCanvas().getStringColorOfPickedPixel(511, 100);
    assertEquals("X:511 Y:100 Value:51100", shown);
    assertEquals(wide.getCanvas().getFontMetrics(wide.getCanvas().getFont()).stringWidth(shown), right - left + 1, 3);
    assertTrue(right < b.getWidth() - 1);
  }

  @Test(timeout = 60000)
  public void savedAnnotationsReturnAndFollowTheView() throws Exception {
    // opened by a bare name, as from the image's own folder: the XML goes beside the image
    File image = TestImages.t16(null), xml = new File("t16.dcm.xml");
    try {
      ImageWindow iw = open(image);
      iw.runCommand(29);
      drag(iw.getCanvas(), 200, 200, 300, 250);
      // The test expects this command to write the XML file.
      iw.runCommand(2445);
      assertTrue(xml.exists());

      ImageCanvas ic = open(image).getCanvas();
      DrawableObject line = ic.getExtendedDrawableObjectManager().allObjects.get(0);
      assertEquals(iw.getCanvas().getExtendedDrawableObjectManager().allObjects.get(0).label, line.label);
      // The release at (300,250) maps to image (172,122).
      assertArrayEquals(new double[] {72, 72, 172, 122}, line.p, 0);
      // zoomed and panned, the line stays on the same image pixels
      ic.setMagnificationOhneRepaint(2.0);
      ic.getSrcRect().x = 50;
      assertEquals(ic.screenX(72), line.sx(0));
      // After zoom and pan the drawable's screen points equal the canvas mapping of its stored
      // image coordinates.
      assertEquals(ic.screenY(122), line.sy(1));

      // a damaged file is reported to the caller; the canvas then starts without annotations
      Files.writeString(xml.toPath(), "<annotations><Lineal");
      try {
        ExtendedDrawableObjectManagerFactory.readFromXML(new ExtendedDrawableObjectManager(ic), xml.getAbsoluteFile().getParent(), "t16.dcm");
        fail();
      } catch (org.xml.sax.SAXException e) {}
      assertTrue(open(image).getCanvas().getExtendedDrawableObjectManager().allObjects.isEmpty());
    } finally {
      // Both files were written to the working directory rather than the TemporaryFolder, so they
      // are removed here.
      image.delete();
      xml.delete();
    }
  }
}
