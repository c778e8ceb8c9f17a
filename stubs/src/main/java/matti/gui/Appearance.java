// Stand-in for the matti toolkit: how a component fills its area before drawing on it.
package matti.gui;

public enum Appearance
{
	TEXT(null), // no fill: the parent's background shows
	DRAWING(java.awt.Color.WHITE); // white drawing surface

	final java.awt.Color fill;

	Appearance(java.awt.Color fill) {
		this.fill = fill;
	}
}
