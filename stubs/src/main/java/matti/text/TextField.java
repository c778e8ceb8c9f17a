// Stand-in for the matti toolkit: a one-line text field.
package matti.text;

import matti.gui.MApplet;

public class TextField
	extends TextArea
{
	public TextField(MApplet applet, String text) {
		super(applet, text);
	}

	public void setInset(int inset) {
		this.inset = inset;
		redraw();
	}

	/**
	 * The text, or null when the field is empty.
	 */
	public String getText() {
		return text.isEmpty() ? null : text;
	}

	/**
	 * A text that the field refuses leaves it empty.
	 */
	public void setText(String text) {
		this.text = accepts(text) ? text : "";
		redraw();
	}

	/**
	 * The text as a number, or null when it is empty or not a number.
	 */
	public Double getDouble() {
		try {
			return Double.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public void focus() {
		requestFocusInWindow();
	}
}
