package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Changes to a document made together (one undo step). Each appended change is run, in order, by the applier the
 * change set was made with (e.g. the document's event thread); without one, in the calling thread.
 */
public class ChangeSet {

    public ChangeSet() {
        this(null);
    }

    public ChangeSet(final Executor applier) {
        this.applier = applier;
    }

    /** Adds a change; it is applied after the ones appended before. */
    public void appendChanges(final Runnable change) {
        assert Checks.checkArgument(change != null);
        synchronized (pending) {
            pending.add(change);
        }
        if (applier != null) {
            applier.execute(this::applyPending);
        } else {
            applyPending();
        }
    }

    /** Runs the changes appended and not yet applied. */
    public void applyPending() {
        while (true) {
            final Runnable next;
            synchronized (pending) {
                if (pending.isEmpty()) {
                    return;
                }
                next = pending.remove(0);
                applied++;
            }
            next.run();
        }
    }

    private final Executor applier;
    private final List<Runnable> pending = new ArrayList<>();
    private int applied;
}
