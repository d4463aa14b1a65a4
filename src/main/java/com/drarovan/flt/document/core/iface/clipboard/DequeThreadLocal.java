/*
 * Gives each thread its own lazily created ArrayDeque, starting at capacity 3, as the
 * ThreadLocal's initial value.
 */
package com.drarovan.flt.document.core.iface.clipboard;

import java.util.ArrayDeque;
import java.util.Deque;

class DequeThreadLocal extends ThreadLocal {
    protected Deque createDeque() {
        return new ArrayDeque<>(3);
    }

    @Override
    protected Object initialValue() {
        return this.createDeque();
    }
}
