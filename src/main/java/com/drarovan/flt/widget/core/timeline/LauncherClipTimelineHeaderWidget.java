/*
 * Registers the launcher clip timeline header as a singleton widget type. It builds
 * LauncherClipHeaderModel objects, adds the standard header children and files itself under the
 * core/timeline category.
 */
package com.drarovan.flt.widget.core.timeline;

import java.util.List;

import unnamed.AbstractWidget2;

public class LauncherClipTimelineHeaderWidget extends HeaderWidgetBase
{
    /**
     * The only instance, since the constructor is private.
     */
    public static final LauncherClipTimelineHeaderWidget INSTANCE = new LauncherClipTimelineHeaderWidget();

    private LauncherClipTimelineHeaderWidget()
    {
        super("launcher_clip_timeline_header_widget", 5295);
    }

    public void addDefaultChildren()
    {
        addChildren(HeaderWidgetBase.DEFAULT_HEADER_CHILDREN);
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
        return LauncherClipHeaderModel.class;
    }

    /**
     * Makes a new model on each call. createWidgetCore and createModelCore both delegate here, so
     * widget creation and model creation produce the same kind of object.
     */
    protected LauncherClipHeaderModel createWidget()
    {
        return new LauncherClipHeaderModel();
    }

    /**
     * Headers of this type are never reported as collapsible.
     */
    public boolean isCollapsible()
    {
        return false;
    }

    public String getCategory()
    {
        return "core/timeline";
    }

    protected AbstractWidget2 createWidgetCore()
    {
        return createWidget();
    }

    protected com.drarovan.ramona.core.MetadataHolder createModelCore()
    {
        return createWidget();
    }
}
