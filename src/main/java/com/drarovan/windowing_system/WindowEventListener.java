package com.drarovan.windowing_system;

import unnamed.CurrentEvent;

/**
 * An observer for events occurring in a window.
 */
public interface WindowEventListener {
    /**
     * @return <code>true</code> if this listener is currently active
     */
    boolean isActive();

    /**
     * Inform the listener that the given event occurred in the window.
     *
     * @param event The event
     */
    void onEvent(CurrentEvent event);
}
