package geva.gui;

import java.awt.Dialog;
import java.awt.Frame;

/** SKELETON: filled by the dialog work. */
public class LoginDialog extends Dialog {
  public LoginDialog(Frame owner, int fields, String title, double v1, double v2, int decimals) { super(owner, title, true); }
  public boolean getOkFlag() { return false; }
}
