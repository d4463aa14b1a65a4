/*
 * Registers a singleton spacer widget type for the timeline. It builds SpacerModel objects,
 * reports itself as flexible and not collapsible, and adds only the default children. Fresh models
 * come from createWidget. Default ones come from SpacerModel.createDefault through getInstance.
 */
package com.drarovan.flt.widget.core.timeline;

import java.util.List;

import unnamed.AbstractWidget2;

public class SpacerTimelineWidget extends WidgetBase
{
    public static final SpacerTimelineWidget INSTANCE = new SpacerTimelineWidget();

    private SpacerTimelineWidget()
    {
        super("spacer_timeline_widget", 2550);
    }

    public void addDefaultChildren()
    {
        addChildren(WidgetBase.DEFAULT_CHILDREN);
    }

    protected void addChildren(final List list)
    {
        super.addChildren(list);
    }

    public void initializeChildren()
    {
        super.initializeChildren();
    }

    public Class getModelClass()
    {
        return SpacerModel.class;
    }

    /**
     * Both createWidgetCore and createModelCore reach this, so each call yields a new SpacerModel.
     */
    protected SpacerModel createWidget()
    {
        return new SpacerModel();
    }

    public boolean isFlexible()
    {
        return true;
    }

    /**
     * Returns SpacerModel.createDefault() on each call rather than INSTANCE. getDefaultWidget and
     * getDefaultModel both go through it, so they agree on what a default spacer is.
     */
    public SpacerModel getInstance()
    {
        return SpacerModel.createDefault();
    }

    public boolean isCollapsible()
    {
        return false;
    }

    public String getCategory()
    {
        return "core/timeline";
    }

    public AbstractWidget2 getDefaultWidget()
    {
        return getInstance();
    }

    protected AbstractWidget2 createWidgetCore()
    {
        return createWidget();
    }

    public com.drarovan.ramona.core.MetadataHolder getDefaultModel()
    {
        return getInstance();
    }

    protected com.drarovan.ramona.core.MetadataHolder createModelCore()
    {
        return createWidget();
    }
}
