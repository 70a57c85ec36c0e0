package geva.gui;

/**
 * Entry of the window/level preset spinner: a label and its index. toString() gives the label,
 * which is what the spinner shows.
 */
public class IndexedString {
	private String string;
	private int index;

	public IndexedString(String string, int index) {
		this.string = string;
		this.index = index;
	}

	public String getString() {
		return string;
	}

	public void setString(String string) {
		this.string = string;
	}

	public String toString() {
		return string;
	}
}
