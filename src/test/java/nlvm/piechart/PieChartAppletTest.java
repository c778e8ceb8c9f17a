package nlvm.piechart;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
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
	static final int WHITE = 0xffffff;
	// the chart's view {xMin, xMax, yMin} with a key of 3 or 4 entries
	static final double[] KEY3 = {-53, 53, -67};
	final List<PieChartPage> pages = new ArrayList<>();

	@AfterEach
	void close() throws Exception {
		onEdt(() -> pages.forEach(PieChartPage::dispose));
	}

	@Test
	void startShowsEveryPartWithFocusInFirstCategory() throws Exception {
		PieChartApplet applet = open();
		onEdt(() -> {
			assertEquals("Pie Chart", pages.get(0).getTitle());
			assertEquals(8, fields(applet, false).size());
			assertEquals(8, fields(applet, true).size());
			assertEquals(2, count(applet, Label.class));
			assertEquals(2, count(applet, PushButton.class));
			assertTrue(applet.showKeyBox.isChecked());
		});
		assertEquals(WHITE, colorAt(chartOnScreen(applet), KEY3, 0, 0));
		awaitFocus(fields(applet, false).get(0));
	}

	PieChartApplet open() throws Exception {
		onEdt(() -> pages.add(new PieChartPage()));
		return pages.get(pages.size() - 1).applet;
	}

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
	 * What the chart shows on the screen, once the events and repaints so far are done.
	 */
	static BufferedImage chartOnScreen(PieChartApplet applet) throws Exception {
		Robot robot = new Robot();
		robot.waitForIdle();
		Rectangle[] area = new Rectangle[1];
		onEdt(() -> area[0] = new Rectangle(applet.chart.getLocationOnScreen(), applet.chart.getSize()));
		return robot.createScreenCapture(area[0]);
	}

	/**
	 * The colour at a view point, for a view whose x range fills the image's width.
	 */
	static int colorAt(BufferedImage image, double[] view, double x, double y) {
		double scale = image.getWidth() / (view[1] - view[0]);
		return image.getRGB((int)((x - view[0]) * scale), (int)(image.getHeight() - (y - view[2]) * scale)) & 0xffffff;
	}

	static void awaitFocus(Component component) throws Exception {
		for (int i = 0; i < 50 && !component.isFocusOwner(); i++)
			Thread.sleep(100);
		assertTrue(component.isFocusOwner());
	}

	interface Action
	{
		void run() throws Exception;
	}

	static void onEdt(Action action) throws Exception {
		Exception[] thrown = new Exception[1];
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
