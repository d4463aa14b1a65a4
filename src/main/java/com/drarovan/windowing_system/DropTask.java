/*
 * Deferred task that hands a drop's data and chosen effect to the drag's source through
 * handleDrop, always passing true as the second argument.
 */
package com.drarovan.windowing_system;

import unnamed.DataTransfer;
import unnamed.PendingTask;

class DropTask extends PendingTask {
    final DragStartInfo target;
    final DataTransfer data;
    final DropEffect effect;

    DropTask(final DragSession session, final DragStartInfo target, final DataTransfer data, final DropEffect effect) {
        this.target = target;
        this.data = data;
        this.effect = effect;
    }

    @Override
    public void run() {
        // Skipped when there is no source (a drag from outside) or no data.
        if (target != null && data != null) {
            target.handleDrop(effect, true, data);
        }
    }
}
