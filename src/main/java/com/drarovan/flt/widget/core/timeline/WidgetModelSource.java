package com.drarovan.flt.widget.core.timeline;

/** A timeline widget as a model object, under the name that the widget level of the timeline classes gives it. */
public interface WidgetModelSource
{
}
