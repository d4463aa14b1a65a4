/*
 * Wraps another MessageSink and either queues each call or sends it on at once, and every public
 * method asserts it is not on the event dispatch thread. Most methods only add a lambda for the
 * matching target call to pending. A smaller set first runs flushPending, which hands everything
 * queued to uiExecutor.asyncExec, and then calls target directly on the caller's thread. flush()
 * queues target.flush() and then flushes, so that call ends the batch it sends. The pending list
 * is touched only by these off-UI-thread callers. The batch itself runs later inside runAll on the
 * UI thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects calls made off the UI thread and hands them to the UI executor as one batch
 * when an immediate call or {@link #flush()} arrives.
 */
public class DeferredSink implements MessageSink {

    /**
     * Both arguments are checked for null only when assertions are enabled; with them off, a null
     * sink or executor fails later at first use.
     */
    public DeferredSink(final MessageSink sink, final TaskContext executor) {
        assert sink != null;
        target = sink;
        assert executor != null;
        uiExecutor = executor;
    }

    @Override
    public void accept(int m) {
        // This thread check repeats in each public method and does nothing when assertions are
        // disabled.
        assert !uiExecutor.isEventDispatchThread();
        // Methods on this path first send everything queued so far, so those calls go to the
        // executor before this call reaches target. The call itself is not queued and runs on the
        // caller's thread.
        flushPending();
        target.accept(m);
    }

    @Override
    public void accept(int k, String v) {
        assert !uiExecutor.isEventDispatchThread();
        flushPending();
        target.accept(k, v);
    }

    @Override
    public void post(int k, String v) {
        assert !uiExecutor.isEventDispatchThread();
        flushPending();
        target.post(k, v);
    }

    @Override
    public void accept() {
        assert !uiExecutor.isEventDispatchThread();
        // Each queued lambda captures its arguments and does nothing until the next flushPending.
        // For example, accept() then post(3) leaves two entries in pending, and target has seen
        // neither.
        enqueue(() -> target.accept());
    }

    @Override
    public void post() {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.post());
    }

    @Override
    public void signal() {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.signal());
    }

    @Override
    public void post(int m) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.post(m));
    }

    @Override
    public void notify(int m) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.notify(m));
    }

    @Override
    public void flush(int m) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.flush(m));
    }

    @Override
    public void accept(int i, int j, String s, double x1, double x2) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.accept(i, j, s, x1, x2));
    }

    @Override
    public void accept(int i, double x1, double x2, int k) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.accept(i, x1, x2, k));
    }

    @Override
    public void accept(int i, double x1) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.accept(i, x1));
    }

    @Override
    public void accept(int i, double x1, int k) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.accept(i, x1, k));
    }

    @Override
    public void accept(int k, int m, String s) {
        assert !uiExecutor.isEventDispatchThread();
        // Like accept(int), this three-argument form goes straight through, while the other
        // multi-argument accept overloads are queued.
        flushPending();
        target.accept(k, m, s);
    }

    @Override
    public void accept(int v1, int v2) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.accept(v1, v2));
    }

    @Override
    public void post(int v1, int v2) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.post(v1, v2));
    }

    @Override
    public void notify(int i, int k) {
        assert !uiExecutor.isEventDispatchThread();
        flushPending();
        target.notify(i, k);
    }

    @Override
    public void update(int m) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.update(m));
    }

    @Override
    public void remove(int m) {
        assert !uiExecutor.isEventDispatchThread();
        flushPending();
        target.remove(m);
    }

    @Override
    public void notify(int k, String v) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.notify(k, v));
    }

    @Override
    public void select(int m) {
        assert !uiExecutor.isEventDispatchThread();
        flushPending();
        target.select(m);
    }

    @Override
    public void toggle(int m) {
        assert !uiExecutor.isEventDispatchThread();
        flushPending();
        target.toggle(m);
    }

    @Override
    public void reset(int m) {
        assert !uiExecutor.isEventDispatchThread();
        flushPending();
        target.reset(m);
    }

    @Override
    public void accept(int v1, int v2, int v3, int v4, double x1, double x2, double x3) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.accept(v1, v2, v3, v4, x1, x2, x3));
    }

    @Override
    public void accept(int i1, int i2, int i3, int i4) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.accept(i1, i2, i3, i4));
    }

    @Override
    public void accept(int m, int v1, int v2) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.accept(m, v1, v2));
    }

    @Override
    public void post(int m, int v1, int v2) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.post(m, v1, v2));
    }

    @Override
    public void flush(int m, int k) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.flush(m, k));
    }

    @Override
    public void update(int i, int k) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.update(i, k));
    }

    @Override
    public void remove(int k, int m) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.remove(k, m));
    }

    @Override
    public void select(int k, int m) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.select(k, m));
    }

    @Override
    public void toggle(int k, int m) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.toggle(k, m));
    }

    @Override
    public void reset(int k, int m) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.reset(k, m));
    }

    @Override
    public void clear(int k, int m) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.clear(k, m));
    }

    @Override
    public void move(int k, int m) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.move(k, m));
    }

    @Override
    public void scroll(int k, int m) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.scroll(k, m));
    }

    @Override
    public void accept(int k, int m, double x1, double x2) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.accept(k, m, x1, x2));
    }

    @Override
    public void post(int k, int m, double x1, double x2) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.post(k, m, x1, x2));
    }

    @Override
    public void accept(int k, int m, double x1, double x2, int i) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.accept(k, m, x1, x2, i));
    }

    @Override
    public void accept(int k, int m, double x1, boolean b) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.accept(k, m, x1, b));
    }

    @Override
    public void notify(int k, int m, double generatedRange, double value) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.notify(k, m, generatedRange, value));
    }

    @Override
    public void hover(int k, int m) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.hover(k, m));
    }

    @Override
    public void press(int k, int m) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.press(k, m));
    }

    @Override
    public void post(int k, int value, String m) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.post(k, value, m));
    }

    @Override
    public void release(int k, int m) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.release(k, m));
    }

    @Override
    public void drag(int k, int m) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.drag(k, m));
    }

    @Override
    public void drop(int k, int m) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.drop(k, m));
    }

    /**
     * The boolean four-argument form is also direct, whereas accept(int, int, double, boolean) is
     * queued.
     */
    @Override
    public void accept(int v1, int v2, int i, boolean v) {
        assert !uiExecutor.isEventDispatchThread();
        flushPending();
        target.accept(v1, v2, i, v);
    }

    @Override
    public void notify(int v1, int v2, int i) {
        assert !uiExecutor.isEventDispatchThread();
        flushPending();
        target.notify(v1, v2, i);
    }

    @Override
    public void notify(int k, int m, String n) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.notify(k, m, n));
    }

    @Override
    public void flush(int k, int m, String n) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.flush(k, m, n));
    }

    @Override
    public void clear(int m) {
        assert !uiExecutor.isEventDispatchThread();
        flushPending();
        target.clear(m);
    }

    @Override
    public void mark(int k, int m) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.mark(k, m));
    }

    @Override
    public void post(int k, int m, int v1, int v2) {
        assert !uiExecutor.isEventDispatchThread();
        enqueue(() -> target.post(k, m, v1, v2));
    }

    /**
     * Empties pending into at most one asyncExec call. With pending [a, b, c], the list is copied
     * into a three-element array and one lambda that runs a, b, c in that order is dispatched.
     * With [a] alone, a is dispatched as it is, and with nothing queued the executor is not
     * called.
     */
    private void flushPending() {
        assert !uiExecutor.isEventDispatchThread();
        if (pending.isEmpty())
            return;

        // The single case skips the wrapper, which is why runAll can assert more than one element.
        if (pending.size() == 1)
            dispatch((Runnable)pending.get(0));
        else {
            // The copy is needed because pending is cleared right after dispatch and reused for
            // the next batch, so the lambda must hold its own snapshot.
            final Runnable[] runnables = (Runnable[])pending.toArray(new Runnable[pending.size()]);
            dispatch(() -> runAll(runnables));
        }

        // If dispatch throws, this clear is skipped and the entries stay queued for the next
        // flush.
        pending.clear();
    }

    /**
     * Unlike the other public methods, this has no assert of its own; enqueue and flushPending
     * carry the thread check.
     */
    @Override
    public void flush() {
        // Queuing target.flush before flushing puts it last in the batch, after every call queued
        // earlier. It also means a flush with an empty queue still dispatches a lone target.flush.
        enqueue(target::flush);
        flushPending();
    }

    /**
     * Runs on the UI thread and calls each element in array order; if one throws, the rest of that
     * batch do not run.
     */
    private void runAll(final Runnable[] runnables) {
        assert uiExecutor.isEventDispatchThread();
        assert runnables != null;
        assert runnables.length > 1;
        for (int i = 0; i < runnables.length; ++i) {
            final Runnable runnable = runnables[i];
            assert runnable != null;
            runnable.run();
        }
    }

    /**
     * Only adds; nothing is sent until flushPending.
     */
    private void enqueue(final Runnable runnable) {
        assert !uiExecutor.isEventDispatchThread();
        pending.add(runnable);
    }

    /**
     * All hand-off to the UI thread goes through this one asyncExec call.
     */
    private void dispatch(final Runnable runnable) {
        assert !uiExecutor.isEventDispatchThread();
        uiExecutor.asyncExec(runnable);
    }


    /**
     * The sink every call is finally made on, either directly or from the UI thread.
     */
    private final MessageSink target;
    private final TaskContext uiExecutor;
    /**
     * Raw list of queued Runnable lambdas in call order, hence the casts in flushPending.
     */
    private final List pending = new ArrayList();
}
