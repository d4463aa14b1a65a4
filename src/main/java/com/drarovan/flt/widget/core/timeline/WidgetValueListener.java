/*
 * Copies indexed value events into the values array of one MultiValueView. Each accepted event
 * then triggers the view's valuesChanged.
 */
package com.drarovan.flt.widget.core.timeline;

import java.util.Objects;

import unnamed.AssertUtil;
import unnamed.IndexedValueEvent;
import unnamed.ValueListener3;

/**
 * Stores incoming indexed values into the owner's value array.
 */
class WidgetValueListener implements ValueListener3 {

    final MultiValueView owner;

    WidgetValueListener(MultiValueView ownerView) {
        Objects.requireNonNull(ownerView);
        owner = ownerView;
    }

    @Override
    public void eventOccurred(Object event) {
        // The cast throws ClassCastException for any event that is not an IndexedValueEvent.
        applyEvent((IndexedValueEvent) event);
    }

    public void applyEvent(IndexedValueEvent event) {
        int i = event.getIndex();
        // The assertion flags bad indexes only when assertions are enabled. The if below still
        // ignores them at runtime, so for a length of 4, index 4 changes nothing and sends no
        // notification.
        assert AssertUtil.check(i >= 0 && i < owner.values.length);
        if (i >= 0 && i < owner.values.length) {
            // An event without a value clears the slot to 0.0f. Each event notifies the view, so a
            // batch of events gives one notification per event.
            owner.values[i] = event.hasValue() ? event.getValue() : 0.0f;
            owner.valuesChanged();
        }
    }

}
