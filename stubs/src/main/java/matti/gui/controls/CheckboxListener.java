// Stand-in for the matti toolkit: told when a checkbox is toggled.
package matti.gui.controls;

public interface CheckboxListener
{
	void onShowKeyToggled(Checkbox source);
}
