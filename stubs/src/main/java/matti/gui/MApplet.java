// Stand-in for the matti toolkit: the applet base, which sets up its components and starts them.
package matti.gui;

public class MApplet
	extends java.applet.Applet
{
	protected int width; // the applet's width, for initialize()

	public Color getBackgroundColor() {
		return Color.CONTROL;
	}

	/**
	 * Components place themselves, so there is no layout; each is set up once all exist.
	 */
	public void init() {
		setLayout(null);
		setBackground(getBackgroundColor());
		width = getWidth();
		initialize();
		for (java.awt.Component component : getComponents())
			if (component instanceof Component)
				((Component)component).setupComponent();
	}

	public void start() {
		onStart();
	}

	protected void initialize() {
	}

	protected void onStart() {
	}
}
