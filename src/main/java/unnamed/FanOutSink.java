/*
 * Broadcasts each MessageSink call to a fixed array of sinks, calling the same method with the
 * same arguments on each and waiting for each to return before the next. Nothing is queued,
 * filtered or caught, so an exception from one sink reaches the caller and the sinks after it miss
 * that call. The only state is the array given to the constructor.
 */
package unnamed;

/**
 * Forwards every call to each of the sinks it was created with, in order.
 */
public class FanOutSink implements MessageSink {

    /**
     * Callers may pass sinks one by one or as an array. The array reference is kept as given, so
     * later writes to a caller's array change where calls go. An empty array makes every method a
     * no-op. The null check runs only with assertions enabled; with them off, a null array fails
     * with NullPointerException at the first forwarded call.
     */
    public FanOutSink(final MessageSink... sinks) {
        assert sinks != null;
        this.sinks = sinks;
    }

    @Override
    public void accept(int m) {
        // The field is read once into a local; for sinks {a, b}, accept(7) runs a.accept(7) and
        // then b.accept(7).
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.accept(m);
    }

    @Override
    public void accept(int k, String v) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.accept(k, v);
    }

    @Override
    public void post(int k, String v) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.post(k, v);
    }

    /**
     * A sink listed twice receives each call twice; for example, accept() on {a, a} calls
     * a.accept() two times.
     */
    @Override
    public void accept() {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.accept();
    }

    @Override
    public void post() {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.post();
    }

    @Override
    public void signal() {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.signal();
    }

    /**
     * No lock is held, so a sink that calls back into this FanOutSink during its turn starts a
     * nested fan-out before the outer loop reaches the remaining sinks.
     */
    @Override
    public void post(int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.post(m);
    }

    @Override
    public void notify(int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.notify(m);
    }

    @Override
    public void flush(int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.flush(m);
    }

    /**
     * The String reference passed to every sink is the same object, while the primitive arguments
     * are copies that one sink cannot change for the next.
     */
    @Override
    public void accept(int i, int j, String s, double x1, double x2) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.accept(i, j, s, x1, x2);
    }

    @Override
    public void accept(int i, double x1, double x2, int k) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.accept(i, x1, x2, k);
    }

    @Override
    public void accept(int i, double x1) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.accept(i, x1);
    }

    @Override
    public void accept(int i, double x1, int k) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.accept(i, x1, k);
    }

    /**
     * Unlike DeferredSink, which sends some overloads straight through and queues others, every
     * overload here is handled identically.
     */
    @Override
    public void accept(int k, int m, String s) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.accept(k, m, s);
    }

    /**
     * A null element throws NullPointerException when its turn comes, after the sinks before it
     * have already handled the call.
     */
    @Override
    public void accept(int v1, int v2) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.accept(v1, v2);
    }

    @Override
    public void post(int v1, int v2) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.post(v1, v2);
    }

    @Override
    public void notify(int i, int k) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.notify(i, k);
    }

    @Override
    public void update(int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.update(m);
    }

    @Override
    public void remove(int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.remove(m);
    }

    /**
     * notify(int, String) and accept(int, String) are separate methods, and each reaches only its
     * own counterpart on the sinks.
     */
    @Override
    public void notify(int k, String v) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.notify(k, v);
    }

    @Override
    public void select(int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.select(m);
    }

    @Override
    public void toggle(int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.toggle(m);
    }

    @Override
    public void reset(int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.reset(m);
    }

    @Override
    public void accept(int v1, int v2, int v3, int v4, double x1, double x2, double x3) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.accept(v1, v2, v3, v4, x1, x2, x3);
    }

    @Override
    public void accept(int i1, int i2, int i3, int i4) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.accept(i1, i2, i3, i4);
    }

    @Override
    public void accept(int m, int v1, int v2) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.accept(m, v1, v2);
    }

    @Override
    public void post(int m, int v1, int v2) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.post(m, v1, v2);
    }

    @Override
    public void flush(int m, int k) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.flush(m, k);
    }

    @Override
    public void update(int i, int k) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.update(i, k);
    }

    @Override
    public void remove(int k, int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.remove(k, m);
    }

    @Override
    public void select(int k, int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.select(k, m);
    }

    @Override
    public void toggle(int k, int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.toggle(k, m);
    }

    @Override
    public void reset(int k, int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.reset(k, m);
    }

    @Override
    public void clear(int k, int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.clear(k, m);
    }

    @Override
    public void move(int k, int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.move(k, m);
    }

    @Override
    public void scroll(int k, int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.scroll(k, m);
    }

    @Override
    public void accept(int k, int m, double x1, double x2) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.accept(k, m, x1, x2);
    }

    @Override
    public void post(int k, int m, double x1, double x2) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.post(k, m, x1, x2);
    }

    @Override
    public void accept(int k, int m, double x1, double x2, int i) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.accept(k, m, x1, x2, i);
    }

    @Override
    public void accept(int k, int m, double x1, boolean b) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.accept(k, m, x1, b);
    }

    /**
     * Arguments keep their position, so the third and fourth values reach each sink as
     * generatedRange and value exactly as given.
     */
    @Override
    public void notify(int k, int m, double generatedRange, double value) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.notify(k, m, generatedRange, value);
    }

    @Override
    public void hover(int k, int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.hover(k, m);
    }

    @Override
    public void press(int k, int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.press(k, m);
    }

    @Override
    public void post(int k, int value, String m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.post(k, value, m);
    }

    @Override
    public void release(int k, int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.release(k, m);
    }

    @Override
    public void drag(int k, int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.drag(k, m);
    }

    @Override
    public void drop(int k, int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.drop(k, m);
    }

    @Override
    public void accept(int v1, int v2, int i, boolean v) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.accept(v1, v2, i, v);
    }

    @Override
    public void notify(int v1, int v2, int i) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.notify(v1, v2, i);
    }

    @Override
    public void notify(int k, int m, String n) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.notify(k, m, n);
    }

    @Override
    public void flush(int k, int m, String n) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.flush(k, m, n);
    }

    @Override
    public void clear(int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.clear(m);
    }

    @Override
    public void mark(int k, int m) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.mark(k, m);
    }

    /**
     * Two post overloads take four values, (int, int, int, int) and (int, int, double, double).
     * Java picks one by argument types at the call site, and each is forwarded to the same
     * overload on every sink.
     */
    @Override
    public void post(int k, int m, int v1, int v2) {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.post(k, m, v1, v2);
    }

    /**
     * flush is forwarded like any other call and does not wait on anything a sink queues. A
     * DeferredSink in the array hands its pending batch to its executor during its turn here.
     */
    @Override
    public void flush() {
        MessageSink[] targets = sinks;
        for (MessageSink sink : targets)
            sink.flush();
    }


    /**
     * Assigned only in the constructor; its length is the number of calls each forwarded method
     * makes.
     */
    private MessageSink[] sinks;
}
