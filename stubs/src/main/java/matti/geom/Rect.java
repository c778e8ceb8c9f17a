// Stand-in for the matti toolkit: a rectangle given by two opposite corners.
package matti.geom;

public class Rect
{
	public final Point corner1, corner2;

	public Rect(Point corner1, Point corner2) {
		this.corner1 = corner1;
		this.corner2 = corner2;
	}
}
