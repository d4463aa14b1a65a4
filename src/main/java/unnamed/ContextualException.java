/*
 * Application exception that carries an ErrorContext alongside the usual message and cause; each
 * constructor stores the context after handing the rest to ApplicationException.
 */
package unnamed;

public class ContextualException extends ApplicationException {
	private final ErrorContext context;

	public ContextualException(ErrorContext context, String s, Throwable throwable) {
		super(s, throwable);
		this.context = context;
	}

	public ContextualException(ErrorContext context, String s) {
		super(s);
		this.context = context;
	}

	public ContextualException(ErrorContext context, Throwable throwable) {
		super(throwable);
		this.context = context;
	}

	public ErrorContext getContext() {
		return this.context;
	}
}
