// Stand-in for the matti toolkit: a box with a caption that a click ticks or clears.
package matti.gui.controls;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import matti.gui.Color;
import matti.gui.Component;
import matti.gui.MApplet;

public class Checkbox
	extends Component
{
	private final List<CheckboxListener> listeners = new ArrayList<>();
	private final String caption;
	private boolean checked;

	public Checkbox(MApplet applet, String caption) {
		super(applet);
		this.caption = caption;
		addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e) {
				setChecked(!checked);
				for (CheckboxListener listener : listeners)
					listener.onShowKeyToggled(Checkbox.this);
			}
		});
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		redraw();
	}

	public boolean isChecked() {
		return checked;
	}

	public void addCheckboxListener(CheckboxListener listener) {
		listeners.add(listener);
	}

	protected void paintContent(java.awt.Graphics g) {
		int size = 13, x = 4, y = (getHeight() - size) / 2;
		g.setColor(java.awt.Color.WHITE);
		g.fillRect(x, y, size, size);
		g.setColor(Color.FOREGROUND);
		g.drawRect(x, y, size, size);
		if (checked) {
			g.drawPolyline(new int[] {x + 3, x + 5, x + 10}, new int[] {y + 6, y + 9, y + 3}, 3);
			g.drawPolyline(new int[] {x + 3, x + 5, x + 10}, new int[] {y + 7, y + 10, y + 4}, 3);
		}
		paintText(g, caption, x + size + 6, false);
	}
}
