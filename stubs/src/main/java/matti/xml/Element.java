// Stand-in for the matti toolkit: an element of a parsed XML document.
package matti.xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

public class Element
{
	private final org.w3c.dom.Element element;

	Element(org.w3c.dom.Element element) {
		this.element = element;
	}

	/**
	 * The first child element with this name, or null.
	 */
	public Element getChild(String name) {
		ElementIterator children = getChildren(name);
		return children.hasNext() ? children.next() : null;
	}

	public ElementIterator getChildren(String name) {
		List<Element> children = new ArrayList<>();
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
			if (node instanceof org.w3c.dom.Element && node.getNodeName().equals(name))
				children.add(new Element((org.w3c.dom.Element)node));
		return new ElementIterator(children.iterator());
	}

	/**
	 * The attribute's value, or null when the element lacks it.
	 */
	public String getAttribute(String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	public String getString(String name, String dflt) {
		String value = getAttribute(name);
		return value == null ? dflt : value;
	}

	/**
	 * "true" or "false"; anything else gives the default.
	 */
	public boolean getBoolean(String name, boolean dflt) {
		String value = getAttribute(name);
		if ("true".equals(value))
			return true;
		if ("false".equals(value))
			return false;
		return dflt;
	}
}
