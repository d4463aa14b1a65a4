/*
 * Wraps a java.util.logging logger and maps its logging calls to levels: debug goes to FINE; info,
 * print and record go to INFO; warn and warning go to WARNING; error, reportError, report and
 * two-argument log go to SEVERE. A one-argument log sends a Throwable through report and anything
 * else through info. Messages pass through String.valueOf, so a null message prints as "null".
 */
package unnamed;

import java.util.logging.Level;

/**
 * A named log, handed on to {@link java.util.logging}. The assertion helpers' log fields are instances of it; as
 * one of the assertion helpers' names it carries their checks too.
 */
public class Logger extends Checks {

    /**
     * Each call makes a new wrapper, but java.util.logging returns the same underlying logger for
     * the same name, so all wrappers of one name share its level and handlers.
     */
    public static Logger getLogger(final String name) {
        return new Logger(java.util.logging.Logger.getLogger(name));
    }

    private Logger(final java.util.logging.Logger out) {
        this.out = out;
    }

    public void debug(final Object message) {
        out.log(Level.FINE, String.valueOf(message));
    }

    public void info(final Object message) {
        out.log(Level.INFO, String.valueOf(message));
    }

    public void info(final Object message, final Throwable error) {
        out.log(Level.INFO, String.valueOf(message), error);
    }

    public void print(final Object message) {
        info(message);
    }

    public void log(final Object message) {
        if (message instanceof Throwable error) {
            report(error);
        } else {
            info(message);
        }
    }

    public void log(final Object message, final Throwable error) {
        out.log(Level.SEVERE, String.valueOf(message), error);
    }

    public void record(final Object event) {
        info(event);
    }

    public void warn(final Object message) {
        out.log(Level.WARNING, String.valueOf(message));
    }

    public void warn(final Object message, final Throwable error) {
        out.log(Level.WARNING, String.valueOf(message), error);
    }

    public void warning(final Object message) {
        warn(message);
    }

    public void warning(final Object message, final Throwable error) {
        warn(message, error);
    }

    public void error(final Object message) {
        out.log(Level.SEVERE, String.valueOf(message));
    }

    public void error(final Object message, final Throwable error) {
        out.log(Level.SEVERE, String.valueOf(message), error);
    }

    public void error(final Object message, final StackTraceElement[] stack) {
        // The stack is wrapped in a Throwable, so the record shows where the caller captured the
        // stack rather than this frame.
        final Throwable where = new Throwable(String.valueOf(message));
        where.setStackTrace(stack);
        error(message, where);
    }

    public void reportError(final Object message) {
        error(message);
    }

    public void report(final Throwable error) {
        // Logs at SEVERE with the error's toString as the text, plus its stack trace; a null error
        // throws NullPointerException here.
        error(error.toString(), error);
    }

    public boolean isEnabled() {
        // Checks only the logger's level against INFO, not whether any handler will write the
        // record.
        return out.isLoggable(Level.INFO);
    }

    public boolean isDebugEnabled() {
        return isLevelEnabled(LogLevel.DEBUG);
    }

    public boolean isLevelEnabled(final LogLevel level) {
        return out.isLoggable(level.level);
    }

    private final java.util.logging.Logger out;
}
