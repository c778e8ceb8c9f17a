/*
 * Builds a form of eight category/number rows, a Show Key checkbox, a chart canvas and Draw/Reset
 * buttons, and turns the filled rows into pie chart data. Pressing Draw Chart, or finishing a
 * workspace load, runs collectEntries. That method packs the complete rows into categoryNames,
 * categoryValues and entryCount, and drawChart then hands them to PieChartCanvas.setData. Reset
 * empties every field and clears the canvas. The canvas reads showKeyBox directly while drawing,
 * so toggling the checkbox only needs a redraw.
 */
package nlvm.piechart;

import matti.gui.Appearance;
import matti.gui.Color;
import matti.gui.Font;
import matti.gui.Label;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Checkbox;
import matti.gui.controls.CheckboxListener;
import matti.gui.controls.PushButton;
import matti.text.NumberField;
import matti.text.TextArea;
import matti.text.TextField;

public class PieChartApplet 
	extends MApplet 
	implements ButtonListener, CheckboxListener
{
	PushButton resetButton, drawButton;
	public TextArea title;
	public Checkbox showKeyBox;
	PieChartCanvas chart;
	
	int entryCount;
	/**
	 * Sets the number of input rows and the size of every parallel array; PieChartCanvas also
	 * allocates eight slots per array and eight colours, so this must not exceed 8.
	 */
	final int maxEntries = 8;
	private TextField[] categoryFields = new TextField[maxEntries];
	private NumberField[] valueFields = new NumberField[maxEntries];
	
	/**
	 * Filled by collectEntries; only the first entryCount slots are current, and later slots may
	 * hold values from an earlier draw.
	 */
	public String[] categoryNames = new String[maxEntries];
	public double[] categoryValues = new double[maxEntries];
	public Label categoryInput, numberInput;
	
	public void buttonPressed(Button button) {
	}
	
	/**
	 * Actions run on release, not on press, so buttonPressed does nothing.
	 */
	public void buttonReleased(Button button) {
		if (button == resetButton) {
			resetChart();
		} else if (button == drawButton) {
			drawChart();
		}
	}
	
	public void onShowKeyToggled(Checkbox source) {
		chart.redraw();
	}
	
	public void drawChart() {
		// If no row is complete, entryCount is 0 and setData skips its update, so the previous
		// chart stays and is just redrawn.
		collectEntries();
		chart.setData(categoryNames, categoryValues, entryCount);
	}

	public String[] getCategoryNames() {
		// Returns the text of all eight fields in row order, empty rows included, so the saver
		// writes one Category element per slot.
		String[] names = new String[categoryFields.length];
		for (int i = 0; i < categoryFields.length; i++)
			names[i] = categoryFields[i].getText();
		return names;
	}
	
	public String[] getCategoryValues() {
		String[] values = new String[valueFields.length];
		for (int i = 0; i < valueFields.length; i++)
			values[i] = valueFields[i].getText();
		return values;
	}
	
	public boolean isKeyShown() {
		return showKeyBox.isChecked();
	}
	
	protected void initialize() {
		int space, winX, winY, height;
		// Layout in pixels with space 10: the title sits at (10,10) at 200x75, the header row at y
		// 90 and the first input row at y 125, with each row 29 lower, so the checkbox lands at y
		// 357 and winY ends at 387.
		space = winX = winY = 10; // for title

		// title
		title = new TextArea(this, "Pie Chart");
		title.setBounds(winX, winY, 200, height = 75);
		title.setFont(new Font("TimesRoman", Font.BOLD, 26));
		title.setBorderColor(getBackgroundColor());
		title.setAppearance(Appearance.TEXT);
		title.setEditable(false);
		title.setCenterAligned(true);
		title.setTextColor(Color.TITLE);

		int halfSpace = space / 2;

		// headline
		winY += height + halfSpace;
		height = 30;
		// Left edge of the chart: 10 + 200 + 5 = 215, just right of the title and input columns.
		int winX2 = space + 200 + halfSpace;

		categoryInput = new Label(this, "Category");
		categoryInput.setBounds(winX, winY, 115, height);
		categoryInput.setFont(new Font("TimesRoman", 
				Font.BOLD, 16));
		categoryInput.setAppearance(Appearance.TEXT);
		categoryInput.centerText();

		// Number column x = 10 + 115 + 5 = 130; the category fields use space (10) as their x.
		winX = winX + 115 + halfSpace; // also used for small entries
		
		numberInput = new Label(this, "Number");
		numberInput.setBounds(winX, winY, 80, height);
		numberInput.setFont(new Font("TimesRoman", Font.BOLD, 16));
		numberInput.setAppearance(Appearance.TEXT);
		numberInput.centerText();

		// add some small entries
		int smallHeight = 24;
		int smallWidth = 115;
		int smallSpace = 5;
		winY += height + smallSpace;
		
		for (int i = 0; i < maxEntries; i++) {
			categoryFields[i] = new TextField(this, "");
			categoryFields[i].setBounds(space, winY, smallWidth, 
					smallHeight);
			categoryFields[i].setInset(3);
			categoryFields[i].setBorderColor(Color.BLACK); // make black
			
			valueFields[i] = new NumberField(this, "");
			valueFields[i].setBounds(winX, winY, 80, smallHeight);
			valueFields[i].setInset(3);
			valueFields[i].setBorderColor(Color.BLACK); // make black
			valueFields[i].setDecimalsAllowed(true);
			valueFields[i].setNegativeAllowed(false);
			valueFields[i].setMaxDigits(7L);
			winY += smallHeight + smallSpace;
		}
		
		// show key checkbox
		height = 30; int width = 200;
		showKeyBox = new Checkbox(this, "Show Key");
		showKeyBox.setBounds(space, winY, width, height);
		showKeyBox.setBorderColor(Color.CONTROL);
		showKeyBox.setFont(new Font("TimesRoman", Font.PLAIN, 14));
		showKeyBox.setChecked(true);
		showKeyBox.addCheckboxListener(this);
		winY += height;
		
		// pie chart area
		int chartX = winX2,
			chartY = space,
			chartWidth = getWidth() - winX2 - space;
			
		// The chart runs from the top margin to the bottom of the checkbox: 387 - 10 = 377 high.
		int chartHeight = winY - space;
		chart = new PieChartCanvas(this);
		chart.setBounds(chartX, chartY, chartWidth, chartHeight);
		
		// add buttons
		space = 20;
		// Centres the 30-high buttons vertically in the area below the chart.
		winY = chartY + chartHeight + (getHeight() - (chartY + chartHeight) - height) / 2;
		int buttonCount = 2;
		int buttonWidth = 180;
		// Two 180-wide buttons with an 80 gap take 440 pixels, so (width - 440) / 2 is the left
		// margin that centres them, e.g. 200 on an 840-wide applet.
		winX = (super.width - buttonCount * buttonWidth - (buttonCount - 1) * (4 * space)) / buttonCount;
		drawButton = new PushButton(this, "Draw Chart");
		drawButton.setBounds(winX, winY, buttonWidth, height);
		drawButton.addButtonListener(this);
		winX += buttonWidth + (4 * space);
		resetButton = new PushButton(this, "Reset");
		resetButton.setBounds(winX, winY, buttonWidth, height);
		resetButton.addButtonListener(this);
	}

	protected void onStart() {
		// accept initial keyboard input
		categoryFields[0].focus();
	}

	private final void collectEntries() {
		// A row is kept only when its name text and parsed number are both non-null, and kept rows
		// are packed from slot 0. If rows 0 and 2 are complete and row 1 has no number, slots 0
		// and 1 get rows 0 and 2 and entryCount becomes 2.
		int counter = 0;
		for (int i = 0; i < maxEntries; i++) {
			String name = categoryFields[i].getText();
			Double value = valueFields[i].getDouble();
			if (name != null && value != null) {
				categoryNames[counter] = name;
				categoryValues[counter] = value.doubleValue();
				counter++;
			}
		}
		this.entryCount = counter;
	}
	
	public void resetChart() {
		for (int counter = 0; counter < maxEntries; counter++) {
			categoryFields[counter].setText("");
			valueFields[counter].setText("");
		}
		entryCount = 0;
		chart.clear();
		categoryFields[0].focus();
	}
	
	// for load method
	public void setEntry(int index, String category, String value) {
		// index must be 0 to 7, or an ArrayIndexOutOfBoundsException is thrown; the value text is
		// only parsed, through getDouble, when the chart is next drawn.
		valueFields[index].setText(value);
		categoryFields[index].setText(category);
	}
	
	// for load
	public void setKeyShown(boolean shown) {
		showKeyBox.setChecked(shown);
	}
	
	public void onWorkspaceLoaded() {
		// Called by the loader after every entry is set, so the loaded data appears at once.
		drawChart();
	}
	
}
