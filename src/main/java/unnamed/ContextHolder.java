package unnamed;

/** Holds the program's task context, set by the program's start. */
public final class ContextHolder {

    private static volatile TaskContext context;

    private ContextHolder() {
    }

    public static TaskContext get() {
        return context;
    }

    public static void set(final TaskContext value) {
        context = value;
    }
}
