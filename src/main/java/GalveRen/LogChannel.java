/*
 * Exposes a log node named _log whose info, error and warning values are read and written by path,
 * matched case-insensitively. A write stores the message and sends it to the context's log sink,
 * tagged with the running script's id. The sink is fetched from the context on the first write,
 * and while none is available a write is dropped without storing the value. Reads return the last
 * stored message, or null for any other path.
 */
package GalveRen;

import java.util.Vector;

class LogChannel extends NodeBase
{
	public static String LOG_NAME = "_log";

	LogSink sink = null;
	ScriptContext context = null;
	String infoMessage = "";
	String errorMessage = "";
	String warningMessage = "";

	public LogChannel(ScriptContext context)
	{
		name = LOG_NAME;
		this.context = context;
	}

	@Override
	public Node getChild(String name, boolean c)
	{
		// Every name resolves to this same node, so any child path lands here.
		return this;
	}

	@Override
	public String readValue(String p, boolean c)
	{
		if (p.toLowerCase().equals("info"))
			return this.infoMessage;
		else if (p.toLowerCase().equals("error"))
			return this.errorMessage;
		else if (p.toLowerCase().equals("warning"))
			return this.warningMessage;

		return null;
	}

	@Override
	public void writeValue(String path, String value)
	{
		if (this.sink == null)
			this.sink = this.context.logSink;

		if (this.sink != null)
		{
			if (path.toLowerCase().equals("info"))
			{
				infoMessage = value;
				this.sink.write(this.context.script.id, "info", value);
			}
			else if (path.toLowerCase().equals("error"))
			{
				errorMessage = value;
				this.sink.write(this.context.script.id, "error", value);
			}
			else if (path.toLowerCase().equals("warning"))
			{
				warningMessage = value;
				this.sink.write(this.context.script.id, "warning", value);
			}
		}
	}

	@Override
	public Vector listChildren(String p, boolean l)
	{
		Vector nodes = new Vector();
		nodes.add("error");
		nodes.add("info");
		nodes.add("warning");

		return nodes;
	}
}
