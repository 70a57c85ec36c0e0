package geva.gui;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Saves the annotations of a manager as XML in &lt;fileName&gt;.xml beside the image and loads
 * them back. Each annotation is an element named by its class, with its label, its points in
 * image coordinates and, for an Angle, the arc's start and extent.
 */
public class ExtendedDrawableObjectManagerFactory {

	static File file(String directory, String fileName) {
		return new File(directory, fileName+".xml");
	}

	/** Adds the annotations saved for the image; no file means none. */
	public static void readFromXML(ExtendedDrawableObjectManager m, String directory, String fileName) throws Exception {
		File f = file(directory, fileName);
		if (!f.exists()) return;
		NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement().getChildNodes();
		for (int i=0; i<list.getLength(); i++) {
			if (!(list.item(i) instanceof Element)) continue;
			Element e = (Element)list.item(i);
			String tag = e.getTagName();
			DrawableObject o = tag.equals("Roi4") ? new Roi4() : tag.equals("Lineal") ? new Lineal()
					: tag.equals("TextLabel") ? new TextLabel() : new Angle();
			if (o instanceof Angle) {
				((Angle)o).start = Integer.parseInt(e.getAttribute("start"));
				((Angle)o).extent = Integer.parseInt(e.getAttribute("extent"));
			}
			String[] s = e.getAttribute("points").trim().split(" ");
			o.p = new double[s.length];
			for (int k=0; k<s.length; k++) o.p[k] = Double.parseDouble(s[k]);
			o.label = e.getAttribute("label");
			o.ic = m.ic;
			m.addDravableObject(o);
		}
	}

	/** Writes all annotations of m, replacing an earlier file. */
	public static void writeToXML(ExtendedDrawableObjectManager m, String directory, String fileName) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("annotations");
		doc.appendChild(root);
		for (DrawableObject o : m.allObjects) {
			Element e = doc.createElement(o.getClass().getSimpleName());
			e.setAttribute("label", o.label);
			String points = "";
			for (double v : o.p) points += v+" ";
			e.setAttribute("points", points.trim());
			if (o instanceof Angle) {
				e.setAttribute("start", ""+((Angle)o).start);
				e.setAttribute("extent", ""+((Angle)o).extent);
			}
			root.appendChild(e);
		}
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.INDENT, "yes");
		try (FileOutputStream out = new FileOutputStream(file(directory, fileName))) {
			t.transform(new DOMSource(doc), new StreamResult(out));
		}
	}
}
