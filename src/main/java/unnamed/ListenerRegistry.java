/*
 * Keeps two independent kinds of listener bookkeeping. One is a static, synchronized reference
 * count of listened-to value states. The other is a per-instance list of ValueListener3 objects
 * that fireEvent notifies in insertion order; the list is created on the first addListener, so a
 * registry with no listeners holds no list at all.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListenerRegistry
{
    /**
     * Created on demand with room for two entries; stays null until the first listener is added.
     */
    private List listeners;

    /** The value states that have listeners, with how many times each was registered. */
    private static final java.util.Map<Object, Integer> REGISTERED = new java.util.IdentityHashMap<>();

    /** Registers that a value state is listened to (once per listener); see {@link #isRegistered}. */
    public static synchronized void register(final Object state)
    {
        assert Checks.ensure(state != null);
        // The map compares keys by identity, so two equal but distinct state objects are counted
        // separately; merge starts each new key at 1.
        REGISTERED.merge(state, 1, Integer::sum);
    }

    /** Undoes one {@link #register} of the value state. */
    public static synchronized void unregister(final Object state)
    {
        final Integer count = REGISTERED.get(state);
        assert Checks.ensure(count != null);
        // With assertions disabled, unregistering a state that was never registered is ignored.
        if (count == null) {
            return;
        }
        // A state registered twice and unregistered once keeps a count of 1 and still counts as
        // registered.
        if (count <= 1) {
            REGISTERED.remove(state);
        } else {
            REGISTERED.put(state, count - 1);
        }
    }

    /** Whether the value state is listened to. */
    public static synchronized boolean isRegistered(final Object state)
    {
        return REGISTERED.containsKey(state);
    }

    public boolean hasListeners()
    {
        return this.listeners != null && !this.listeners.isEmpty();
    }

    public void addListener(final ValueListener3 valueListener3)
    {
        if (valueListener3 == null) {
            throw new NullPointerException();
        }
        if (this.listeners == null) {
            this.listeners = new ArrayList(2);
        }
        assert Checks.ensure(!this.listeners.contains(valueListener3));
        this.listeners.add(valueListener3);
    }

    public void removeListener(final ValueListener3 valueListener3)
    {
        assert Checks.ensure(valueListener3 != null);
        if (this.listeners == null) {
            assert Checks.ensure(false);
            return;
        }
        assert Checks.ensure(this.listeners.contains(valueListener3));
        this.listeners.remove(valueListener3);
    }

    public void fireEvent(final Object o)
    {
        if (this.listeners == null || this.listeners.isEmpty()) {
            return;
        }
        // Listeners are copied first, so additions or removals made during dispatch do not change
        // the current round.
        final ValueListener3[] array = (ValueListener3[]) this.listeners
            .toArray(new ValueListener3[this.listeners.size()]);
        for (int n = 0; n < array.length; ++n) {
            final ValueListener3 valueListener3 = array[n];
            valueListener3.eventOccurred(o);
        }
    }

    public int getListenerCount()
    {
        if (this.listeners == null) {
            return 0;
        }
        return this.listeners.size();
    }

    public List getListeners()
    {
        if (this.listeners == null) {
            return Collections.EMPTY_LIST;
        }
        // Returns a read-only view rather than a copy, so it reflects later additions and
        // removals.
        return Collections.unmodifiableList(this.listeners);
    }
}
