/*
 * Stores up to eight labelled values, turns them into percentages and slice angles, and paints
 * them as a pie with a percent label on each slice and an optional two-column colour key. setData
 * copies the applet's packed arrays, sums the total, then runs computePercents before
 * computeAngles, because the angles come from the percents. draw paints only while hasData is set.
 * drawPie asks the applet's Show Key checkbox whether to paint the key, which also picks the view,
 * then fills one arc per entry starting at angle 0. clear drops the flag and totals without wiping
 * the arrays.
 */
package nlvm.piechart;

import java.text.NumberFormat;

import matti.canvas.Canvas;
import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.Appearance;
import matti.gui.Color;
import matti.gui.Font;
import matti.gui.Graphics;

public class PieChartCanvas
	extends Canvas
{
	PieChartApplet applet;
	boolean hasData = false;
	/**
	 * Eight slots each, matching the applet's maxEntries; slots from count upward are stale and
	 * are never read.
	 */
	private String[] labels = new String[8];
	private double[] values = new double[8];
	private double[] percents = new double[8];
	private String[] percentLabels = new String[8];
	private double[] angles = new double[8];
	int count;
	double total;
	Point center;
	double radius;
	/**
	 * Indexed by entry position, so entry i is always drawn in colors[i]; filled by
	 * setupComponent.
	 */
	Color[] colors = new Color[8];
	
	private final void computeAngles() {
		for (int i = 0; i < count; i++) {
			// Converts a percent to radians: 25 percent gives 2π * 0.25 = π/2.
			angles[i] = 2 * Math.PI * (percents[i] / 100.0);
		}
	}

	NumberFormat percentFormat;
	private final void computePercents() {
		for (int i = 0; i < count; i++) {
			// Fraction of the total, 0 to 1; the percent format multiplies by 100, so 3 of 12
			// gives 0.25, which formats as "25.0%" in an English locale. A zero total gives 0.
			double value = total == 0 ? 0 : values[i] / total;
			percents[i] = 100 * value;
			percentLabels[i] = percentFormat.format(value);
		}
	}
	
	public void setData(String[] categoryNames, double[] categoryValues, int entryCount) {
		// With zero entries the stored data is left as it is and only redrawn.
		if (entryCount > 0) {
			// clear resets total to 0 before the sum; without it, totals from earlier draws would
			// add up.
			clear();
			hasData = true;
			// An entryCount above 8 would overrun the fixed arrays.
			count = entryCount;
			for (int i = 0; i < count; i++) {
				labels[i] = categoryNames[i];
				values[i] = categoryValues[i];
				total += values[i];
			}
			computePercents();
			computeAngles();
		}
		redraw();
	}
	
	protected void draw(Graphics g) {
		if (hasData)
			drawPie(g);
	}

	private final void drawLabels(Graphics g) {
		int maxCount = 4;
		double diff = -50d;
		// Key rows form two columns: row i shows entry i on the left and entry i + maxCount on the
		// right, starting at y -50 and stepping 8 down. With 7 entries the right cell of the last
		// row (entry 7) is skipped, and the 5- and 3-entry cases skip the same way.
		if (this.count == 8 || this.count == 7) {
			// Each pair of counts sets its own view before the key is painted, since more entries
			// need more key rows.
			setView(-60d, 60d, -80d);
			
			for (int i = 0, j = i + maxCount; i < maxCount; 
				i++, j = i + maxCount) {
				// draw color boxes
				Rect box = new Rect(
					new Point(-46d, diff), 
					new Point(-41d, diff + 5d));
				g.setColor(colors[i]);
				g.fill(box);
				// draw text labels
				g.setColor(Color.FOREGROUND);
				g.draw(box);
				g.setFont(new Font(17));
				g.drawString(labels[i]+"", 
					new Point(-38.5d, diff));
				if (this.count != 7 || i != 3) {
					box = new Rect(
						new Point(4d, diff), 
						new Point(9d, diff + 5d));
					g.setColor(colors[j]);
					g.fill(box);
					// draw text labels
					g.setColor(Color.FOREGROUND);
					g.draw(box);
					g.setFont(new Font(17));
					g.drawString(labels[j] + "", 
						new Point(11.5d, diff));
				}
				diff -= 8d;
			}
		} else if (this.count == 6 || this.count == 5) {
			setView(-57d, 57d, -75d);
			// Three rows of two for 5 or 6 entries; with 5, row 2 has no right-hand entry.
			maxCount = 3;
			
			for (int i = 0, j = i + maxCount; i < maxCount; 
				i++, j = i + maxCount) {
				// draw color box
				Rect box = new Rect(
					new Point(-46d, diff), 
					new Point(-46d + 5d, diff + 5d));
				g.setColor(colors[i]);
				g.fill(box);
				// draw text labels
				g.setColor(Color.FOREGROUND);
				g.draw(box);
				g.setFont(new Font(17));
				g.drawString(labels[i] + "", 
					new Point(-38.5d, diff+0.5d));
				if (this.count != 5 || i != 2) {
					box = new Rect(
						new Point(4d, diff), 
						new Point(9d, diff + 5d));
					g.setColor(colors[j]);
					g.fill(box);
					// draw text labels
					g.setColor(Color.FOREGROUND);
					g.draw(box);
					g.setFont(new Font(17));
					g.drawString(labels[j] + "", 
						new Point(11.5d, diff+0.5d));
				}
				diff -= 8d;
			}
		} else if (this.count == 4 || this.count == 3) {
			setView(-53d, 53d, -67d);
			maxCount = 2;
			
			for (int i = 0, j = i+maxCount; i < maxCount; 
				i++, j = i + maxCount) {
				// draw color box
				Rect box = new Rect(
					new Point(-43d, diff), 
					new Point(-38d, diff+5d));
				g.setColor(colors[i]);
				g.fill(box);
				// draw text labels
				g.setColor(Color.FOREGROUND);
				g.draw(box);
				g.setFont(new Font(17));
				g.drawString(labels[i] + "", 
					new Point(-35.5d, diff + 0.75d));
				if (this.count != 3 || i != 1) {
					box = new Rect(
						new Point(4d, diff), 
						new Point(9d, diff+5d));
					g.setColor(colors[j]);
					g.fill(box);
					// draw text labels
					g.setColor(Color.FOREGROUND);
					g.draw(box);
					g.setFont(new Font(17));
					g.drawString(labels[j]+"", 
						new Point(11.5d, diff + 0.75d));
				}
				diff -= 8d;
			}
		} else if (this.count == 2) {
			// Two entries fit in one row, so no loop is needed.
			setView(-51d, 51d, -60d);
			// draw color box
			Rect box = new Rect(
				new Point(-43d, diff), 
					new Point(-43d + 5d, diff + 5d));
			g.setColor(colors[0]);
			g.fill(box);
			// draw text labels
			g.setColor(Color.FOREGROUND);
			g.draw(box);
			g.setFont(new Font(18));
			g.drawString(labels[0] + "", 
				new Point(-35.5d, diff));
			box = new Rect(
				new Point(4d, diff), new Point(9d, diff+5d));
			g.setColor(colors[1]);
			g.fill(box);
			// draw text labels
			g.setColor(Color.FOREGROUND);
			g.draw(box);
			g.setFont(new Font(18));
			g.drawString(labels[1] + "", new Point(11.5d, diff));
		} else if (this.count == 1) {
			// A single entry gets one key box nearer the middle, at x -15.
			setView(-51d, 51d, -60d);
			// draw color box
			Rect box = new Rect(
				new Point(-15d, diff), 
				new Point(-10d, diff + 5d));
			g.setColor(colors[0]);
			g.fill(box);
			// draw text labels
			g.setColor(Color.FOREGROUND);
			g.draw(box);
			g.setFont(new Font(18));
			g.drawString(labels[0] + "", 
				new Point(-7.5d, diff));
		}
	}
	
	private final void drawPie(Graphics g) {
		// Painting the key also sets the view; without the key, the constructor's default view is
		// set again, replacing any view left by an earlier key draw.
		if (applet.showKeyBox.isChecked()) {
			drawLabels(g);
		} else {
			setView(-47d, 48d, -52d);
		}
		
		Circle pie = new Circle(center, radius);
		g.setColor(Color.FOREGROUND);
		double currentAngle = 0d, angleSum = 0;
		for (int i = 0; i < count; i++) {
			g.setColor(colors[i]);
			g.fillArc(pie, currentAngle, angles[i]);
			angleSum += angles[i];
			// Middle of the slice: a first slice of π/2 gives 0 + π/2 - π/4 = π/4.
			double midAngle = angleSum - angles[i] / 2d;
			double x, y;
			// Slices above 5 percent get their label inside, at two thirds of the radius (37 * 2/3
			// ≈ 24.7, so x = y ≈ 17.4 at π/4); smaller ones sit just outside the rim, at 9/8 of
			// the radius (≈ 41.6).
			if (percents[i] > 5) {
				x = radius * 2 * Math.cos(midAngle) / 3d;
				y = radius * 2 * Math.sin(midAngle) / 3d;
			} else {
				x = radius * 9 * Math.cos(midAngle) / 8d;
				y = radius * 9 * Math.sin(midAngle) / 8d;
			}
			Point anchor = new Point(x - 6d, y - 2d); 
			g.setColor(Color.FOREGROUND);
			g.setFont(new Font(16));
			g.drawString(percentLabels[i], anchor);
			// currentAngle is the start of the next arc and always equals angleSum at this point.
			currentAngle += angles[i];
		}
	}
	
	public void clear() {
		// Only the flag and totals are reset; the arrays keep their old contents, which draw
		// ignores while hasData is false.
		hasData = false;
		total = 0;
		count = 0;
		redraw();
	}
	
	public double roundOneDecimal(double value) {
		// Rounds to the nearest tenth: 12.345 becomes 123.45, rounds to 123, and returns 12.3.
		return Math.round(value * 10d) / 10d;
	}
	
	public void setupComponent() {
		count = 0;
		total = 0d;
		center = new Point(0, 0);
		// Pie radius in view units around the origin; drawPie places the percent labels as
		// multiples of it.
		radius = 37d;
		// colors table scheme: 251 111 114; 85 159 234; 9 230 108; 255 141 57;
		//	245 254 92; 176 109 237; 39 235 230
		colors[0] = new Color(251, 111, 114); // red
		colors[1] = new Color(85, 159, 234); // blue
		colors[2] = new Color(9, 230, 108); // green
		colors[3] = new Color(255, 141, 57); // orange
		colors[4] = new Color(245, 254, 92); // yellow
		colors[5] = new Color(176, 109, 237); // purple
		colors[6] = new Color(39, 235, 230); // turquoise
		colors[7] = Color.BLACK; // black
	}
	
	public PieChartCanvas(PieChartApplet applet) {
		super(applet);
		this.setAppearance(Appearance.DRAWING);
		setView(-47d, 48d, -52d);
		this.applet = applet;
		// applet must be assigned before this line, because the format uses the applet's locale;
		// percent labels always show at least one decimal.
		percentFormat = NumberFormat.getPercentInstance(this.applet.getLocale());
		percentFormat.setMinimumFractionDigits(1);
	}

}
