// Stand-in for the matti toolkit: a lightweight AWT component that adds itself to its applet.
package matti.gui;

import java.awt.FontMetrics;

public class Component
	extends java.awt.Component
{
	private Color borderColor;
	private Appearance appearance = Appearance.TEXT;

	public Component(MApplet applet) {
		setFocusable(false);
		applet.add(this);
	}

	public void setBorderColor(Color color) {
		borderColor = color;
		redraw();
	}

	public void setAppearance(Appearance appearance) {
		this.appearance = appearance;
		redraw();
	}

	public void redraw() {
		repaint();
	}

	/**
	 * Runs once the applet has made all its components; subclasses set themselves up here.
	 */
	public void setupComponent() {
	}

	public void paint(java.awt.Graphics g) {
		if (appearance.fill != null) {
			g.setColor(appearance.fill);
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		paintContent(g);
		if (borderColor != null) {
			g.setColor(borderColor);
			g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		}
	}

	/**
	 * Draws what the component shows, between its fill and its border.
	 */
	protected void paintContent(java.awt.Graphics g) {
	}

	/**
	 * Draws one line of text, centred vertically, from x or centred across; returns its right end.
	 */
	protected int paintText(java.awt.Graphics g, String text, int x, boolean centered) {
		FontMetrics metrics = g.getFontMetrics();
		if (centered)
			x = (getWidth() - metrics.stringWidth(text)) / 2;
		g.drawString(text, x, (getHeight() + metrics.getAscent() - metrics.getDescent()) / 2);
		return x + metrics.stringWidth(text);
	}
}
