package com.drarovan.flt.widget.core.timeline;

import com.drarovan.ramona.core.InvariantFailedException;

import unnamed.FillShape;
import unnamed.TimelineItemState;

/**
 * Base class for timeline items.
 */
public abstract class AbstractTimelineItem extends WidgetNode implements TimelineItemState
{
    /**
     * Content shape of timeline item.
     */
    protected FillShape content;

    protected AbstractTimelineItem()
    {
    }

    @Override
    public abstract TimelineItem getNode();

    @Override
    public TimelineItemType getType()
    {
        throw new IllegalStateException();
    }

    /**
     * Return the content shape of this item.
     *
     * @return content shape, may be {@code null}
     */
    public FillShape getContent()
    {
        return content;
    }

    @Override
    public void checkInvariants() throws InvariantFailedException
    {
        super.checkInvariants();
    }

    @Override
    public Object clone()
    {
        return getNode();
    }
}
