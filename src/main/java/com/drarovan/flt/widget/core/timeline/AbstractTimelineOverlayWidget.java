/*
 * Exposes an overlay widget through the views OverlayContract requires, and splits them between
 * two sources. The state views return getModel, which each concrete subclass supplies. These are
 * metadata, overlay base, model sources, timeline layout, widget model, slider, child window,
 * control handle and clone. The type and layout views return getPlaceholder. These are context
 * access, overlay and type info, layout info, widget base, ruler, slider type, and module and
 * control descriptors. getPlaceholder throws here, so a subclass must override it for any of those
 * views to work.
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
import unnamed.OverlayContract;
import unnamed.RulerWidgetBase;
import unnamed.SliderBase;
import unnamed.SliderType;

public abstract class AbstractTimelineOverlayWidget extends OverlayBase implements OverlayContract {

    protected AbstractTimelineOverlayWidget() {
    }

    protected final void initWidget() {

    }

    /**
     * Every state view calls this afresh, so whether the same object comes back each time is up to
     * the subclass.
     */
    public abstract OverlayModel getModel();

    public OverlayPlaceholder getPlaceholder() {
        // Throws IllegalStateException with no message, so every placeholder-backed view fails
        // until a subclass overrides this method.
        throw new IllegalStateException();
    }

    @Override
    public void validate() throws InvariantFailedException {
        super.validate();
    }

    @Override
    public com.drarovan.ramona.core.MetadataTarget asMetadataTarget() {
        return getModel();
    }

    @Override
    public com.drarovan.ramona.core.MetadataHolder asMetadataHolder() {
        return getModel();
    }

    @Override
    public ContextAccessor asContextAccessor() {
        return getPlaceholder();
    }

    @Override
    public ContextAccess asContextAccess() {
        return getPlaceholder();
    }

    @Override
    public OverlayBase asOverlayBase() {
        return getModel();
    }

    @Override
    public OverlayInfo asOverlayInfo() {
        return getPlaceholder();
    }

    @Override
    public OverlayTypeInfo asOverlayTypeInfo() {
        return getPlaceholder();
    }

    @Override
    public OverlayModelSource asOverlayModelSource() {
        return getModel();
    }

    @Override
    public LayoutInfo asLayoutInfo() {
        return getPlaceholder();
    }

    @Override
    public TimelineLayout asTimelineLayout() {
        return getModel();
    }

    @Override
    public WidgetBase asWidgetBase() {
        return getPlaceholder();
    }

    @Override
    public WidgetModelSource asWidgetModelSource() {
        return getModel();
    }

    @Override
    public RulerWidgetBase asRulerWidgetBase() {
        return getPlaceholder();
    }

    @Override
    public AbstractWidget2 asAbstractWidget2() {
        return getModel();
    }

    @Override
    public SliderType asSliderType() {
        return getPlaceholder();
    }

    @Override
    public SliderBase asSliderBase() {
        return getModel();
    }

    @Override
    public ModuleDescriptor asModuleDescriptor() {
        return getPlaceholder();
    }

    @Override
    public ChildWindow asChildWindow() {
        return getModel();
    }

    @Override
    public ControlDescriptor asControlDescriptor() {
        return getPlaceholder();
    }

    @Override
    public ControlHandle asControlHandle() {
        return getModel();
    }

    /**
     * Returns the subclass's model instead of a copy made by super.clone.
     */
    @Override
    public Object clone() {
        return getModel();
    }

}
