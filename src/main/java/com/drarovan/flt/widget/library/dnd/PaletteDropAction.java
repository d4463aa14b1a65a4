/*
 * Drop action whose completion removes the palette source held by its owning PaletteDropTarget
 * from that source's current palette. The ResultListener entry point forwards to the
 * CompletionListener overload, so the listener it receives must also be a CompletionListener or
 * the cast throws.
 */
package com.drarovan.flt.widget.library.dnd;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.async.ResultListener;

import java.util.Objects;

import unnamed.AssertUtil;
import unnamed.DropAction;
import unnamed.DropTarget;
import unnamed.InsertionPoint;
import unnamed.Palette;

class PaletteDropAction extends DropAction {
    final PaletteDropTarget owner;

    PaletteDropAction(final PaletteDropTarget owner, final DropTarget target, final InsertionPoint insertionPoint) {
        super(target, insertionPoint);
        this.owner = Objects.requireNonNull(owner);
    }

    // Removes the dragged source from the palette it belongs to
    protected void completeDrop(final CompletionListener listener) {
        final Palette palette = owner.delegate.getPalette();
        assert AssertUtil.check(palette != null);
        // The assert only runs with assertions enabled. Without them a null palette makes the drop
        // do nothing instead of throwing a NullPointerException.
        if (palette != null) {
            palette.removeSource(owner.delegate, true);
        }
    }

    @Override
    protected void completeDrop(final ResultListener listener) {
        this.completeDrop((CompletionListener) listener);
    }
}
