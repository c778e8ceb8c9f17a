// Stand-in for the matti toolkit: a raised button with a caption, sunk while pressed.
package matti.gui.controls;

import matti.gui.Color;
import matti.gui.MApplet;

public class PushButton
	extends Button
{
	private final String caption;

	public PushButton(MApplet applet, String caption) {
		super(applet);
		this.caption = caption;
	}

	protected void paintContent(java.awt.Graphics g) {
		g.setColor(Color.CONTROL);
		g.fill3DRect(0, 0, getWidth(), getHeight(), !pressed);
		g.setColor(Color.FOREGROUND);
		paintText(g, caption, 0, true);
	}
}
