// Stand-in for the web page that hosts the applet: it sizes and starts it.
package host;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import nlvm.piechart.PieChartApplet;

public class PieChartPage
	extends Frame
{
	public final PieChartApplet applet = new PieChartApplet();

	/**
	 * Opens the window and starts the applet in it, as a browser does; call on the event thread.
	 */
	public PieChartPage() {
		super("Pie Chart");
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		// the size at which the applet makes its chart area square
		applet.setPreferredSize(new Dimension(600, 450));
		add(applet);
		pack();
		applet.init();
		applet.start();
		setVisible(true);
	}

	public static void main(String[] args) {
		EventQueue.invokeLater(PieChartPage::new);
	}
}
