package geva.gui.ViewerControls;

import static org.junit.Assert.*;

import geva.TestImages;
import geva.WindowManager;
import geva.gui.ImageWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The toolbox column and its controls acting on the current one of two windows: T16 (a) and a 1024x768 image (b). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ToolboxTest {
	static File dir;
	static ImageWindow a, b;
	static ViewerControl vc;

	@BeforeClass public static void open() throws Exception {
		System.setProperty("rootframe.DISPLAY_RESOLUTION", "4/mm");
		dir = Files.createTempDirectory("toolbox").toFile();
		File big = TestImages.write(new File(dir, "big.dcm"), 1024, 768, 8, 1, 0.5, "TEST^C", (x, y, z) -> x / 4);
		b = TestImages.open(TestImages.t16(dir), big);
		a = WindowManager.createInstance().getCurrentWindow();
		vc = ViewerControl.singelten;
	}

	static void click(AbstractButton button) throws Exception {
		EventQueue.invokeAndWait(button::doClick);
		TestImages.idle();
	}

	static void click(JLabel icon) throws Exception {
		EventQueue.invokeAndWait(() -> icon.dispatchEvent(new MouseEvent(icon, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
		TestImages.idle();
	}

	static AbstractButton tool(int code) {
		for (Object c : vc.getControlls())
			if (((ViewerControlXXL_C) c).getCommand() == code) return (AbstractButton) c;
		return null;
	}

	static void focus(ImageWindow w) throws Exception {
		EventQueue.invokeAndWait(() -> w.getCanvas().getFocusListeners()[0].focusGained(new FocusEvent(w.getCanvas(), FocusEvent.FOCUS_GAINED)));
		TestImages.idle();
	}

	static JToolBox box(int i) { return (JToolBox) vc.toolBox.get(i); }

	static int pixel(ImageWindow w) { return w.getImagePlus().getProcessor().get(0, 0); }

	/** Each visible box lies whole inside the column, and the column within its maximal height and its panel. */
	static void assertColumnFits() {
		assertTrue(vc.centerPanel.getHeight() <= vc.maxHight - 40);
		assertTrue(vc.getHeight() <= vc.getParent().getHeight());
		for (int i = 0; i < 5; i++)
			if (box(i).isVisible()) assertTrue(box(i).getY() + box(i).getHeight() <= vc.centerPanel.getHeight());
	}

	// Expanding one box collapses the others, a locked box ignores its icon, back/forward page when too tall
	@Test(timeout = 60000) public void a_column() throws Exception {
		JToolBox lupe = box(4);
		for (int i = 1; i < 5; i++) {
			assertTrue(box(i).isVisible());
			assertTrue(box(i - 1).getY() + box(i - 1).getHeight() <= box(i).getY());
			assertEquals(box(0).getWidth(), box(i).getWidth());
		}
		assertEquals(JToolBox.COLLAPSE, lupe.state);
		click(lupe.stateChangeButton);
		assertEquals(JToolBox.EXPAND, lupe.state);
		for (int i = 0; i < 4; i++) assertEquals(JToolBox.COLLAPSE, box(i).state);
		// a lens filter shows the size and strength combos whole
		click(tool(21));
		Component[] combos = ((JToolBoxLupe) lupe).filter_faktor.getParent().getComponents();
		for (Component c : combos)
			if (c.isVisible()) assertTrue(lupe.getControlPanel().getVisibleRect().contains(SwingUtilities.convertRectangle(c.getParent(), c.getBounds(), lupe.getControlPanel())));
		click(tool(21));
		click(lupe.lockButton);
		click(lupe.stateChangeButton);
		assertEquals(JToolBox.EXPAND, lupe.state);
		click(lupe.lockButton);
		click(lupe.stateChangeButton);
		assertEquals(JToolBox.COLLAPSE, lupe.state);

		// a frame taller than the column hides no box
		Window frame = SwingUtilities.getWindowAncestor(vc);
		EventQueue.invokeAndWait(() -> { frame.setSize(frame.getWidth(), 900); frame.validate(); });
		TestImages.idle();
		for (int i = 0; i < 5; i++) assertTrue(box(i).isVisible());
		// in a frame shorter than the column, expanding a box hides boxes; forward and back reach each of them
		EventQueue.invokeAndWait(() -> { frame.setSize(frame.getWidth(), 290); frame.validate(); });
		TestImages.idle();
		assertEquals(vc.getParent().getHeight(), vc.maxHight);
		click(box(1).stateChangeButton);
		assertColumnFits();
		assertFalse(lupe.isVisible());
		assertTrue(vc.forwardButton.isEnabled());
		while (vc.forwardButton.isEnabled()) {
			click(vc.forwardButton);
			assertColumnFits();
		}
		assertTrue(lupe.isVisible());
		assertFalse(box(0).isVisible());
		while (!box(0).isVisible() && vc.backButton.isEnabled()) {
			click(vc.backButton);
			assertColumnFits();
		}
		assertTrue(box(0).isVisible());
	}

	// Each one-shot toolbox button runs its command in the current window and stays unselected; the command API
	@Test(timeout = 60000) public void b_oneShotButtons() throws Exception {
		focus(b);
		click(tool(12));
		assertEquals(2.0, b.getCanvas().getMagnification(), 1e-9);
		click(tool(11));
		assertEquals(1.0, b.getCanvas().getMagnification(), 1e-9);
		click(tool(10));
		assertEquals(0.5, b.getCanvas().getMagnification(), 1e-9);
		assertFalse(tool(10).isSelected());
		b.runCommand(13);
		assertEquals(0.5, b.getCanvas().getMagnification(), 1e-9);
		b.runCommand(111, "200");
		assertEquals("200", b.getArgumentForCoomand(111));

		focus(a);
		click(tool(33));
		double min = a.getImagePlus().getProcessor().getMin();
		click(tool(41));
		assertTrue(a.getImagePlus().getProcessor().getMin() > min);
		click(tool(33));
		assertEquals(min, a.getImagePlus().getProcessor().getMin(), 0);
		click(tool(14));
		assertEquals(2000, pixel(a));
		click(tool(14));
		click(tool(15));
		assertEquals(4095, pixel(a));
		click(tool(15));
		assertEquals(0, pixel(a));

		String[] before = dir.list();
		click(tool(2445));
		assertTrue(dir.list().length > before.length);
		for (int code : new int[] {49, 50, -20}) {
			List<Window> old = Arrays.asList(Window.getWindows());
			EventQueue.invokeAndWait(tool(code)::doClick);
			Window w = TestImages.showing(s -> !old.contains(s));
			EventQueue.invokeAndWait(w::dispose);
		}
		TestImages.idle();
	}

	// Focus makes a window current and "Active", the toolbox acts on it, each window keeps its toolbox
	// selection, a released window leaves the other one current, and with none left a combo choice runs nothing
	@Test(timeout = 60000) public void c_windows() throws Throwable {
		WindowManager wm = WindowManager.createInstance();
		focus(b);
		assertSame(b, wm.getCurrentWindow());
		assertEquals("Active", ((JLabel) b.getSubComponent()).getText());
		assertEquals("", ((JLabel) a.getSubComponent()).getText());
		AbstractButton invert = tool(32);
		click(invert);
		assertTrue(b.getImagePlus().getProcessor().isInvertedLut());
		assertFalse(a.getImagePlus().getProcessor().isInvertedLut());
		focus(a);
		assertEquals("Active", ((JLabel) a.getSubComponent()).getText());
		assertFalse(invert.isSelected());
		focus(b);
		assertTrue(invert.isSelected());
		click(invert);
		assertFalse(b.getImagePlus().getProcessor().isInvertedLut());

		assertEquals(2, wm.getWindowCount());
		b.finalize();
		assertEquals(1, wm.getWindowCount());
		assertSame(a, wm.getCurrentWindow());
		a.finalize();
		assertNull(wm.getCurrentWindow());
		Throwable[] uncaught = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught[0] = e);
		EventQueue.invokeAndWait(() -> ((JToolBoxLupe) box(4)).lupe_masse.setSelectedIndex(2));
		TestImages.idle();
		assertNull(uncaught[0]);
	}
}
