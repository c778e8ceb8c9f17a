package nlvm.piechart;

import matti.gui.MApplet;
import matti.xml.XmlAppletSaver;

/**
 * Writes the show-key flag and every row, empty ones included, as XML.
 */
public class PieChartSaver 
	extends XmlAppletSaver
{
	private PieChartApplet applet;

	public void write() {
		// write XML header
		writeLine("<?xml version='1.0'?>");
		
		// write header
		writeLine("<PieChartApplet>");
		
		writeCategories();
		
		// write footer
		writeLine("</PieChartApplet>");
	}
	
	private final void writeCategories() {
		String[] categoryValues = applet.getCategoryValues();
		String[] categoryNames = applet.getCategoryNames();
		// The value is written as Java's "true" or "false".
		writeLine(" <PieChartWorkspace show_key='"+applet.isKeyShown()+"'>");
		for (int i = 0; i < categoryNames.length; i++) {
			writeLine("  <Category name='"+escape(categoryNames[i])+"' value='"+
					escape(categoryValues[i])+"' />");
		}
		writeLine(" </PieChartWorkspace>");
	}
	
	// Markup characters become entities so the text loads back as typed; null stays "null".
	private final String escape(String text) {
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace("'", "&apos;");
	}
	
	public PieChartSaver(MApplet applet) {
		super(applet);
		this.applet = (PieChartApplet)applet;
	}

}
