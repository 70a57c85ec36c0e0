package geva;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Layout that places the visible components of a container one below the other, in a single
 * column. Alignment moves the whole column to the top (0), the middle (1) or the bottom (2);
 * components narrower than the column are centred unless hfill stretches them to its width, and
 * vfill lets the last component take the height left over. The column is never narrower than
 * minWidth.
 */
public class VerticalFlowLayout implements LayoutManager {
	private int align = 0;
	private int hgap = 0;
	private int vgap = 0;
	private boolean hfill = true;
	private boolean vfill = false;
	private int minWidth = 0;

	public VerticalFlowLayout() {
	}

	public VerticalFlowLayout(int align, int hgap, int vgap, boolean hfill, boolean vfill, int minWidth) {
		this.align = align;
		this.hgap = hgap;
		this.vgap = vgap;
		this.hfill = hfill;
		this.vfill = vfill;
		this.minWidth = minWidth;
	}

	public void setHgap(int hgap) {
		this.hgap = hgap;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		return layoutSize(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return layoutSize(parent, false);
	}

	// width of the widest visible component (at least minWidth) and the summed heights, plus gaps and insets
	private Dimension layoutSize(Container parent, boolean preferred) {
		synchronized (parent.getTreeLock()) {
			int w = minWidth, h = 0;
			for (Component c : parent.getComponents()) {
				if (!c.isVisible()) continue;
				Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
				w = Math.max(w, d.width);
				h += d.height + vgap;
			}
			Insets in = parent.getInsets();
			return new Dimension(w + 2 * hgap + in.left + in.right, h + vgap + in.top + in.bottom);
		}
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			int width = parent.getWidth() - in.left - in.right - 2 * hgap;
			int height = parent.getHeight() - in.top - in.bottom;
			Component[] comps = parent.getComponents();
			int last = -1, used = vgap;
			for (int i = 0; i < comps.length; i++) {
				if (!comps[i].isVisible()) continue;
				used += comps[i].getPreferredSize().height + vgap;
				last = i;
			}
			int y = in.top + vgap;
			if (!vfill) y += Math.max(0, height - used) * align / 2;
			for (int i = 0; i <= last; i++) {
				Component c = comps[i];
				if (!c.isVisible()) continue;
				Dimension d = c.getPreferredSize();
				int w = hfill ? width : d.width;
				int h = vfill && i == last ? Math.max(d.height, in.top + height - vgap - y) : d.height;
				c.setBounds(in.left + hgap + (width - w) / 2, y, w, h);
				y += h + vgap;
			}
		}
	}
}
