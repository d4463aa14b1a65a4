package com.drarovan.flt.app.agent_debug;

import static unnamed.Checks.check;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.ActionRegistry;
import unnamed.ChildWindow;

/**
 * The ids an agent addresses objects by. An object gets an id the first time it is asked for one, and keeps it.
 * The map is read and written on the event dispatch thread only. Entries are weak, so an object is not kept alive
 * by having an id.
 */
public final class ObjectIds {

    private final Map<ChildWindow,Integer> idsByObject = new WeakHashMap<>();
    private final Map<Integer,WeakReference<ChildWindow>> objectsById = new HashMap<>();
    private int nextId = 1;

    public int idOf(final ChildWindow child) {
        assert check(child != null);
        assert check(ActionRegistry.current().isEventDispatchThread());
        final Integer known = idsByObject.get(child);
        if (known != null) {
            return known;
        }
        final int id = nextId++;
        idsByObject.put(child, id);
        objectsById.put(id, new WeakReference<>(child));
        return id;
    }

    /** The object an id was assigned to, or null once it is gone or has no top level window. */
    public ChildWindow objectFor(final int id) {
        assert check(ActionRegistry.current().isEventDispatchThread());
        final WeakReference<ChildWindow> reference = objectsById.get(id);
        if (reference == null) {
            return null;
        }
        final ChildWindow child = reference.get();
        if (child == null) {
            objectsById.remove(id);
            return null;
        }
        return child.asTopLevelWindow() != null ? child : null;
    }

    /** Drops the entries whose object has been collected. */
    public void prune() {
        assert check(ActionRegistry.current().isEventDispatchThread());
        objectsById.values().removeIf(reference -> reference.get() == null);
    }
}
