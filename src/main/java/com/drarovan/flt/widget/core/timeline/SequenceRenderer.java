package com.drarovan.flt.widget.core.timeline;

/**
 * A sequence widget (a lane of note expression or gain values drawn as a sequence), under the name of the level of
 * the widget classes that paints the sequence.
 */
public interface SequenceRenderer
{
}
