/*
 * Turns the subclass's items into ClipboardData through the subclass's DataFactory. Both entry
 * points are final, so subclasses only supply getItems and getDataFactory.
 */
package com.drarovan.flt.document.core.iface.clipboard;

import java.util.Collection;

import unnamed.Checks;
import unnamed.ClipboardData;
import unnamed.ClipboardPatch;
import unnamed.DataFactory;
import unnamed.ClipboardContent;

public abstract class ClipboardContentBase extends ClipboardContent implements TrackClipboardTarget {
    @Override
    public final ClipboardData createClipboardData() {
        Collection collection = this.getItems();
        // A null or empty collection falls back to an item-less create(). The assertion before it
        // runs only with assertions enabled, so with them off, empty input quietly yields that
        // fallback.
        if (collection != null && !collection.isEmpty()) {
            return this.getDataFactory().createFor(collection);
        } else {
            assert Checks.check(false);
            return this.getDataFactory().create();
        }
    }

    @Override
    public final ClipboardData createClipboardDataFor(ClipboardPatch patch) {
        Collection collection = this.getItems();
        if (collection != null && !collection.isEmpty()) {
            // getItems is called again here instead of reusing collection, so it runs twice per
            // call on this path.
            return this.getDataFactory().createFor(this.getItems(), patch);
        } else {
            assert Checks.verify(false);
            return this.getDataFactory().create();
        }
    }

    public abstract DataFactory getDataFactory();

    public abstract Collection getItems();
}
