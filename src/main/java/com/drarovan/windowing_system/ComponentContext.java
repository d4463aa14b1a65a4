/*
 * Holds one drag record (the peer) together with the source that started the drag, or null when
 * there is none. Creating a context marks the peer as claimed. Arbitrary key/value properties can
 * be attached to it. An activation flag may only be read or set on the display's event dispatch
 * thread.
 */
package com.drarovan.windowing_system;

import java.util.Map;

import unnamed.Checks;
import unnamed.DragData;
import unnamed.SmallMap;

public class ComponentContext {
    
    private final DragData peer;

    private final DragStartInfo owner;

    private Map properties;

    private boolean activated;
    
    /**
     * The assertions require owner to be non-null exactly when peer.hasOwner() is true, and they
     * run only when assertions are enabled; setClaimed(true) runs on every construction
     * regardless.
     */
    public ComponentContext(final DragData peer, final DragStartInfo owner) {
        assert Checks.state(peer != null);
        assert Checks.state(owner != null ? peer.hasOwner() : true);
        assert Checks.state(owner == null ? !peer.hasOwner() : true);
        this.peer = peer;
        this.owner = owner;
        peer.setClaimed(true);
        assert Checks.state(peer.isClaimed());
    }
    
    public DragData getPeer() {
        return peer;
    }

    public DragStartInfo getOwner() {
        return owner;
    }

    /** The source that started the drag (null: the drag came from outside the program). */
    public DragStartInfo getTarget() {
        return owner;
    }

    public boolean isDetached() {
        return owner == null;
    }
    
    public Object getProperty(Object key) {
       return properties == null ? null : properties.get(key);
    }
    
    /**
     * The map is created lazily with initial size 1, so contexts without properties allocate none;
     * putting an existing key follows the Map contract and replaces its value.
     */
    public void setProperty(Object key, Object value) {
        assert Checks.state(key != null);
        assert Checks.state(value != null);
        if (properties == null) {
            properties = new SmallMap(1);
        }
        properties.put(key, value);
    }
    
    public Display getDisplay() {
        return peer.getDisplay();
    }

    private boolean isOnUiThread() {
        return getDisplay().isEventDispatchThread();
    }

    /**
     * Nothing shown ever clears the flag, so once activated a context stays activated.
     */
    public void activate() {
        assert Checks.state(isOnUiThread());
        activated = true;
    }
    
    public boolean isActivated() {
        assert Checks.state(isOnUiThread());
        return activated;
    }
    

}
