// Stand-in for the matti toolkit: text on a white area; while editable and focused, typing edits it.
package matti.text;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import matti.gui.Appearance;
import matti.gui.Color;
import matti.gui.Component;
import matti.gui.MApplet;

public class TextArea
	extends Component
{
	protected String text;
	protected int inset = 2; // gap between the border and the text
	private boolean editable, centered;
	private Color textColor = Color.FOREGROUND;

	public TextArea(MApplet applet, String text) {
		super(applet);
		this.text = text;
		setAppearance(Appearance.DRAWING);
		setEditable(true);
		addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e) {
				requestFocusInWindow();
			}
		});
		addKeyListener(new KeyAdapter()
		{
			public void keyTyped(KeyEvent e) {
				if (editable)
					type(e.getKeyChar());
			}
		});
		// shows or hides the caret
		addFocusListener(new FocusListener()
		{
			public void focusGained(FocusEvent e) {
				redraw();
			}

			public void focusLost(FocusEvent e) {
				redraw();
			}
		});
	}

	/**
	 * Backspace removes the last character; any other character is added if the text accepts it.
	 */
	private void type(char c) {
		if (c == '\b' && !text.isEmpty())
			text = text.substring(0, text.length() - 1);
		else if (!Character.isISOControl(c) && accepts(text + c))
			text += c;
		redraw();
	}

	/**
	 * Whether the text may become the given one; any text may here.
	 */
	protected boolean accepts(String text) {
		return true;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
		setFocusable(editable);
	}

	public void setCenterAligned(boolean centered) {
		this.centered = centered;
		redraw();
	}

	public void setTextColor(Color color) {
		textColor = color;
		redraw();
	}

	protected void paintContent(java.awt.Graphics g) {
		g.setColor(textColor);
		int end = paintText(g, text, inset + 1, centered);
		if (isFocusOwner())
			g.drawLine(end + 1, inset + 2, end + 1, getHeight() - inset - 3);
	}
}
