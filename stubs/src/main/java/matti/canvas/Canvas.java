// Stand-in for the matti toolkit: a scaled component that subclasses draw on in view units.
package matti.canvas;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

import matti.gui.Graphics;
import matti.gui.MApplet;
import matti.gui.ScaledComponent;

public abstract class Canvas
	extends ScaledComponent
{
	public Canvas(MApplet applet) {
		super(applet);
	}

	protected void paintContent(java.awt.Graphics g) {
		Graphics2D g2 = (Graphics2D)g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		draw(new Graphics(g2, this));
	}

	protected abstract void draw(Graphics g);
}
