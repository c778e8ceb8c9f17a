// Stand-in for the matti toolkit: draws in a scaled component's view units on AWT graphics.
package matti.gui;

import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.awt.geom.Rectangle2D;

import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.Rect;

public class Graphics
{
	private final Graphics2D g;
	private final ScaledComponent view;

	public Graphics(Graphics2D g, ScaledComponent view) {
		this.g = g;
		this.view = view;
	}

	public void setColor(Color color) {
		g.setColor(color);
	}

	public void setFont(Font font) {
		g.setFont(font);
	}

	public void fill(Rect rect) {
		g.fill(pixels(rect));
	}

	public void draw(Rect rect) {
		g.draw(pixels(rect));
	}

	/**
	 * The text's baseline starts at the point.
	 */
	public void drawString(String text, Point start) {
		g.drawString(text, (float)view.pixelX(start.x), (float)view.pixelY(start.y));
	}

	/**
	 * Fills a slice of the circle; the angles are in radians, counter-clockwise from the +x axis.
	 */
	public void fillArc(Circle circle, double start, double extent) {
		double r = circle.radius * view.scale();
		g.fill(new Arc2D.Double(view.pixelX(circle.center.x) - r, view.pixelY(circle.center.y) - r,
				2 * r, 2 * r, Math.toDegrees(start), Math.toDegrees(extent), Arc2D.PIE));
	}

	private Rectangle2D pixels(Rect rect) {
		double x1 = view.pixelX(rect.corner1.x), x2 = view.pixelX(rect.corner2.x);
		double y1 = view.pixelY(rect.corner1.y), y2 = view.pixelY(rect.corner2.y);
		return new Rectangle2D.Double(Math.min(x1, x2), Math.min(y1, y2),
				Math.abs(x2 - x1), Math.abs(y2 - y1));
	}
}
