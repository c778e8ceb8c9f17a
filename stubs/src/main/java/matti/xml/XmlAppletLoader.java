// Stand-in for the matti toolkit: parses a saved workspace, then lets the subclass apply it.
package matti.xml;

import java.io.Reader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import matti.gui.MApplet;

public abstract class XmlAppletLoader
{
	private Document document;

	protected XmlAppletLoader(MApplet applet) {
	}

	/**
	 * A document that does not parse changes nothing and is reported by the exception.
	 */
	public void load(Reader reader) throws Exception {
		document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(reader));
		reset();
		loadDocument();
	}

	/**
	 * The document's root element if its name is this one, else null.
	 */
	protected Element getRootElement(String name) {
		org.w3c.dom.Element root = document.getDocumentElement();
		return root.getTagName().equals(name) ? new Element(root) : null;
	}

	public abstract void reset();

	protected abstract void loadDocument();
}
