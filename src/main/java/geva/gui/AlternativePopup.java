package geva.gui;

import javax.swing.JPopupMenu;

/** SKELETON: filled by the widget work. */
public class AlternativePopup extends JPopupMenu {
}
