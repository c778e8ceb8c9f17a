// Stand-in for the matti toolkit: a component that maps view units to its pixels.
package matti.gui;

public class ScaledComponent
	extends Component
{
	private double xMin = 0, xMax = 1, yMin = 0;

	public ScaledComponent(MApplet applet) {
		super(applet);
	}

	/**
	 * The x range fills the width; y has the same scale, with yMin at the bottom edge and y upward.
	 */
	public void setView(double xMin, double xMax, double yMin) {
		this.xMin = xMin;
		this.xMax = xMax;
		this.yMin = yMin;
	}

	double scale() {
		return getWidth() / (xMax - xMin);
	}

	double pixelX(double x) {
		return (x - xMin) * scale();
	}

	double pixelY(double y) {
		return getHeight() - (y - yMin) * scale();
	}
}
