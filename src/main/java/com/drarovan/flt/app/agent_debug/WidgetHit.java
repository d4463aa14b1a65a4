package com.drarovan.flt.app.agent_debug;

import unnamed.ChildWindow;

/** A widget found under a point, with its depth below the widget the search began at. */
record WidgetHit(ChildWindow widget, int depth) {
}
