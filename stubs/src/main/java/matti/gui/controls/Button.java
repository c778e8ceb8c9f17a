// Stand-in for the matti toolkit: a component that tells its listeners of mouse presses and releases.
package matti.gui.controls;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import matti.gui.Component;
import matti.gui.MApplet;

public class Button
	extends Component
{
	private final List<ButtonListener> listeners = new ArrayList<>();
	protected boolean pressed;

	public Button(MApplet applet) {
		super(applet);
		addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e) {
				pressed = true;
				redraw();
				for (ButtonListener listener : listeners)
					listener.buttonPressed(Button.this);
			}

			public void mouseReleased(MouseEvent e) {
				pressed = false;
				redraw();
				for (ButtonListener listener : listeners)
					listener.buttonReleased(Button.this);
			}
		});
	}

	public void addButtonListener(ButtonListener listener) {
		listeners.add(listener);
	}
}
