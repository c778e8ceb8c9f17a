// Stand-in for the matti toolkit: a text field that takes only numbers within its rules.
package matti.text;

import matti.gui.MApplet;

public class NumberField
	extends TextField
{
	private boolean decimalsAllowed = true, negativeAllowed = true;
	private long maxDigits = Long.MAX_VALUE;

	public NumberField(MApplet applet, String text) {
		super(applet, text);
	}

	public void setDecimalsAllowed(boolean allowed) {
		decimalsAllowed = allowed;
	}

	public void setNegativeAllowed(boolean allowed) {
		negativeAllowed = allowed;
	}

	public void setMaxDigits(long digits) {
		maxDigits = digits;
	}

	/**
	 * Digits, a leading minus sign if negatives are allowed, and one decimal point if decimals are.
	 */
	protected boolean accepts(String text) {
		int digits = 0;
		boolean point = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= '0' && c <= '9')
				digits++;
			else if (c == '.' && decimalsAllowed && !point)
				point = true;
			else if (c != '-' || !negativeAllowed || i > 0)
				return false;
		}
		return digits <= maxDigits;
	}
}
