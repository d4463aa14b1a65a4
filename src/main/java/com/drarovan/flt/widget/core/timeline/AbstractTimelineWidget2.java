/*
 * Exposes a timeline widget through the views TimelineWidgetContract requires, and routes each
 * as-method either to toModel or to getDescriptor. toModel passes this object, cast to
 * TimelineModel, to the shared ModelResolver. It serves the state views: metadata, timeline base,
 * model source, widget model, slider, child window, control handle and clone. getDescriptor
 * returns the single TimelineDescriptor instance for the type views. These are context access,
 * timeline and widget type info, ruler, slider type, and module and control descriptors. Nothing
 * is cached, so each model view resolves again.
 */
package com.drarovan.flt.widget.core.timeline;

import com.drarovan.ramona.core.InvariantFailedException;

import unnamed.ContextAccess;
import unnamed.ContextAccessor;
import unnamed.ControlDescriptor;
import unnamed.ControlHandle;
import unnamed.AbstractWidget2;
import unnamed.ChildWindow;
import unnamed.ModuleDescriptor;
import unnamed.RulerWidgetBase;
import unnamed.SliderBase;
import unnamed.SliderType;
import unnamed.TimelineWidgetContract;

public abstract class AbstractTimelineWidget2 extends TimelineBase implements TimelineWidgetContract {

    protected AbstractTimelineWidget2() {
    }

    protected final void initWidget() {

    }

    public TimelineModel toModel() {
        // The cast happens before resolution, so a subclass that is not a TimelineModel throws
        // ClassCastException on every model-backed view.
        return com.drarovan.ramona.core.ModelResolver.getInstance().resolve((TimelineModel) this);
    }

    public TimelineDescriptor getDescriptor() {
        // Shared by all instances, so descriptor views never differ between timeline widgets.
        return TimelineDescriptor.INSTANCE;
    }

    @Override
    public void validate() throws InvariantFailedException {
        super.validate();
    }

    @Override
    public com.drarovan.ramona.core.MetadataTarget asMetadataTarget() {
        return toModel();
    }

    @Override
    public com.drarovan.ramona.core.MetadataHolder asMetadataHolder() {
        return toModel();
    }

    @Override
    public ContextAccessor asContextAccessor() {
        return getDescriptor();
    }

    @Override
    public ContextAccess asContextAccess() {
        return getDescriptor();
    }

    @Override
    public TimelineBase asTimelineBase() {
        return toModel();
    }

    @Override
    public TimelineTypeInfo asTimelineTypeInfo() {
        return getDescriptor();
    }

    @Override
    public TimelineModelSource asTimelineModelSource() {
        return toModel();
    }

    @Override
    public WidgetTypeInfo asWidgetTypeInfo() {
        return getDescriptor();
    }

    @Override
    public RulerWidgetBase asRulerWidgetBase() {
        return getDescriptor();
    }

    @Override
    public AbstractWidget2 asAbstractWidget2() {
        return toModel();
    }

    @Override
    public SliderType asSliderType() {
        return getDescriptor();
    }

    @Override
    public SliderBase asSliderBase() {
        return toModel();
    }

    @Override
    public ModuleDescriptor asModuleDescriptor() {
        return getDescriptor();
    }

    @Override
    public ChildWindow asChildWindow() {
        return toModel();
    }

    @Override
    public ControlDescriptor asControlDescriptor() {
        return getDescriptor();
    }

    @Override
    public ControlHandle asControlHandle() {
        return toModel();
    }

    /**
     * Returns the resolved model; super.clone is not called.
     */
    @Override
    public Object clone() {
        return toModel();
    }

}
