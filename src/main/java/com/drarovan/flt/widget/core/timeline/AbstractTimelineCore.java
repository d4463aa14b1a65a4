/*
 * Gives timeline cores their node, type and clone behaviour: getNode passes this object, cast to
 * TimelineCore, to the ObjectCopier singleton, and clone returns that same copy.
 */
package com.drarovan.flt.widget.core.timeline;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ObjectCopier;

import unnamed.TimelineCoreState;

/**
 * Base class for timeline cores, providing the node and type accessors.
 */
public abstract class AbstractTimelineCore extends WidgetCore implements TimelineCoreState {

    protected AbstractTimelineCore() {
    }

    @Override
    public TimelineCore getNode() {
        // The cast needs every concrete subclass to also be a TimelineCore; otherwise getNode, and
        // therefore clone, throws ClassCastException.
        return (TimelineCore) ObjectCopier.getInstance().copy((TimelineCore) this);
    }

    @Override
    public TimelineCoreType getType() {
        return TimelineCoreType.INSTANCE;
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
