/*
 * A background task that passes every error reported to it on to ErrorReporter.
 */
package unnamed;

public abstract class ErrorReportingTask extends BackgroundTask
{
	public ErrorReportingTask(final String threadName)
	{
		super(threadName);
	}

	@Override
	protected void reportError(final Throwable error)
	{
		ErrorReporter.report(error);
	}
}
