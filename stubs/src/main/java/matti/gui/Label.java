// Stand-in for the matti toolkit: a line of text.
package matti.gui;

public class Label
	extends Component
{
	private final String text;
	private boolean centered;

	public Label(MApplet applet, String text) {
		super(applet);
		this.text = text;
	}

	public void centerText() {
		centered = true;
		redraw();
	}

	protected void paintContent(java.awt.Graphics g) {
		g.setColor(Color.FOREGROUND);
		paintText(g, text, 0, centered);
	}
}
