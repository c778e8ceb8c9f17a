// Stand-in for the matti toolkit: writes an applet's workspace, line by line, as XML.
package matti.xml;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

import matti.gui.MApplet;

public abstract class XmlAppletSaver
{
	private PrintWriter out;

	protected XmlAppletSaver(MApplet applet) {
	}

	public void save(Writer writer) throws IOException {
		out = new PrintWriter(writer);
		write();
		out.flush();
		if (out.checkError())
			throw new IOException("the workspace could not be written");
	}

	public abstract void write();

	protected void writeLine(String line) {
		out.println(line);
	}
}
