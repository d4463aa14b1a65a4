/*
 * Command that, when executed within a transaction, has the target device tree apply a selection
 * of the given items, optionally with their children.
 */
package com.drarovan.flt.document.core.master.device;

import java.util.List;
import java.util.Objects;

class SelectionAction extends com.drarovan.ramona.core.Command {

    @Override
    protected void execute(com.drarovan.ramona.core.Transaction ctx) {
        target.applySelection(ctx, items, includeChildren);
    }

    /**
     * A null target is rejected with a NullPointerException at construction.
     */
    SelectionAction(final DeviceTree target, final List items, final boolean includeChildren) {
        this.items = items;
        this.includeChildren = includeChildren;
        this.target = Objects.requireNonNull(target);
    }

    final List items;
    final boolean includeChildren;
    final DeviceTree target;
}
