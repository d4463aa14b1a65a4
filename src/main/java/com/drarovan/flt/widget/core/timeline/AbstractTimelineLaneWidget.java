/*
 * Exposes a lane widget through the many views LaneContract requires, and routes every as-method
 * to one of two sources. The state views return toModel, which passes this object, cast to
 * LaneModel, to the shared ModelResolver. These are metadata, lane base, model sources, widget
 * model, slider, child window, control handle and clone. The type views return getDescriptor, the
 * single LaneDescriptor instance. These are context access, type and lane info, widget base,
 * ruler, slider type, and module and control descriptors. Each model view resolves again, and
 * nothing is cached here.
 */
package com.drarovan.flt.widget.core.timeline;

import com.drarovan.ramona.core.InvariantFailedException;

import unnamed.ContextAccess;
import unnamed.ContextAccessor;
import unnamed.ControlDescriptor;
import unnamed.ControlHandle;
import unnamed.AbstractWidget2;
import unnamed.ChildWindow;
import unnamed.LaneContract;
import unnamed.ModuleDescriptor;
import unnamed.RulerWidgetBase;
import unnamed.SliderBase;
import unnamed.SliderType;

public abstract class AbstractTimelineLaneWidget extends LaneBase implements LaneContract {

    protected AbstractTimelineLaneWidget() {
    }

    /**
     * Final with an empty body, so subclasses cannot hook extra initialization here.
     */
    protected final void initWidget() {

    }

    public LaneModel toModel() {
        // The cast runs before the resolver is reached, so a subclass that is not also a LaneModel
        // throws ClassCastException here and from every model-backed view.
        return com.drarovan.ramona.core.ModelResolver.getInstance().resolve((LaneModel) this);
    }

    public LaneDescriptor getDescriptor() {
        // All lane widgets share LaneDescriptor.INSTANCE, so every descriptor-backed view returns
        // the same object for every instance.
        return LaneDescriptor.INSTANCE;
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
    public LaneBase asLaneBase() {
        return toModel();
    }

    @Override
    public LaneTypeInfo asLaneTypeInfo() {
        return getDescriptor();
    }

    @Override
    public LaneInfo asLaneInfo() {
        return getDescriptor();
    }

    @Override
    public LaneModelSource asLaneModelSource() {
        return toModel();
    }

    @Override
    public WidgetBase asWidgetBase() {
        return getDescriptor();
    }

    @Override
    public WidgetModelSource asWidgetModelSource() {
        return toModel();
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
     * Returns the resolved model and never calls super.clone, so no copy is made in this class.
     */
    @Override
    public Object clone() {
        return toModel();
    }

}
