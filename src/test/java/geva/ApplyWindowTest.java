/*
 * Checks command 146, which burns the current display range into the pixels after a confirmation
 * dialog. One frame holds both images for the whole class: a three-slice 8-bit stack whose columns
 * hold 40, 100 and 200, and the T16 image. A helper answers the dialog from another thread and
 * captures what the command prints, so a refusal can be checked by its console message.
 */
package geva;

import static org.junit.Assert.*;

import geva.gui.ImageWindow;

import ij.ImageStack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The confirmed window is burnt into all slices of an 8-bit stack; 16-bit is refused. */
public class ApplyWindowTest {
  @ClassRule public static TemporaryFolder dir = new TemporaryFolder();
  static ImageWindow stackWindow, t16Window;

  @BeforeClass public static void open() throws Exception {
    File stack = TestImages.write(new File(dir.getRoot(), "s.dcm"), 60, 60, 8, 3, 0, "TEST^S", (x, y, z) ->
        x < 20 ? 40 : x < 40 ? 100 : 200);
    stackWindow = TestImages.open(TestImages.t16(dir.getRoot()), stack);
    t16Window = WindowManager.createInstance().getCurrentWindow(); // the first window added
  }

  /** Runs command 146 and answers its confirmation with the given option. */
  private static String apply(ImageWindow iw, int answer) throws Exception {
    // The answering thread is started before the command because the dialog appears while
    // runCommand is still running; setting the pane's value on the event thread is what answers
    // it.
    new Thread(() -> {
      try {
        JDialog d = (JDialog) TestImages.showing(w -> w instanceof JDialog);
        SwingUtilities.invokeLater(() -> ((JOptionPane) d.getContentPane().getComponent(0)).setValue(answer));
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }).start();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream old = System.out;
    // Printed output is captured so the refusal message can be read, and the finally puts the old
    // stream back even when the command throws.
    System.setOut(new PrintStream(out, true));
    try {
      iw.runCommand(146);
    } finally {
      System.setOut(old);
    }
    return out.toString();
  }

  @Test(timeout = 60000) public void confirmedWindowIsAppliedToEverySlice() throws Exception {
    ImagePlus imp = stackWindow.getImagePlus();
    imp.getProcessor().setMinAndMax(50, 150);
    // Answering No must leave slice 2 untouched and the image unmarked.
    apply(stackWindow, JOptionPane.NO_OPTION);
    assertEquals(100, imp.getStack().getProcessor(2).get(30, 5));
    assertFalse(imp.changes);
    // With the window at 50..150, 40 lies below it and becomes 0, 100 sits halfway and becomes
    // 127, and 200 lies above it and becomes 255, on every slice.
    apply(stackWindow, JOptionPane.YES_OPTION);
    ImageStack stack = imp.getStack();
    for (int z = 1; z <= 3; z++) {
      assertEquals(0, stack.getProcessor(z).get(5, 5));
      assertEquals(127, stack.getProcessor(z).get(30, 5));
      assertEquals(255, stack.getProcessor(z).get(50, 5));
    }
    // The range then goes back to 0..255, and the drawn pixel must match that range.
    assertEquals(0, imp.getProcessor().getMin(), 0);
    assertEquals(255, imp.getProcessor().getMax(), 0);
    assertTrue(imp.changes);
    TestImages.assertDrawnWithCurrentRange(stackWindow, 30, 5);
  }

  @Test(timeout = 60000) public void sixteenBitImageIsRefused() throws Exception {
    ImagePlus imp = t16Window.getImagePlus();
    // On the ramp's first column, T16 pixel (0, 5) is 1000 and must stay so, with no change flag.
    String out = apply(t16Window, JOptionPane.YES_OPTION);
    assertTrue(out.contains("Apply requires an 8-bit grayscale image or an RGB stack"));
    assertEquals(1000, imp.getProcessor().get(0, 5));
    assertFalse(imp.changes);
  }
}
