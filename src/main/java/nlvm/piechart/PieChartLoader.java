/*
 * Reads a saved workspace into PieChartApplet, returning unchanged unless a PieChartApplet root
 * holds a PieChartWorkspace child. It then sets Show Key, fills the entry rows and draws the
 * chart.
 */
package nlvm.piechart;

import matti.gui.MApplet;
import matti.xml.Element;
import matti.xml.ElementIterator;
import matti.xml.XmlAppletLoader;

public class PieChartLoader 
	extends XmlAppletLoader
{
	private PieChartApplet applet;

	protected void loadDocument() {
		Element docRoot = getRootElement("PieChartApplet");
		if (docRoot == null) return;
		
		Element wsRoot = docRoot.getChild("PieChartWorkspace");
		if (wsRoot == null) return;
				
		applyWorkspace(wsRoot);
		applet.onWorkspaceLoaded();
	}
	
	private final void applyWorkspace(Element wsRoot) {
		// show key
		applet.setKeyShown(wsRoot.getBoolean("show_key", true));
		
		ElementIterator entries = wsRoot.getChildren("Category");
		int counter = 0;
		while (entries.hasNext()) {
			Element entry = entries.next();
			String category = entry.getAttribute("name");
			// Skips entries whose name is missing or is the text "null", the text the saver writes
			// for a null field; kept entries fill slots from 0 upward.
			if (category == null || category.equals("null"))
				continue;
			applet.setEntry(counter++, category, entry.getString("value", ""));
		}
	}
	
	public void reset() {
		applet.resetChart();
	}
	
	public PieChartLoader(MApplet applet) {
		super(applet);
		this.applet = (PieChartApplet)applet;
	}

}
