/*
 * Assertion handler that counts failures per call site, logs each site's first maxCount failures,
 * warns once when the limit is passed, and then stays silent for that site. Every call is also
 * passed to the next handler when there is one.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ThrottledAssertionHandler extends AssertionHandler {
    /**
     * Shared "asserts" logger used by every constructor that takes no logger; the default limit is
     * 10.
     */
    private static final Logger DEFAULT_LOGGER = Logger.getLogger("asserts");
    private final Logger logger;
    private final AssertionHandler next;

    public ThrottledAssertionHandler(final Logger logger,
                                      final int maxCount, final AssertionHandler next) {
        this.logger = logger;
        this.maxCount = maxCount;
        this.next = next;
    }

    public ThrottledAssertionHandler(final int maxCount,
                                      final AssertionHandler next) {
        this(DEFAULT_LOGGER, maxCount, next);
    }

    public ThrottledAssertionHandler(final AssertionHandler next) {
        this(10, next);
    }

    public ThrottledAssertionHandler(final int maxCount) {
        this(DEFAULT_LOGGER, maxCount, null);
    }

    public ThrottledAssertionHandler() {
        this(10);
    }

    @Override
    public boolean handle(final String s, final AtomStore atomStore,
                          final Version version, final String s2,
                          final StackTraceElement[] array) {
        boolean shouldLog = true;
        boolean reachedLimit = false;
        // The call site is the text of the first stack frame, so an empty array throws here before
        // anything is counted.
        final String location = array[0].toString();
        // The HashMap has no locking of its own, so reads and updates hold its monitor; the
        // logging runs after the lock is released.
        synchronized (this.counts) {
            final Integer n = (Integer) this.counts.get(location);
            if (n == null) {
                this.counts.put(location, 1);
            } else {
                // With maxCount 10, calls one to ten log. The eleventh sees a stored count of 10
                // and only warns, and later calls see larger counts and stay silent.
                if (n >= this.maxCount) {
                    shouldLog = false;
                    reachedLimit = (n == this.maxCount);
                }
                this.counts.put(location, n + 1);
            }
        }
        if (shouldLog) {
            // Only the module and the second string go into the message, with the stack array as
            // the second argument.
            logger.error((Object) ("Assertion failed in module " + atomStore + " " + s2), array);
        }
        if (reachedLimit) {
            logger.warn("Assertion at " + location + " has failed " + this.maxCount + " times and will not be logged again");
        }
        // Without a next handler the result is false; otherwise it is whatever the next handler
        // returns.
        return this.next != null && this.next.handle(s, atomStore, version, s2, array);
    }

    /**
     * Holds one entry per distinct call site; nothing shown removes entries.
     */
    private final Map counts = new HashMap<>();
    private final int maxCount;
}
