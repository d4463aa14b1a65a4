package unnamed;

import java.awt.GraphicsEnvironment;

/** Questions about the thread and the environment that the code runs in. */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    /** Whether the calling thread is the event-dispatch thread of the program's task context. */
    public static boolean isUiThread() {
        final TaskContext context = ContextHolder.get();
        return context != null && context.isEventDispatchThread();
    }

    public static boolean isHeadless() {
        return GraphicsEnvironment.isHeadless();
    }
}
