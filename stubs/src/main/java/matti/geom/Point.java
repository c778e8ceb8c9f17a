// Stand-in for the matti toolkit: a point in view units.
package matti.geom;

public class Point
{
	public final double x, y;

	public Point(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
