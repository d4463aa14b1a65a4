/*
 * Assertion helpers that log a failed condition through one shared logger and return the condition
 * unchanged, so a call inside an assert statement both reports the failure and trips the
 * assertion. Every boolean variant ends in failed, which logs only when the condition is false.
 * These checks run only where the JVM evaluates assert statements. The widget-tree check also runs
 * a widget's own validation.
 */
package unnamed;

/**
 * The assertion helper. Each check returns its condition, so that {@code assert Checks.check(c)} fails where
 * {@code c} is false, and a failed check is logged first (with its message, where one is given). The code calls
 * this helper under many names (AssertUtil, Assertions, Invariants, ...): those are subclasses of this one.
 */
public class Checks {

    /**
     * All these logger fields hold the same instance, so a message logged through any of them
     * lands in the same log.
     */
    public static final Logger LOG = Logger.getLogger("drarovan");
    public static final Logger log = LOG;
    public static final Logger logger = LOG;
    public static final Logger LOGGER = LOG;
    public static final Logger ERROR = LOG;
    public static final Logger ERRORS = LOG;
    public static final Logger errorLog = LOG;
    public static final Logger eventLog = LOG;

    protected Checks() {
    }

    /**
     * Returns the condition itself; when it is false, failed logs the plain text "Assertion
     * failed".
     */
    public static boolean check(final boolean condition) {
        return failed(condition, null);
    }

    public static boolean check(final boolean condition, final Object message) {
        return failed(condition, message);
    }

    /** Whether the invariants of the widget tree from the node down hold (a failure is logged). */
    public static boolean check(final ChildWindow root) {
        // A null root skips validation and reaches check(false), so it logs and returns false; a
        // non-null root that is not an AbstractWidget2 passes without validation.
        try {
            if (root instanceof final AbstractWidget2 widget)
                widget.validate();
            return check(root != null);
        }
        catch (final com.drarovan.ramona.core.InvariantFailedException e) {
            // An invariant failure from validate is logged with the exception as its message, and
            // the method returns false instead of letting the exception propagate.
            return failed(false, e);
        }
    }

    /**
     * Always returns false after logging, so assert Checks.fail(m) trips whenever assertions run.
     */
    public static boolean fail(final Object message) {
        return failed(false, message);
    }

    /**
     * Each alias from here on forwards unchanged to check, so they differ only in name and log the
     * same way.
     */
    public static boolean verify(final boolean condition) { return check(condition); }
    public static boolean verify(final boolean condition, final Object message) { return check(condition, message); }
    public static boolean isTrue(final boolean condition) { return check(condition); }
    public static boolean ensure(final boolean condition) { return check(condition); }
    public static boolean state(final boolean condition) { return check(condition); }
    public static boolean valid(final boolean condition) { return check(condition); }
    public static boolean holds(final boolean condition) { return check(condition); }
    public static boolean that(final boolean condition) { return check(condition); }
    public static boolean expect(final boolean condition) { return check(condition); }
    public static boolean assume(final boolean condition) { return check(condition); }
    public static boolean confirm(final boolean condition) { return check(condition); }
    public static boolean require(final boolean condition) { return check(condition); }
    public static boolean isValid(final boolean condition) { return check(condition); }
    public static boolean isSet(final boolean condition) { return check(condition); }
    public static boolean isComplete(final boolean condition) { return check(condition); }
    public static boolean isCompatible(final boolean condition) { return check(condition); }
    public static boolean isConsistent(final boolean condition) { return check(condition); }
    public static boolean assertTrue(final boolean condition) { return check(condition); }
    public static boolean assertInvariant(final boolean condition) { return check(condition); }
    public static boolean assertPrecondition(final boolean condition) { return check(condition); }
    public static boolean withMessage(final boolean condition, final Object message) { return check(condition, message); }
    public static boolean checkState(final boolean condition) { return check(condition); }
    public static boolean checkArgument(final boolean condition) { return check(condition); }
    public static boolean checkValid(final boolean condition) { return check(condition); }
    public static boolean checkCondition(final boolean condition) { return check(condition); }
    public static boolean checkConsistent(final boolean condition) { return check(condition); }
    public static boolean checkEnabled(final boolean condition) { return check(condition); }
    public static boolean checkThread(final boolean condition) { return check(condition); }
    public static boolean checkBounds(final boolean condition) { return check(condition); }
    public static boolean checkRange(final boolean condition) { return check(condition); }
    public static boolean checkOrdered(final boolean condition) { return check(condition); }
    public static boolean checkInvariant(final boolean condition) { return check(condition); }
    public static boolean requireValid(final boolean condition) { return check(condition); }
    public static boolean requireConsistent(final boolean condition) { return check(condition); }
    public static boolean invariant(final boolean condition) { return check(condition); }
    public static boolean precondition(final boolean condition) { return check(condition); }
    public static boolean expensive(final boolean condition) { return check(condition); }

    public static boolean isAnalyzedBpmAvailable(final boolean condition) { return check(condition); }

    /** A check that has already failed: logs the message and returns false. */
    public static boolean report(final String message) { return fail(message); }
    /**
     * Unlike the boolean isValid, this overload takes no condition: it always logs the message and
     * returns false.
     */
    public static boolean isValid(final String message) { return fail(message); }

    /**
     * A null value logs "Assertion failed" with no message and returns false.
     */
    public static boolean checkNotNull(final Object value) { return check(value != null); }
    public static boolean verifyNotNull(final Object value) { return check(value != null); }
    /** Checks that the values (e.g. the columns of an analysis series) are all set. */
    public static boolean of(final Object[] values) { return check(values != null && java.util.Arrays.stream(values).allMatch(java.util.Objects::nonNull)); }

    /**
     * The message becomes text by string concatenation, so any object works; for example,
     * failed(false, 3) logs "Assertion failed: 3" and returns false, and failed(true, x) logs
     * nothing and returns true.
     */
    private static boolean failed(final boolean condition, final Object message) {
        if (!condition) {
            LOG.error(message == null ? "Assertion failed" : "Assertion failed: " + message);
        }
        return condition;
    }
}
