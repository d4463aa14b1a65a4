package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the background tasks of a document that are running, for showing their progress; listeners hear of each
 * task that starts or finishes.
 */
public class TaskManager {

    public interface Listener {
        void taskStarted(Object task);

        void taskFinished(Object task);
    }

    /** Records that a task has started. */
    public void taskStarted(final Object task) {
        assert Checks.checkArgument(task != null);
        synchronized (running) {
            running.add(task);
        }
        for (final Listener l : listeners) {
            l.taskStarted(task);
        }
    }

    /** Records that a task has finished (failed or not). */
    public void taskFinished(final Object task) {
        final boolean removed;
        synchronized (running) {
            removed = running.remove(task);
        }
        assert Checks.check(removed);
        for (final Listener l : listeners) {
            l.taskFinished(task);
        }
    }

    private final List<Object> running = new ArrayList<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
}
