// Stand-in for the matti toolkit: told when a button is pressed and released.
package matti.gui.controls;

public interface ButtonListener
{
	void buttonPressed(Button button);

	void buttonReleased(Button button);
}
