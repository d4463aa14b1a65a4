/*
 * The only widget type object (INSTANCE), whose instances are SampleSliceEditor objects created
 * through createSampler. It registers under a fixed name and number, belongs to the atom category
 * and describes its sample file parameter through a ResourceParameter that is built lazily and
 * shared.
 */
package unnamed;

import java.util.List;

public class SlicedSamplerWaveformWidgetType extends WidgetType {

    public static final SlicedSamplerWaveformWidgetType INSTANCE = new SlicedSamplerWaveformWidgetType();

    private static FileItemParameter resourceType = null;

    /**
     * True when assertions are disabled for this class, which makes getResourceType skip its
     * invariant check.
     */
    static final boolean assertionsDisabled = !SlicedSamplerWaveformWidgetType.class.desiredAssertionStatus();

    private SlicedSamplerWaveformWidgetType() {
        super("sliced_sampler_waveform_widget", 5205);
    }

    @Override
    public void setUp() {
        setUp(WidgetType.DEFAULT_ENTRIES);
    }

    @Override
    protected void setUp(List list) {
        super.setUp(list);
    }

    @Override
    public void finishSetUp() {
        super.finishSetUp();
    }

    @Override
    public Class getInstanceClass() {
        return SampleSliceEditor.class;
    }

    protected SampleSliceEditor createSampler() {
        return new SampleSliceEditor();
    }

    @Override
    public boolean isAbstract() {
        return false;
    }

    @Override
    public String getCategory() {
        return "atom";
    }

    @Override
    public FileItemParameter getResourceType() {
        // Built on the first call and reused by every later call through the static field.
        if (resourceType == null) {
            resourceType = new ResourceParameter("sample_resource", 16460, INSTANCE, "float_core.sliced_sample_resource", "sample_resource", false, 257);
        }
        if (!assertionsDisabled && !Invariants.check(resourceType != null)) {
            throw new AssertionError();
        } else {
            return resourceType;
        }
    }

    @Override
    protected com.drarovan.ramona.core.MetadataHolder createInstance() {
        return createSampler();
    }

}
