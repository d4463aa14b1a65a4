/*
 * Adapts a waveform view to a set of accessor interfaces by routing most of them to one of two
 * objects: this instance cast to SampleSliceEditor, or the shared SlicedSamplerWaveformWidgetType
 * singleton. Resource access goes through the superclass resource narrowed to SampleSliceView, and
 * validation and copying stay with the superclass and ObjectCopier.
 */
package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;

public abstract class SlicedSamplerBase extends AudioWaveformView implements Resourceful {

    protected SlicedSamplerBase() {
    }

    protected final void configure() {
    }

    /**
     * Casting this means any concrete subclass must also be a SampleSliceEditor, or every
     * sampler-backed accessor below throws ClassCastException.
     */
    public SampleSliceEditor getSampler() {
        return (SampleSliceEditor) this;
    }

    public SlicedSamplerWaveformWidgetType getWidgetType() {
        return SlicedSamplerWaveformWidgetType.INSTANCE;
    }

    /**
     * getResource returns this same object, so the superclass resource must be a SampleSliceView
     * for either call to succeed.
     */
    public SampleSliceView getView() {
        return (SampleSliceView) super.getResource();
    }

    @Override
    public void validateState() throws InvariantFailedException {
        super.validateState();
    }

    @Override
    public Sample getResource() {
        return getView();
    }

    @Override
    public ValueTypeInfo getValueTypeInfo() {
        return getWidgetType();
    }

    @Override
    public com.drarovan.ramona.core.MetadataTarget getMetadataTarget() {
        return getSampler();
    }

    @Override
    public WidgetType getType() {
        return getWidgetType();
    }

    @Override
    public AudioWaveformView getWaveformView() {
        return getSampler();
    }

    @Override
    public WidgetFactory init() {
        return getWidgetType();
    }

    @Override
    public ViewFactory create() {
        return getSampler();
    }

    @Override
    public ModuleDescriptor getModuleDescriptor() {
        return getWidgetType();
    }

    @Override
    public ChildWindow getChildWindow() {
        return getSampler();
    }

    @Override
    public ControlDescriptor getControlDescriptor() {
        return getWidgetType();
    }

    @Override
    public ControlHandle getControlHandle() {
        return getSampler();
    }

    @Override
    public com.drarovan.ramona.core.MetadataHolder getMetadataHolder() {
        return getSampler();
    }

    @Override
    public ContextAccessor getContextAccessor() {
        return getWidgetType();
    }

    @Override
    public Object clone() {
        // Copying goes through the ObjectCopier singleton rather than super.clone(), and the copy
        // is cast back to SampleSliceEditor before being returned.
        return (SampleSliceEditor) com.drarovan.ramona.core.ObjectCopier.getInstance().copy((SampleSliceEditor) this);
    }

}
