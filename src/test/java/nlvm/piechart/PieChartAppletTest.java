/*
 * Each test opens a page holding a fresh applet on the event thread. It drives the applet by
 * dispatching synthesized key and mouse events straight to its components. It then checks
 * component state on the event thread and checks the drawing by capturing the chart from the
 * screen. Every test shares `onEdt`, `chartOnScreen` and `colorAt`, and `colorAt` maps view units
 * to capture pixels the way the chart's `setView` range does. Pages pile up in `pages` and are
 * disposed after each test.
 */
package nlvm.piechart;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import host.PieChartPage;
import matti.gui.Label;
import matti.gui.controls.PushButton;
import matti.text.NumberField;
import matti.text.TextField;

/**
 * Drives the applet as the page starts it, with AWT events on the event thread.
 */
class PieChartAppletTest
{
	/**
	 * Plain 24-bit RGB with no alpha, because `colorAt` masks the alpha byte off before returning.
	 */
	static final int RED = 0xfb6f72, BLUE = 0x559fea, GREEN = 0x09e66c, WHITE = 0xffffff;
	// the chart's views {xMin, xMax, yMin}: with a key of 3 or 4 entries, and without a key
	static final double[] KEY3 = {-53, 53, -67}, NO_KEY = {-47, 48, -52};
	/**
	 * In opening order, so `open` can return the applet of the page it just added.
	 */
	final List<PieChartPage> pages = new ArrayList<>();

	@AfterEach
	void close() throws Exception {
		// Pages are built on the event thread, so they are disposed there too.
		onEdt(() -> pages.forEach(PieChartPage::dispose));
	}

	@Test
	void startShowsEveryPartWithFocusInFirstCategory() throws Exception {
		PieChartApplet applet = open();
		onEdt(() -> {
			assertEquals("Pie Chart", pages.get(0).getTitle());
			// Eight rows, each a plain `TextField` for the name and a `NumberField` for the value.
			assertEquals(8, fields(applet, false).size());
			assertEquals(8, fields(applet, true).size());
			assertEquals(2, count(applet, Label.class));
			assertEquals(2, count(applet, PushButton.class));
			assertTrue(applet.showKeyBox.isChecked());
		});
		// The pie's centre is white before any data is drawn, measured in the `KEY3` view because
		// the key box starts checked.
		assertEquals(WHITE, colorAt(chartOnScreen(applet), KEY3, 0, 0));
		// Focus arrives asynchronously, so this polls rather than checking once.
		awaitFocus(fields(applet, false).get(0));
	}

	@Test
	void drawChartShowsSlicesAndKey() throws Exception {
		PieChartApplet applet = open();
		fill(applet, "Rent", "600", "Food", "300", "Travel", "100");
		// 600 of a 1000 total is 360 × 0.6 = 216 degrees, Food's 300 adds 108 to reach 324, and
		// Travel fills to 360. Each probe below sits at the middle angle of its slice.
		BufferedImage image = chartOnScreen(applet);
		// slices from +x counter-clockwise: 0-216, -324, -360 degrees
		assertEquals(RED, slice(image, KEY3, 108));
		assertEquals(BLUE, slice(image, KEY3, 270));
		assertEquals(GREEN, slice(image, KEY3, 342));
		// Rent's "60.0%" label at 2/3 of the radius
		assertTrue(hasLabel(image, KEY3, 108));
		// key: Rent and Travel on the first row, Food below
		assertEquals(RED, colorAt(image, KEY3, -40.5, -47.5));
		assertEquals(GREEN, colorAt(image, KEY3, 6.5, -47.5));
		assertEquals(BLUE, colorAt(image, KEY3, -40.5, -55.5));
		// Only three entries exist, so the fourth key cell shows the white background.
		assertEquals(WHITE, colorAt(image, KEY3, 6.5, -55.5));
	}

	@Test
	void showKeyToggleRedrawsWithoutAndWithKey() throws Exception {
		PieChartApplet applet = open();
		fill(applet, "Rent", "600", "Food", "300", "Travel", "100");
		// `Checkbox` toggles on `mouseClicked`, which `click` sends after press and release.
		click(applet.showKeyBox);
		assertFalse(applet.showKeyBox.isChecked());
		BufferedImage image = chartOnScreen(applet);
		// The key cell is now blank, and the pie has moved to the `NO_KEY` view.
		assertEquals(WHITE, colorAt(image, KEY3, -40.5, -47.5));
		assertEquals(RED, slice(image, NO_KEY, 108));
		click(applet.showKeyBox);
		assertEquals(RED, colorAt(chartOnScreen(applet), KEY3, -40.5, -47.5));
	}

	@Test
	void resetEmptiesFieldsAndChartAndFocusesFirstCategory() throws Exception {
		PieChartApplet applet = open();
		fill(applet, "Rent", "600");
		List<TextField> numbers = fields(applet, true);
		// Pressing the number field requests focus, so reset must move focus away from it to pass.
		click(numbers.get(3));
		awaitFocus(numbers.get(3));
		click(applet.resetButton);
		onEdt(() -> {
			// `getText` gives null for an empty field, so null means emptied.
			for (TextField field : fields(applet, false))
				assertNull(field.getText());
			for (TextField field : numbers)
				assertNull(field.getText());
		});
		// The middle of Rent's slice is white again, so no pie is drawn.
		assertEquals(WHITE, slice(chartOnScreen(applet), KEY3, 108));
		awaitFocus(fields(applet, false).get(0));
	}

	@Test
	void numberFieldRefusesWhatBreaksItsRules() throws Exception {
		PieChartApplet applet = open();
		TextField field = fields(applet, true).get(0);
		// minus, a second point, letters and an eighth digit are refused; backspace removes one
		type(field, "-12.5.3abc4567890\b");
		// Traced: "-" is refused, then "12.5"; the second "." is refused; "3" is added, letters
		// are refused; "456" brings the digit count to seven; "7890" is refused as an eighth
		// digit; backspace drops the "6".
		onEdt(() -> assertEquals("12.5345", field.getText()));
	}

	@Test
	void rowsMissingNameOrNumberAreLeftOut() throws Exception {
		PieChartApplet applet = open();
		// Four rows: a name without a number, a full row, a number without a name, and a full row.
		fill(applet, "Lone", "", "B", "2", "", "5", "C", "3");
		onEdt(() -> {
			// Only the two full rows count, packed to indices 0 and 1 in typing order.
			assertEquals(2, applet.chart.count);
			assertEquals("B", applet.categoryNames[0]);
			assertEquals("C", applet.categoryNames[1]);
			assertEquals(3d, applet.categoryValues[1]);
		});
	}

	@Test
	void savedWorkspaceLoadsIntoFreshApplet() throws Exception {
		PieChartApplet applet = open();
		// The name holds ampersand, apostrophe and angle brackets, so the round trip passes only
		// if saving and loading keep them intact.
		fill(applet, "Rent", "600", "Bed & Board's <food>", "300", "Travel", "100.5");
		click(applet.showKeyBox);
		StringWriter saved = new StringWriter();
		onEdt(() -> new PieChartSaver(applet).save(saved));
		String xml = saved.toString();
		// The click just above cleared the key box.
		assertTrue(xml.contains("<PieChartWorkspace show_key='false'>"));
		assertTrue(xml.contains("<Category name='Travel' value='100.5' />"));
		// Splitting on the tag counts its occurrences, so all eight rows are written, empty ones
		// included.
		assertEquals(8, xml.split("<Category ").length - 1);

		PieChartApplet fresh = open();
		load(fresh, xml);
		onEdt(() -> {
			assertArrayEquals(applet.getCategoryNames(), fresh.getCategoryNames());
			assertArrayEquals(applet.getCategoryValues(), fresh.getCategoryValues());
			assertFalse(fresh.showKeyBox.isChecked());
		});
		// The loaded workspace hides the key, so the pie is found in the `NO_KEY` view.
		assertEquals(RED, slice(chartOnScreen(fresh), NO_KEY, 108));
	}

	@Test
	void loaderDropsNullRowsAndIgnoresOtherDocuments() throws Exception {
		PieChartApplet applet = open();
		fill(applet, "Rent", "600");
		// `load` calls `reset` before the loader looks at the root. So a document whose root is
		// another name still clears Rent while loading nothing from it.
		load(applet, "<Other><PieChartWorkspace><Category name='X' value='1' /></PieChartWorkspace></Other>");
		onEdt(() -> assertNull(applet.getCategoryNames()[0]));
		// The first row, with both attributes "null", is dropped. Food keeps a null value, and the
		// rows shift up to fill the gap.
		load(applet, "<PieChartApplet><PieChartWorkspace><Category name='null' value='null' />"
				+ "<Category name='Food' value='null' /><Category name='Gas' value='7' /></PieChartWorkspace></PieChartApplet>");
		onEdt(() -> {
			assertArrayEquals(new String[] {"Food", "Gas", null}, Arrays.copyOf(applet.getCategoryNames(), 3));
			assertArrayEquals(new String[] {null, "7", null}, Arrays.copyOf(applet.getCategoryValues(), 3));
			// The workspace has no `show_key` attribute, and the box ends up checked.
			assertTrue(applet.showKeyBox.isChecked());
		});
		// Parsing fails before `reset` runs, so the previous load's rows stay, as the next check
		// shows.
		assertThrows(Exception.class, () -> load(applet, "<PieChartApplet>"));
		onEdt(() -> assertEquals("Food", applet.getCategoryNames()[0]));
	}

	PieChartApplet open() throws Exception {
		onEdt(() -> pages.add(new PieChartPage()));
		// `invokeAndWait` has returned, so the new page is already in the list.
		return pages.get(pages.size() - 1).applet;
	}

	/**
	 * Types the name and number of each row in turn, then presses and releases "Draw Chart".
	 */
	static void fill(PieChartApplet applet, String... rows) throws Exception {
		// Arguments alternate name and number. For example, `i = 3` types into the number field of
		// row 1.
		for (int i = 0; i < rows.length; i++)
			type(fields(applet, i % 2 == 1).get(i / 2), rows[i]);
		click(applet.drawButton);
	}

	static void load(PieChartApplet applet, String xml) throws Exception {
		onEdt(() -> new PieChartLoader(applet).load(new StringReader(xml)));
	}

	/**
	 * In component order. `NumberField` extends `TextField`, so the flag separates the two kinds.
	 */
	static List<TextField> fields(PieChartApplet applet, boolean numbers) {
		List<TextField> fields = new ArrayList<>();
		for (Component c : applet.getComponents())
			if (c instanceof TextField && (c instanceof NumberField) == numbers)
				fields.add((TextField)c);
		return fields;
	}

	static long count(PieChartApplet applet, Class<?> type) {
		return List.of(applet.getComponents()).stream().filter(type::isInstance).count();
	}

	/**
	 * Events go straight to the component, so the field need not own the focus for the typing to
	 * land.
	 */
	static void type(Component field, String text) throws Exception {
		onEdt(() -> {
			for (char c : text.toCharArray())
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
		});
	}

	/**
	 * A click: press, release and click at one point.
	 */
	static void click(Component target) throws Exception {
		onEdt(() -> {
			// `Button` reacts to press and release, and `Checkbox` reacts to the click. Sending
			// all three at (5, 5) with one click serves both.
			for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
				target.dispatchEvent(new MouseEvent(target, id, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		});
	}

	/**
	 * What the chart shows on the screen, once the events and repaints so far are done.
	 */
	static BufferedImage chartOnScreen(PieChartApplet applet) throws Exception {
		Robot robot = new Robot();
		// Lets queued events and repaints finish first. `waitForIdle` cannot run on the event
		// thread, so this helper is called from the test thread.
		robot.waitForIdle();
		Rectangle[] area = new Rectangle[1];
		// A one-element array carries the result out of the lambda, which cannot assign a local.
		onEdt(() -> area[0] = new Rectangle(applet.chart.getLocationOnScreen(), applet.chart.getSize()));
		return robot.createScreenCapture(area[0]);
	}

	/**
	 * The colour at a view point, for a view whose x range fills the image's width.
	 */
	static int colorAt(BufferedImage image, double[] view, double x, double y) {
		// For example, the `KEY3` view is 106 units wide, so a 424-pixel-wide capture gives a
		// scale of 4 and `x = 0` lands at pixel 212.
		double scale = image.getWidth() / (view[1] - view[0]);
		// y is flipped: `view[2]` sits on the bottom row and larger y goes up the image.
		return image.getRGB((int)((x - view[0]) * scale), (int)(image.getHeight() - (y - view[2]) * scale)) & 0xffffff;
	}

	/**
	 * The colour of the pie (radius 37) near its rim at this angle in degrees.
	 */
	static int slice(BufferedImage image, double[] view, double degrees) {
		// 33 units lies between the label ring (about 24.7) and the rim at 37, so the probe hits
		// fill colour rather than text or the edge.
		double a = Math.toRadians(degrees);
		return colorAt(image, view, 33 * Math.cos(a), 33 * Math.sin(a));
	}

	/**
	 * Whether dark text is drawn around 2/3 of the radius at this angle, where a slice's label goes.
	 */
	static boolean hasLabel(BufferedImage image, double[] view, double degrees) {
		// At 108 degrees the centre is about (−7.6, 23.5), and a 12 × 5 unit box around it is
		// scanned in quarter steps.
		double a = Math.toRadians(degrees), x = 37 * 2 / 3d * Math.cos(a), y = 37 * 2 / 3d * Math.sin(a);
		for (double dx = -6; dx < 6; dx += 0.25)
			for (double dy = -2; dy < 3; dy += 0.25)
				if ((colorAt(image, view, x + dx, y + dy) & 0xc0c0c0) == 0)
					return true;
		return false;
	}

	static void awaitFocus(Component component) throws Exception {
		// Waits at most 50 × 100 ms, five seconds, before failing.
		for (int i = 0; i < 50 && !component.isFocusOwner(); i++)
			Thread.sleep(100);
		assertTrue(component.isFocusOwner());
	}

	/**
	 * Unlike `Runnable`, this lets the lambdas throw checked exceptions.
	 */
	interface Action
	{
		void run() throws Exception;
	}

	static void onEdt(Action action) throws Exception {
		Exception[] thrown = new Exception[1];
		// A checked exception is caught and rethrown below on the test thread. Errors such as
		// failed assertions escape the runnable, and `invokeAndWait` reports them as an
		// `InvocationTargetException`, so the test still fails.
		EventQueue.invokeAndWait(() -> {
			try {
				action.run();
			} catch (Exception e) {
				thrown[0] = e;
			}
		});
		if (thrown[0] != null)
			throw thrown[0];
	}
}
