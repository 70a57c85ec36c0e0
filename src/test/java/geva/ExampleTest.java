package geva;

import static org.junit.Assert.*;

import geva.gui.ImageWindow;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JLabel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The example host shows a DICOM file in a window that becomes the current one. */
public class ExampleTest {
  @ClassRule public static TemporaryFolder dir = new TemporaryFolder();

  @Test(timeout = 60000) public void exampleFrameShowsTheImageInTheCurrentWindow() throws Exception {
    ImageWindow iw = TestImages.open(TestImages.t8(dir.getRoot()));
    assertSame(iw, WindowManager.createInstance().getCurrentWindow());
    assertEquals(DICOM.messages.getString("Active"), ((JLabel) iw.getSubComponent()).getText());
    // the canvas is laid out at the size it fits the image in
    assertEquals(iw.getCanvas().getPreferredSize(), iw.getCanvas().getSize());
    BufferedImage b = TestImages.painted(iw);
    // the 64x64 image is centred unscaled: left half black, right half white
    assertEquals(0x000000, b.getRGB(224 + 16, 224 + 40) & 0xffffff);
    assertEquals(0xffffff, b.getRGB(224 + 48, 224 + 40) & 0xffffff);
  }
}
