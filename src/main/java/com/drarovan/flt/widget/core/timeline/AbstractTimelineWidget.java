/*
 * Gives timeline widgets their node, type and clone behaviour: getNode hands this object, cast to
 * TimelineWidget, to the ObjectCopier singleton, and clone returns that copy.
 */
package com.drarovan.flt.widget.core.timeline;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ObjectCopier;

import unnamed.TimelineWidgetState;

/**
 * Base class for timeline widgets, providing the node and type accessors.
 */
public abstract class AbstractTimelineWidget extends ContainerWidget implements TimelineWidgetState {

    protected AbstractTimelineWidget() {
    }

    /**
     * Final and empty, so no subclass can add defaults through this hook.
     */
    protected final void initDefaults() {
    }

    @Override
    public TimelineWidget getNode() {
        // Works only when the runtime object is also a TimelineWidget; otherwise both getNode and
        // clone throw ClassCastException.
        return (TimelineWidget) ObjectCopier.getInstance().copy((TimelineWidget) this);
    }

    @Override
    public TimelineWidgetType getType() {
        return TimelineWidgetType.INSTANCE;
    }

    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
    }

    @Override
    public Object clone() {
        return getNode();
    }
}
