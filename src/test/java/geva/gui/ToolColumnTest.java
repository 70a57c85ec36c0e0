package geva.gui;

import static org.junit.Assert.*;

import geva.TestImages;
import geva.gui.ViewerControls.ViewerControl;
import geva.gui.ViewerControls.ViewerControlXXL_C;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;

/** The tool column, its popups, the preset spinner and the lens controls of a window showing a 1024x768 image. */
public class ToolColumnTest {
	static ImageWindow iw;
	static ImageCanvas ic;

	@BeforeClass public static void open() throws Exception {
		System.setProperty("rootframe.DISPLAY_RESOLUTION", "4/mm");
		File dir = Files.createTempDirectory("column").toFile();
		iw = TestImages.open(TestImages.write(new File(dir, "big.dcm"), 1024, 768, 8, 1, 0.5, "TEST^C", (x, y, z) -> x / 4, 128, 128));
		ic = iw.getCanvas();
	}

	static void click(AbstractButton b) throws Exception {
		EventQueue.invokeAndWait(b::doClick);
		TestImages.idle();
	}

	static void mouse(int id, int x, int y, int modifiers) throws Exception {
		EventQueue.invokeAndWait(() -> ic.dispatchEvent(new MouseEvent(ic, id, 0, modifiers, x, y, 1, false, MouseEvent.BUTTON1)));
		TestImages.idle();
	}

	static void run(int code) throws Exception {
		iw.runCommand(code);
		TestImages.idle();
	}

	/** The first component of the type under c (depth first) that is the toolbox control of that code. */
	static <T> T find(Container c, Class<T> type, int code) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && k instanceof ViewerControlXXL_C && ((ViewerControlXXL_C) k).getCommandSet().getCommand() == code) return type.cast(k);
			if (k instanceof Container) { T t = find((Container) k, type, code); if (t != null) return t; }
		}
		return null;
	}

	static AbstractButton tool(int code) { return find(ViewerControl.singelten, AbstractButton.class, code); }

	static void choose(JComboBox box, int index) throws Exception {
		EventQueue.invokeAndWait(() -> box.setSelectedIndex(index));
		TestImages.idle();
	}

	static void choose(ComboBoxMy box, int index) throws Exception {
		EventQueue.invokeAndWait(() -> { box.select(index);
			box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box.getSelectedItem(), ItemEvent.SELECTED)); });
		TestImages.idle();
	}

	// The zoom popup opens beside its root button, each button closes it and stays unselected
	@Test(timeout = 60000) public void zoomPopup() throws Exception {
		assertTrue(iw.zoom_root.getY() > iw.roi_root.getY() + iw.roi_root.getHeight());
		click(iw.zoom_root);
		assertTrue(iw.m_popupZoomLupe.isShowing());
		assertEquals(iw.zoom_root.getLocationOnScreen().x + iw.zoom_root.getWidth(), iw.m_popupZoomLupe.getLocationOnScreen().x);
		// heavyweight, so that closing it over the AWT canvas leaves the image intact
		Component holder = iw.m_popupZoomLupe;
		while (holder.isLightweight()) holder = holder.getParent();
		assertNotSame(javax.swing.SwingUtilities.getWindowAncestor(iw), holder);
		click(iw.Zoom100);
		assertFalse(iw.m_popupZoomLupe.isVisible());
		assertFalse(iw.Zoom100.isSelected());
		assertEquals(1.0, ic.getMagnification(), 1e-9);
		assertEquals(new java.awt.Rectangle(256, 128, 1024, 768), ic.getSrcRect());
		assertTrue(ic.LUPE);
		click(iw.zoom_root);
		click(iw.noZoom);
		assertEquals(2.0, ic.getMagnification(), 1e-9);
		click(iw.zoom_root);
		click(iw.optZoom);
		assertEquals(0.5, ic.getMagnification(), 1e-9);
		assertFalse(iw.m_popupZoomLupe.isVisible());
		run(19);
	}

	// Stepless zoom by the wheel, 3 % a notch, from the popup toggle
	@Test(timeout = 60000) public void steplessZoom() throws Exception {
		run(11);
		click(iw.stufenloserZoom);
		assertTrue(ic.STUFENLOSER_ZOOM);
		for (int i = 0; i < 5; i++)
			EventQueue.invokeAndWait(() -> ic.dispatchEvent(new MouseWheelEvent(ic, MouseEvent.MOUSE_WHEEL, 0, 0, 250, 250, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, -1)));
		TestImages.idle();
		assertEquals(1.15, ic.getMagnification(), 1e-9);
		click(iw.stufenloserZoom);
		assertFalse(ic.STUFENLOSER_ZOOM);
		run(10);
	}

	// With setUnZoom a press zooms to the next level and moves the view, Ctrl-press zooms back
	@Test(timeout = 60000) public void clickStepZoom() throws Exception {
		run(11);
		ic.setUnZoom(true);
		mouse(MouseEvent.MOUSE_PRESSED, 250, 250, 0);
		assertEquals(1.5, ic.getMagnification(), 1e-9);
		assertEquals(256 + 133, ic.getSrcRect().x);
		mouse(MouseEvent.MOUSE_PRESSED, 250, 250, MouseEvent.CTRL_MASK);
		assertEquals(1.0, ic.getMagnification(), 1e-9);
		// near the far edge the view stops there: 768 rows at 150 % leave (1152 - 512) / 1.5 = 426
		mouse(MouseEvent.MOUSE_PRESSED, 500, 500, 0);
		assertEquals(1.5, ic.getMagnification(), 1e-9);
		assertEquals(426, ic.getSrcRect().y);
		ic.setUnZoom(false);
		run(10);
	}

	// The pan button; each drag event moves the source rectangle by the mouse step, not at fit size
	@Test(timeout = 60000) public void pan() throws Exception {
		run(11);
		click(iw.ZihenButton);
		mouse(MouseEvent.MOUSE_PRESSED, 300, 300, 0);
		mouse(MouseEvent.MOUSE_DRAGGED, 290, 300, 0);
		assertEquals(246, ic.getSrcRect().x);
		run(10);
		int x = ic.getSrcRect().x;
		mouse(MouseEvent.MOUSE_DRAGGED, 280, 300, 0);
		assertEquals(x, ic.getSrcRect().x);
		click(iw.ZihenButton);
		assertFalse(iw.ZihenButton.isSelected());
	}

	// The arrow cursor from the measurements popup and from the toolbox, which ends the toolbox's mouse windowing
	@Test(timeout = 60000) public void arrowCursor() throws Exception {
		click(iw.measurements_root);
		click(iw.PfeilCursorButton);
		assertFalse(iw.m_popupMeasurements.isVisible());
		assertEquals("PFEIL_GROSS", ic.getCursor().getName());
		click(iw.PfeilCursorButton);
		assertEquals(java.awt.Cursor.getDefaultCursor(), ic.getCursor());
		click(tool(36));
		click(tool(47));
		assertEquals("PFEIL_GROSS", ic.getCursor().getName());
		assertFalse(tool(36).isSelected());
		assertFalse(iw.FENSTERUNG_AN);
		click(tool(47));
		assertEquals(java.awt.Cursor.getDefaultCursor(), ic.getCursor());
	}

	// The spinner arrows step through the presets; the values are the preset array's own entries
	@Test(timeout = 60000) public void presets() throws Exception {
		JButton next = null, previous = null;
		for (Component k : iw.vorfensterung_chooser.getComponents())
			if ("Spinner.previousButton".equals(k.getName())) previous = (JButton) k; else if ("Spinner.nextButton".equals(k.getName())) next = (JButton) k;
		for (int i = 0; i < 4; i++) click(next);
		assertSame(iw.LvorfensterungString[4], iw.vorfensterung_chooser.getValue());
		assertEquals(iw.LvorfensterungString[0].toString().length(), iw.LvorfensterungString[4].toString().length());
		assertEquals(10, iw.getImagePlus().getProcessor().getMin(), 0);
		assertEquals(150, iw.getImagePlus().getProcessor().getMax(), 0);
		TestImages.assertDrawnWithCurrentRange(iw, 320, 200);
		for (int i = 0; i < 4; i++) click(previous);
		assertSame(iw.LvorfensterungString[0], iw.vorfensterung_chooser.getValue());
		assertEquals(iw.srcMin, iw.getImagePlus().getProcessor().getMin(), 0);
		assertEquals(iw.srcMax, iw.getImagePlus().getProcessor().getMax(), 0);
		// entry 0 also turns the contrast popup's Invert off: the pixels come back, and the captured window stays
		click(iw.InvertButton);
		click(next);
		click(previous);
		assertFalse(iw.InvertButton.isSelected());
		assertEquals(0, iw.getImagePlus().getProcessor().get(0, 0));
		assertEquals(iw.srcMin, iw.getImagePlus().getProcessor().getMin(), 0);
		assertEquals(iw.srcMax, iw.getImagePlus().getProcessor().getMax(), 0);
	}

	// Toolbox invert changes the LUT only, the contrast popup's button the pixels; both undo on the second click
	@Test(timeout = 60000) public void invert() throws Exception {
		click(tool(32));
		assertTrue(iw.getImagePlus().getProcessor().isInvertedLut());
		assertEquals(0, iw.getImagePlus().getProcessor().get(0, 0));
		click(tool(32));
		assertFalse(iw.getImagePlus().getProcessor().isInvertedLut());
		click(iw.fensterung_root);
		click(iw.InvertButton);
		assertFalse(iw.m_popupContrast.isVisible());
		assertEquals(255, iw.getImagePlus().getProcessor().get(0, 0));
		click(iw.InvertButton);
		assertEquals(0, iw.getImagePlus().getProcessor().get(0, 0));
	}

	// The lens button shows its factor and size combos, which set the canvas lens; the toolbox lens and its size combo
	@Test(timeout = 60000) public void lens() throws Exception {
		click(iw.lupe);
		assertTrue(ic.LUPE);
		assertTrue(iw.LupeFaktorComboBox.isVisible());
		assertNotEquals(iw.LupeFaktorComboBox.getForeground(), iw.LupeFaktorComboBox.getBackground());
		// each choice is as wide as its items need to show whole, and lies inside its panel and the tool column
		Rectangle column = new Rectangle(iw.getStandardButtonPanel().getLocationOnScreen(), iw.getStandardButtonPanel().getSize());
		for (ComboBoxMy box : new ComboBoxMy[] {iw.LupeFaktorComboBox, iw.LupeSizeComboBox}) {
			assertTrue(box.getPreferredSize().width <= box.getWidth());
			assertTrue(new Rectangle(box.getParent().getSize()).contains(box.getBounds()));
			assertTrue(column.contains(new Rectangle(box.getLocationOnScreen(), box.getSize())));
		}
		choose(iw.LupeFaktorComboBox, 2);
		choose(iw.LupeSizeComboBox, 2);
		assertEquals(4, ic.LUPE_FAKTOR);
		assertEquals(200, ic.LUPE_GROESSE);
		click(iw.lupe);
		assertFalse(ic.LUPE);
		assertFalse(iw.LupeSizeComboBox.isVisible());
		click(tool(18));
		assertTrue(ic.LUPE);
		choose(find(ViewerControl.singelten, JComboBox.class, 111), 4);
		assertEquals(300, ic.LUPE_GROESSE);
		assertEquals("300", iw.getArgumentForCoomand(111));
		click(tool(18));
		assertFalse(ic.LUPE);
	}

	// Each lens filter button sets its filter and switches the previous one off (deselect list); the strength combo
	@Test(timeout = 60000) public void lensFilters() throws Exception {
		int[] codes = {20, 21, 22, 23};
		for (int i = 0; i < codes.length; i++) {
			click(tool(codes[i]));
			assertEquals(codes[i], ic.RECTANGLE_FILTER);
			if (i > 0) assertFalse(tool(codes[i - 1]).isSelected());
		}
		choose(find(ViewerControl.singelten, JComboBox.class, 113), 2);
		assertEquals(2, ic.FILTER_FAKTOR);
		click(tool(23));
		assertEquals(-1, ic.RECTANGLE_FILTER);
		assertFalse(ic.RECTANGLE_INVERTED);
	}
}
