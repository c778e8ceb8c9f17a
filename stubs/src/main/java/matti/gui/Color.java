// Stand-in for the matti toolkit: an AWT colour, with the toolkit's named colours.
package matti.gui;

public class Color
	extends java.awt.Color
{
	public static final Color BLACK = new Color(0, 0, 0);
	public static final Color FOREGROUND = new Color(32, 32, 32); // text and outlines
	public static final Color TITLE = new Color(0, 51, 153); // title text
	public static final Color CONTROL = new Color(214, 217, 223); // the applet's background

	public Color(int r, int g, int b) {
		super(r, g, b);
	}
}
