package com.drarovan.flt.widget.core.timeline;

/**
 * A class descriptor, under the name the timeline widget classes give it ({@link unnamed.ValueInfo}).
 */
public interface ValueInfo extends unnamed.ValueInfo
{
}
