/*
 * Listener adapter that tells its PackageWidget to refresh through onPackageChanged on any value
 * event. The event payload is cast to ValueContext but otherwise ignored, so a payload of any
 * other type throws.
 */
package com.drarovan.flt.widget.package_manager;

import java.util.Objects;

import unnamed.ValueListener;
import unnamed.ValueContext;

class WidgetRefreshListener implements ValueListener {
    final PackageWidget widget;

    WidgetRefreshListener(final PackageWidget widget) {
        this.widget = Objects.requireNonNull(widget);
    }

    public void onEvent(final ValueContext context) {
        this.widget.onPackageChanged();
    }

    @Override
    public void eventOccurred(final Object value) {
        this.onEvent((ValueContext) value);
    }
}
