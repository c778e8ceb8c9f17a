// Stand-in for the matti toolkit: a circle in view units.
package matti.geom;

public class Circle
{
	public final Point center;
	public final double radius;

	public Circle(Point center, double radius) {
		this.center = center;
		this.radius = radius;
	}
}
