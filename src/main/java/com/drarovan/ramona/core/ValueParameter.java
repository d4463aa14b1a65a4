package com.drarovan.ramona.core;

/**
 * A handle on a value member of an object (a start, end, length, fade or flag of a clip), as the clip and slot
 * interfaces hand their members out: a {@link Parameter}.
 */
public interface ValueParameter extends Parameter {
}
