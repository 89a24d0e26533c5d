/*
 * Turns reported exceptions into log records under the key "error", tagged with the context
 * source's name, or an empty string when that name is null.
 */
package GalveRen;

public class ErrorLogReporter implements ErrorSink
{
	private EventLogContext context;
	
	public ErrorLogReporter(EventLogContext context)
	{
		this.context = context;
	}
	
	@Override
	public void onError(Exception ex) {
		logEntry("error", ex.getMessage());
	}

	public void logEntry(String key, String value)
	{
		this.context.log.record(this.context.source.name == null ? "" : this.context.source.name, key, value);
	}
}
