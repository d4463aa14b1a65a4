package com.drarovan.flt.app.agent_debug;

import unnamed.AbstractTopLevelWindow;
import unnamed.ChildWindow;

/**
 * A point a gesture is aimed at: the window (by its index and itself), the widget the point was found from, and
 * the point in window coordinates.
 */
record TargetPoint(int windowIndex, AbstractTopLevelWindow window, ChildWindow widget, double x, double y) {
}
