/*
 * Insertion point that accepts only PaletteDropTarget targets. It turns an accepted target into a
 * drop action that removes that target's source from its palette.
 */
package com.drarovan.flt.widget.library.dnd;

import unnamed.ModifierSet;
import unnamed.InsertionPoint;
import unnamed.DropTarget;
import unnamed.InsertionResult;

public class RemoveSearchSourceFromPaletteInsertionPoint extends InsertionPoint {

    protected InsertionResult createDropTarget(final PaletteDropTarget target, final ModifierSet modifiers) {
        return target.createDropAction(this, modifiers);
    }

    @Override
    public Class getTargetClass() {
        return PaletteDropTarget.class;
    }

    @Override
    protected boolean isEquivalentTo(final InsertionPoint other) {
        // It holds no state, so any two instances count as equivalent.
        return true;
    }

    @Override
    protected InsertionResult acceptTarget(final DropTarget target, final ModifierSet modifiers) {
        // The cast relies on getTargetClass limiting targets to PaletteDropTarget.
        return this.createDropTarget((PaletteDropTarget) target, modifiers);
    }
}
