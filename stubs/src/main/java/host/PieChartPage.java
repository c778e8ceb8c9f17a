// Stand-in for the web page that hosts the applet: it sizes, starts and saves or loads it.
package host;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;

import nlvm.piechart.PieChartApplet;
import nlvm.piechart.PieChartLoader;
import nlvm.piechart.PieChartSaver;

public class PieChartPage
	extends Frame
{
	public final PieChartApplet applet = new PieChartApplet();

	/**
	 * Opens the window and starts the applet in it, as a browser does; call on the event thread.
	 */
	public PieChartPage() {
		super("Pie Chart");
		Menu menu = new Menu("Workspace");
		MenuItem save = new MenuItem("Save...");
		save.addActionListener(e -> choose("Save workspace", FileDialog.SAVE));
		menu.add(save);
		MenuItem load = new MenuItem("Load...");
		load.addActionListener(e -> choose("Load workspace", FileDialog.LOAD));
		menu.add(load);
		setMenuBar(new MenuBar());
		getMenuBar().add(menu);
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

	private void choose(String title, int mode) {
		FileDialog dialog = new FileDialog(this, title, mode);
		dialog.setVisible(true);
		if (dialog.getFile() == null)
			return;
		File file = new File(dialog.getDirectory(), dialog.getFile());
		if (mode == FileDialog.LOAD)
			load(file);
		else
			save(file);
	}

	void save(File file) {
		try (Writer writer = new FileWriter(file)) {
			new PieChartSaver(applet).save(writer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void load(File file) {
		try (Reader reader = new FileReader(file)) {
			new PieChartLoader(applet).load(reader);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An optional argument names a workspace file to load after start.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(() -> {
			PieChartPage page = new PieChartPage();
			if (args.length > 0)
				page.load(new File(args[0]));
		});
	}
}
