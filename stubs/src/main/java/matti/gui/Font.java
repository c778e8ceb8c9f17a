// Stand-in for the matti toolkit: an AWT font whose size is in pixels.
package matti.gui;

public class Font
	extends java.awt.Font
{
	public Font(String name, int style, int size) {
		super(name, style, size);
	}

	public Font(int size) {
		this(DIALOG, PLAIN, size);
	}
}
