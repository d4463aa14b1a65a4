/*
 * Declares a painter for timeline elements: it exposes its paint context, paints a set of elements
 * between two handles within given bounds, and compares itself with another painter.
 */
package com.drarovan.flt.widget.core.timeline;

import com.drarovan.base.geom.DoubleRectangle;

import java.util.Set;

import unnamed.MenuRole;
import unnamed.PaintContext;
import unnamed.TimelineHandle;

public interface TimelinePainter extends Painter
{
	PaintContext getPainter();

	TimelineHandle paintElements(Set elements, TimelineHandle startHandle, TimelineHandle endHandle, DoubleRectangle bounds, boolean selected);

	boolean matchesElement(TimelinePainter other);

	/**
	 * Returns no handle by default; implementations that create handles override it.
	 */
	default TimelineHandle createHandle(double x, double y, MenuRole role, boolean selected)
	{
		return null;
	}
}
