/*
 * Drop target for one palette source. It is built from the source's search source but reports the
 * source's own region, and it creates PaletteDropAction instances with itself as both owner and
 * target.
 */
package com.drarovan.flt.widget.library.dnd;

import unnamed.DropAction;
import unnamed.ModifierSet;
import unnamed.PaletteSource;
import unnamed.Region;

public class PaletteDropTarget extends BaseSearchSourceTarget {
    final PaletteSource delegate;

    public PaletteDropTarget(final PaletteSource delegate) {
        super(delegate.getSearchSource());
        this.delegate = delegate;
    }

    @Override
    public Region getRegion() {
        return delegate.getRegion();
    }

    public DropAction createDropAction(final RemoveSearchSourceFromPaletteInsertionPoint point, final ModifierSet modifiers) {
        // The modifiers do not change the action that is built.
        return new PaletteDropAction(this, this, point);
    }
}
