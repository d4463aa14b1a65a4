/*
 * Pairs an integer value with a text label, both fixed once constructed.
 */
package com.drarovan.flt.app.agent_debug;

final class ValueTag {
    final int value;
    final String label;

    ValueTag(final int value, final String label) {
        this.value = value;
        this.label = label;
    }
}
