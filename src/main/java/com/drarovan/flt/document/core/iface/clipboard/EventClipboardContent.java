/*
 * Holds a copied list of clipboard events together with a reference event, a duration and a
 * ReferenceEvent kind. The constructor throws IllegalStateException unless the reference event and
 * the first copied event are both instances of eventClass. getItems hands the copied list to
 * ClipboardContentBase, which builds the clipboard data from it.
 */
package com.drarovan.flt.document.core.iface.clipboard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.Checks;
import unnamed.FixedPoint20;
import unnamed.ReferenceEvent;

public abstract class EventClipboardContent extends ClipboardContentBase {
    private final Object referenceEvent;
    private final double duration;
    private final List events;
    private final ReferenceEvent eventType;

    protected EventClipboardContent(Collection items, Object referenceEvent, double duration, Class eventClass, ReferenceEvent eventType) {
        // These assertions require non-null arguments, a non-empty collection that contains the
        // reference event, and a duration FixedPoint20 accepts as quantized. They run only with
        // assertions enabled, whereas the class checks below always run.
        assert Checks.check(items != null);

        assert Checks.check(referenceEvent != null);

        assert Checks.check(eventType != null);

        assert Checks.check(!items.isEmpty());

        assert Checks.check(items.contains(referenceEvent));

        assert Checks.check(eventClass != null);

        assert Checks.ensure(FixedPoint20.isQuantized(duration));

        if (!eventClass.isAssignableFrom(referenceEvent.getClass())) {
            throw new IllegalStateException("Reference event is not of correct type: expected " + String.valueOf(eventClass) + " but found " + String.valueOf(referenceEvent.getClass()));
        } else {
            // The ArrayList constructor copies the elements, so later changes to the caller's
            // collection do not reach this content. Only element 0 is type-checked, so later
            // elements of another class are not rejected here.
            this.events = new ArrayList(items);
            if (!this.events.isEmpty() && !eventClass.isAssignableFrom(this.events.get(0).getClass())) {
                throw new IllegalStateException("First event in list is not of correct type: expected " + String.valueOf(eventClass) + " but found " + String.valueOf(this.events.get(0).getClass()));
            } else {
                this.referenceEvent = referenceEvent;
                this.duration = duration;
                this.eventType = eventType;
            }
        }
    }

    public Object getReferenceEvent() {
        return this.referenceEvent;
    }

    public final double getDuration() {
        return this.duration;
    }

    /**
     * Returns the same field as getReferenceEvent.
     */
    public final Object getEvent() {
        return this.referenceEvent;
    }

    public final List getEvents() {
        return this.events;
    }

    @Override
    public final Collection getItems() {
        return this.events;
    }
}
