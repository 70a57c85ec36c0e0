/*
 * Pairs a display label, returned by toString for lists and combo boxes, with a separate content
 * string.
 */
package geva.gui.ViewerControls;

public class ExtendedString{

		String label = "";
		String content = "";

		public ExtendedString(String label, String content){
			this.label = label;
			this.content = content;
		}
		public String toString(){
			return label;
		}
		public String getContent(){
			return content;
		}
		public String getLabel(){
			return label;
		}
}
