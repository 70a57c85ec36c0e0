package geva;

import geva.gui.ImageWindow;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import javax.swing.JFrame;

/** Writes small DICOM files (explicit VR little endian) and opens them the way Example does. */
public class TestImages {

  /** Pixel value of column x, row y, slice z. */
  public interface Pixels { int value(int x, int y, int z); }

  public static File write(File file, int width, int height, int bits, int frames, double spacing,
                           String patient, Pixels pixels) throws IOException {
    return write(file, width, height, bits, frames, spacing, patient, pixels, 0, 0);
  }

  /** As above, with Window Center and Window Width tags unless windowWidth is 0. */
  public static File write(File file, int width, int height, int bits, int frames, double spacing,
                           String patient, Pixels pixels, int windowCenter, int windowWidth) throws IOException {
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    element(body, 0x0008, 0x0060, "CS", text("CT"));
    element(body, 0x0010, 0x0010, "PN", text(patient));
    element(body, 0x0010, 0x0020, "LO", text("ID-7"));
    element(body, 0x0010, 0x0030, "DA", text("19700101"));
    element(body, 0x0010, 0x0040, "CS", text("F"));
    element(body, 0x0020, 0x0010, "SH", text("42"));
    element(body, 0x0020, 0x0011, "IS", text("3"));
    element(body, 0x0020, 0x0013, "IS", text("9"));
    element(body, 0x0028, 0x0002, "US", u16(1));
    element(body, 0x0028, 0x0004, "CS", text("MONOCHROME2"));
    if (frames > 1) element(body, 0x0028, 0x0008, "IS", text("" + frames));
    element(body, 0x0028, 0x0010, "US", u16(height));
    element(body, 0x0028, 0x0011, "US", u16(width));
    if (spacing > 0) element(body, 0x0028, 0x0030, "DS", text(spacing + "\\" + spacing));
    element(body, 0x0028, 0x0100, "US", u16(bits));
    element(body, 0x0028, 0x0101, "US", u16(bits));
    element(body, 0x0028, 0x0102, "US", u16(bits - 1));
    element(body, 0x0028, 0x0103, "US", u16(0));
    if (windowWidth > 0) {
      element(body, 0x0028, 0x1050, "DS", text("" + windowCenter));
      element(body, 0x0028, 0x1051, "DS", text("" + windowWidth));
    }
    int bytes = bits / 8;
    byte[] data = new byte[width * height * frames * bytes];
    int i = 0;
    for (int z = 0; z < frames; z++)
      for (int y = 0; y < height; y++)
        for (int x = 0; x < width; x++) {
          int v = pixels.value(x, y, z);
          data[i++] = (byte) v;
          if (bytes == 2) data[i++] = (byte) (v >> 8);
        }
    element(body, 0x7FE0, 0x0010, bytes == 2 ? "OW" : "OB", data);

    ByteArrayOutputStream meta = new ByteArrayOutputStream();
    element(meta, 0x0002, 0x0001, "OB", new byte[] {0, 1});
    element(meta, 0x0002, 0x0010, "UI", uid("1.2.840.10008.1.2.1"));
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(new byte[128]);
      out.write("DICM".getBytes(StandardCharsets.US_ASCII));
      ByteArrayOutputStream length = new ByteArrayOutputStream();
      element(length, 0x0002, 0x0000, "UL", u32(meta.size()));
      length.writeTo(out);
      meta.writeTo(out);
      body.writeTo(out);
    }
    return file;
  }

  /**
   * T16: 16-bit 256x256, 0.5 mm pixels, ramp 1000..2000 over the columns, 10 pixels 0 and 10 pixels 4095.
   * With dir null it goes to the working directory under a bare name.
   */
  public static File t16(File dir) throws IOException {
    return write(new File(dir, "t16.dcm"), 256, 256, 16, 1, 0.5, "TEST^A", T16);
  }

  public static final Pixels T16 = (x, y, z) -> y == 0 && x < 10 ? 0 : y == 255 && x < 10 ? 4095 : 1000 + x * 1000 / 255;

  /** T8: 8-bit 64x64, left half 0, right half 255. */
  public static File t8(File dir) throws IOException {
    return write(new File(dir, "t8.dcm"), 64, 64, 8, 1, 0, "TEST^B", (x, y, z) -> x < 32 ? 0 : 255);
  }

  /** Opens the files in the example's frame, shows it and returns the window of the last one. */
  public static ImageWindow open(File... files) throws Exception {
    String[] paths = new String[files.length];
    for (int i = 0; i < files.length; i++) paths[i] = files[i].getPath();
    JFrame[] frame = new JFrame[1];
    Exception[] error = new Exception[1];
    EventQueue.invokeAndWait(() -> {
      try {
        frame[0] = Example.createFrame(paths);
        frame[0].setVisible(true);
      } catch (Exception e) { error[0] = e; }
    });
    if (error[0] != null) throw error[0];
    idle();
    return (ImageWindow) findLast(frame[0]);
  }

  private static java.awt.Component findLast(java.awt.Container c) {
    java.awt.Component found = null;
    for (java.awt.Component k : c.getComponents()) {
      if (k instanceof ImageWindow) found = k;
      else if (k instanceof java.awt.Container) {
        java.awt.Component f = findLast((java.awt.Container) k);
        if (f != null) found = f;
      }
    }
    return found;
  }

  /**
   * Waits for a showing window that p accepts, and until the events of its showing are handled
   * (a JOptionPane resets its value when it is shown, which would undo an earlier answer).
   */
  public static Window showing(Predicate<Window> p) throws Exception {
    for (int i = 0; i < 100; i++, Thread.sleep(50))
      for (Window w : Window.getWindows())
        if (w.isShowing() && p.test(w)) {
          idle();
          return w;
        }
    throw new AssertionError("window did not appear");
  }

  /** What the canvas of iw paints now, at the canvas's size. */
  public static BufferedImage painted(ImageWindow iw) throws Exception {
    BufferedImage canvas = new BufferedImage(iw.getCanvas().getWidth(), iw.getCanvas().getHeight(), BufferedImage.TYPE_INT_RGB);
    EventQueue.invokeAndWait(() -> iw.getCanvas().paint(canvas.getGraphics()));
    return canvas;
  }

  /** Paints the canvas of iw and checks that image pixel (x, y) is drawn as the current display range shows it. */
  public static void assertDrawnWithCurrentRange(ImageWindow iw, int x, int y) throws Exception {
    BufferedImage canvas = painted(iw);
    BufferedImage image = new BufferedImage(x + 1, y + 1, BufferedImage.TYPE_INT_RGB);
    image.getGraphics().drawImage(iw.getImagePlus().getProcessor().duplicate().createImage(), 0, 0, null);
    org.junit.Assert.assertEquals(image.getRGB(x, y), canvas.getRGB(iw.getCanvas().screenX(x), iw.getCanvas().screenY(y)));
  }

  /** Waits until the event queue has handled what is pending, and a little for worker threads. */
  public static void idle() throws Exception {
    for (int i = 0; i < 3; i++) {
      EventQueue.invokeAndWait(() -> {});
      Thread.sleep(150);
    }
  }

  private static void element(ByteArrayOutputStream out, int group, int element, String vr, byte[] value) {
    byte[] v = value;
    if (v.length % 2 == 1) { v = java.util.Arrays.copyOf(value, value.length + 1); v[value.length] = ' '; }
    out.writeBytes(u16(group));
    out.writeBytes(u16(element));
    out.writeBytes(vr.getBytes(StandardCharsets.US_ASCII));
    if (vr.equals("OB") || vr.equals("OW")) { out.writeBytes(u16(0)); out.writeBytes(u32(v.length)); }
    else out.writeBytes(u16(v.length));
    out.writeBytes(v);
  }

  private static byte[] text(String s) { return s.getBytes(StandardCharsets.US_ASCII); }
  private static byte[] uid(String s) { return (s.length() % 2 == 1 ? s + "\0" : s).getBytes(StandardCharsets.US_ASCII); }
  private static byte[] u16(int v) { return new byte[] {(byte) v, (byte) (v >> 8)}; }
  private static byte[] u32(int v) { return new byte[] {(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)}; }
}
