/*
 * Describes one kind of preset object, a sliced sample resource, whose state is held in
 * PresetState instances. A single shared INSTANCE supplies the parameter descriptors for this
 * preset. It also routes typed reads, writes, changes and listener calls, keyed by a numeric
 * parameter id, to the matching PresetState accessor. The get...Parameter methods build
 * descriptors lazily into static fields, and collectParameters gathers them after the inherited
 * ones and marks the preset not_engine. Base-class entry points that take a generic target are
 * overridden to cast it to PresetState and call the typed dispatcher here; ids a dispatcher does
 * not handle go to the superclass version of that entry point.
 */
package unnamed;

import com.drarovan.flt.document.core.master.AnalyzableSample;
import com.drarovan.flt.document.core.master.AnalyzableSampleFactory;
import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.ramona.core.ExternalReference;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import java.util.List;

/**
 * The constructor is private, so the only object of this class is INSTANCE, and the static
 * descriptor fields at the end belong to that one object.
 */
public class SlicedSampleResourcePreset extends ResourcePresetBase {
    /**
     * Hands the base class the preset's type name and the numeric id 5405; because it is private,
     * it runs only to build INSTANCE.
     */
    private SlicedSampleResourcePreset() {
        super("sliced_sample_resource_preset", 5405);
    }

    /**
     * Registration uses the shared ResourcePresetBase.REGISTRY rather than a registry kept by this
     * class.
     */
    @Override
    public void register() {
        registerWith(ResourcePresetBase.REGISTRY);
    }

    /**
     * Calls super first, so inherited descriptors land in params ahead of the 32 added here, which
     * follow in a fixed order. Each getter creates its descriptor on first use, so this call also
     * builds any descriptor not yet requested. It finishes by tagging the preset itself
     * not_engine, which matches isEngine returning false.
     */
    @Override
    protected void collectParameters(List params) {
        super.collectParameters(params);
        addParameter(getReferenceParameter(), params);
        addParameter(getNameParameter(), params);
        addParameter(getCategoryParameter(), params);
        addParameter(getCreatorParameter(), params);
        addParameter(getKeywordsParameter(), params);
        addParameter(getDescriptionParameter(), params);
        addParameter(getSlicesParameter(), params);
        addParameter(getEditedSlicePositionsParameter(), params);
        addParameter(getKeytrackParameter(), params);
        addParameter(getRootKeyParameter(), params);
        addParameter(getFineTuneParameter(), params);
        addParameter(getManualBpmParameter(), params);
        addParameter(getUseAnalyzedBpmParameter(), params);
        addParameter(getUseAnalyzedRootF0Parameter(), params);
        addParameter(getGainDbParameter(), params);
        addParameter(getSlicingModeParameter(), params);
        addParameter(getSlicingOnsetThresholdParameter(), params);
        addParameter(getSlicingPitchSegmentThresholdParameter(), params);
        addParameter(getSlicingSplitCountParameter(), params);
        addParameter(getSlicingSplitRateParameter(), params);
        addParameter(getSlicingSampleStartParameter(), params);
        addParameter(getSlicingSampleEndParameter(), params);
        addParameter(getSlicingStartKeyParameter(), params);
        addParameter(getSlicingSliceDurationModeParameter(), params);
        addParameter(getSliceAssignmentModeParameter(), params);
        addParameter(getOriginalLoopStartParameter(), params);
        addParameter(getOriginalLoopEndParameter(), params);
        addParameter(getOriginalLoopCrossfadeLengthParameter(), params);
        addParameter(getOriginalLoopModeParameter(), params);
        addParameter(getOriginalLoopExitModeParameter(), params);
        addParameter(getWaveformScrollTimeParameter(), params);
        addParameter(getWaveformVisibleLengthSecondsParameter(), params);
        setAttribute((String)"not_engine", (Boolean)true);
    }

    /**
     * Adds no reset step of its own; all resetting is left to the base class.
     */
    @Override
    public void reset() {
        super.reset();
    }

    /**
     * PresetState is the state type, and createState and createObject build objects of this same
     * class; every PresetState cast in the dispatchers below depends on that.
     */
    @Override
    public Class getStateClass() {
        return PresetState.class;
    }

    /**
     * Makes a fresh state object; createObject at the end of the class delegates here, so objects
     * the base class creates through that hook are PresetState.
     */
    protected PresetState createState() {
        return new PresetState();
    }

    /**
     * Constant false, consistent with the not_engine attribute set in collectParameters and on the
     * reference and slices descriptors.
     */
    @Override
    public boolean isEngine() {
        return false;
    }

    /**
     * Places this preset in the "sampling" group.
     */
    @Override
    public String getGroupName() {
        return "sampling";
    }

    /**
     * Builds, on first call, the descriptor under id 16658, the id the reference dispatchers
     * switch on. Items come from AnalyzableSampleFactory and are held with a strong reference.
     * Apart from the slices list, it is the only descriptor here tagged not_engine.
     */
    public FileItemParameter getReferenceParameter() {
        if (referenceParameter == null) {
            referenceParameter = new FileItemParameter("analyzable_sample_reference", 16658,
                    INSTANCE, AnalyzableSampleFactory.INSTANCE, (ReferenceStrength.STRONG), "analyzable_sample_reference", false, 394);

            referenceParameter.setAttribute((String)"not_engine", (Boolean)true);
        }

        // Checks.verify sits inside a Java assert, so it runs only when assertions are enabled; in
        // a default run the line is skipped entirely.
        assert Checks.verify(referenceParameter != null);

        return this.referenceParameter;
    }

    /**
     * Id 16034 ties this descriptor to the name field in the string dispatchers; the five text
     * descriptors take the same argument list apart from their name and id.
     */
    public StringDescriptor getNameParameter() {
        if (nameParameter == null) {
            nameParameter = new StringDescriptor("name", 16034,
                    INSTANCE, "", null, 0, 0x7FFFFFFF, 394);
        }

        assert Checks.verify(nameParameter != null);

        return this.nameParameter;
    }

    /**
     * Id 16035 maps this text descriptor to the category field in every string dispatcher below.
     */
    public StringDescriptor getCategoryParameter() {
        if (categoryParameter == null) {
            categoryParameter = new StringDescriptor("category", 16035,
                    INSTANCE, "", null, 0, 0x7FFFFFFF, 394);
        }

        assert Checks.verify(categoryParameter != null);

        return this.categoryParameter;
    }

    /**
     * Creator text under id 16036, read, written, changed and observed through the string
     * dispatchers.
     */
    public StringDescriptor getCreatorParameter() {
        if (creatorParameter == null) {
            creatorParameter = new StringDescriptor("creator", 16036,
                    INSTANCE, "", null, 0, 0x7FFFFFFF, 394);
        }

        assert Checks.verify(creatorParameter != null);

        return this.creatorParameter;
    }

    /**
     * Keywords text, id 16037; the string dispatchers use getKeywords, setKeywords, changeKeywords
     * and the keywords listeners for it.
     */
    public StringDescriptor getKeywordsParameter() {
        if (keywordsParameter == null) {
            keywordsParameter = new StringDescriptor("keywords", 16037,
                    INSTANCE, "", null, 0, 0x7FFFFFFF, 394);
        }

        assert Checks.verify(keywordsParameter != null);

        return this.keywordsParameter;
    }

    /**
     * Description text, id 16038, the last of the five text descriptors handled by the string
     * dispatchers.
     */
    public StringDescriptor getDescriptionParameter() {
        if (descriptionParameter == null) {
            descriptionParameter = new StringDescriptor("description", 16038,
                    INSTANCE, "", null, 0, 0x7FFFFFFF, 394);
        }

        assert Checks.verify(descriptionParameter != null);

        return this.descriptionParameter;
    }

    /**
     * List descriptor with id 16039 whose elements come from SliceFactory and are held strongly.
     * The list dispatchers map this id to the slices list on PresetState and cast its elements to
     * SliceListValue.
     */
    public ObjectListParameter getSlicesParameter() {
        if (slicesParameter == null) {
            slicesParameter = new ObjectListParameter("slices", 16039,
                    INSTANCE, SliceFactory.INSTANCE,
                    (ReferenceStrength.STRONG), "slice", 0, null, 392);
            slicesParameter.setAttribute((String)"not_engine", (Boolean)true);
        }

        assert Checks.verify(slicesParameter != null);

        return this.slicesParameter;
    }

    /**
     * Second list descriptor, id 17331, filled from PositionFactory. Unlike slices, it gets no
     * not_engine attribute, and its list cases cast elements to EditedPositionsValue.
     */
    public ObjectListParameter getEditedSlicePositionsParameter() {
        if (editedSlicePositionsParameter == null) {
            editedSlicePositionsParameter = new ObjectListParameter("edited_computed_slice_positions", 17331,
                    INSTANCE, PositionFactory.INSTANCE,
                    (ReferenceStrength.STRONG), "edited_computed_slice_positions", 0, null, 392);
        }

        assert Checks.verify(editedSlicePositionsParameter != null);

        return this.editedSlicePositionsParameter;
    }

    /**
     * Double descriptor 16040, created with null in each slot where manual_bpm passes 60.0, 20.0
     * and 666.0.
     */
    public DoubleDescriptor getKeytrackParameter() {
        if (keytrackParameter == null) {
            keytrackParameter = new DoubleDescriptor("keytrack", 16040,
                    INSTANCE, null, 394, null, null);
        }

        assert Checks.verify(keytrackParameter != null);

        return this.keytrackParameter;
    }

    /**
     * Integer descriptor 16041, given 0 and 127 as its last two arguments; applyIntParameter
     * narrows the value to a byte, and a byte holds that whole span.
     */
    public IntParameter getRootKeyParameter() {
        if (rootKeyParameter == null) {
            rootKeyParameter = new IntParameter("root_key", 16041,
                    INSTANCE, null, 394, 0, 127);
        }

        assert Checks.verify(rootKeyParameter != null);

        return this.rootKeyParameter;
    }

    /**
     * Double descriptor 16042, built with the same null slots as keytrack.
     */
    public DoubleDescriptor getFineTuneParameter() {
        if (fineTuneParameter == null) {
            fineTuneParameter = new DoubleDescriptor("fine_tune", 16042,
                    INSTANCE, null, 394, null, null);
        }

        assert Checks.verify(fineTuneParameter != null);

        return this.fineTuneParameter;
    }

    /**
     * Id 16065 links this descriptor to manualBpm in all six double dispatchers; it is created
     * with 60.0 ahead of the shared 394, and 20.0 and 666.0 after it.
     */
    public DoubleDescriptor getManualBpmParameter() {
        if (manualBpmParameter == null) {
            manualBpmParameter = new DoubleDescriptor("manual_bpm", 16065,
                    INSTANCE, 60.0, 394, 20.0, 666.0);
        }

        assert Checks.verify(manualBpmParameter != null);

        return this.manualBpmParameter;
    }

    /**
     * Boolean option 16589, created with false; the boolean dispatchers route this id to
     * useAnalyzedBpm.
     */
    public BooleanOption getUseAnalyzedBpmParameter() {
        if (useAnalyzedBpmParameter == null) {
            useAnalyzedBpmParameter = new BooleanOption("use_analyzed_bpm", 16589,
                    INSTANCE, false, 394);
        }

        assert Checks.verify(useAnalyzedBpmParameter != null);

        return this.useAnalyzedBpmParameter;
    }

    /**
     * Boolean option 16590, also created with false; routed to useAnalyzedRootF0 by the boolean
     * dispatchers.
     */
    public BooleanOption getUseAnalyzedRootF0Parameter() {
        if (useAnalyzedRootF0Parameter == null) {
            useAnalyzedRootF0Parameter = new BooleanOption("use_analyzed_root_f0", 16590,
                    INSTANCE, false, 394);
        }

        assert Checks.verify(useAnalyzedRootF0Parameter != null);

        return this.useAnalyzedRootF0Parameter;
    }

    /**
     * Double descriptor 16043; it passes 0.0 in the first slot where keytrack and fine_tune pass
     * null.
     */
    public DoubleDescriptor getGainDbParameter() {
        if (gainDbParameter == null) {
            gainDbParameter = new DoubleDescriptor("gain_db", 16043,
                    INSTANCE, 0.0, 394, null, null);
        }

        assert Checks.verify(gainDbParameter != null);

        return this.gainDbParameter;
    }

    /**
     * Enum descriptor 16044 whose choices come from SlicingModeFactory; the initial choice is that
     * factory's entry at position 3, so reordering the factory's values changes which mode a new
     * preset starts with.
     */
    public EnumParameter getSlicingModeParameter() {
        if (slicingModeParameter == null) {
            slicingModeParameter = new EnumParameter("slicing_mode", 16044,
                    INSTANCE, SlicingModeFactory.INSTANCE, SlicingModeFactory.INSTANCE.valueAt(3),
                            394);
        }

        assert Checks.verify(slicingModeParameter != null);

        return this.slicingModeParameter;
    }

    /**
     * Double descriptor 16045, created with 1.0 and then 0.0 and 1.0 in the last two slots, the
     * same closing pair as the pitch threshold below.
     */
    public DoubleDescriptor getSlicingOnsetThresholdParameter() {
        if (slicingOnsetThresholdParameter == null) {
            slicingOnsetThresholdParameter = new DoubleDescriptor("slicing_onset_threshold", 16045,
                    INSTANCE, 1.0, 394, 0.0, 1.0);
        }

        assert Checks.verify(slicingOnsetThresholdParameter != null);

        return this.slicingOnsetThresholdParameter;
    }

    /**
     * Double descriptor 17171, created with 0.7 and the closing pair 0.0 and 1.0.
     */
    public DoubleDescriptor getSlicingPitchSegmentThresholdParameter() {
        if (slicingPitchSegmentThresholdParameter == null) {
            slicingPitchSegmentThresholdParameter = new DoubleDescriptor("slicing_pitch_segment_threshold", 17171,
                    INSTANCE, 0.7, 394, 0.0, 1.0);
        }

        assert Checks.verify(slicingPitchSegmentThresholdParameter != null);

        return this.slicingPitchSegmentThresholdParameter;
    }

    /**
     * Integer descriptor 16046, created with 8 and then 2 and 64. Like root_key, it is stored as a
     * byte by applyIntParameter, and 64 fits in one.
     */
    public IntParameter getSlicingSplitCountParameter() {
        if (slicingSplitCountParameter == null) {
            slicingSplitCountParameter = new IntParameter("slicing_split_count", 16046,
                    INSTANCE, 8, 394, 2, 64);
        }

        assert Checks.verify(slicingSplitCountParameter != null);

        return this.slicingSplitCountParameter;
    }

    /**
     * Enum descriptor 16047 over SplitRateFactory, starting at that factory's entry at position 6.
     */
    public EnumParameter getSlicingSplitRateParameter() {
        if (slicingSplitRateParameter == null) {
            slicingSplitRateParameter = new EnumParameter("slicing_split_rate", 16047,
                    INSTANCE, SplitRateFactory.INSTANCE, SplitRateFactory.INSTANCE.valueAt(6),
                            394);
        }

        assert Checks.verify(slicingSplitRateParameter != null);

        return this.slicingSplitRateParameter;
    }

    /**
     * Double descriptor 16048, created with 0.0, then 0.0 and null in the last two slots.
     */
    public DoubleDescriptor getSlicingSampleStartParameter() {
        if (slicingSampleStartParameter == null) {
            slicingSampleStartParameter = new DoubleDescriptor("slicing_sample_start", 16048,
                    INSTANCE, 0.0, 394, 0.0, null);
        }

        assert Checks.verify(slicingSampleStartParameter != null);

        return this.slicingSampleStartParameter;
    }

    /**
     * Double descriptor 16049, built with exactly the same arguments as slicing_sample_start, so
     * both start out at 0.0.
     */
    public DoubleDescriptor getSlicingSampleEndParameter() {
        if (slicingSampleEndParameter == null) {
            slicingSampleEndParameter = new DoubleDescriptor("slicing_sample_end", 16049,
                    INSTANCE, 0.0, 394, 0.0, null);
        }

        assert Checks.verify(slicingSampleEndParameter != null);

        return this.slicingSampleEndParameter;
    }

    /**
     * Integer descriptor 16050, created with 36, then 0 and 127; applyIntParameter stores it as a
     * byte too.
     */
    public IntParameter getSlicingStartKeyParameter() {
        if (slicingStartKeyParameter == null) {
            slicingStartKeyParameter = new IntParameter("slicing_start_key", 16050,
                    INSTANCE, 36, 394, 0, 127);
        }

        assert Checks.verify(slicingStartKeyParameter != null);

        return this.slicingStartKeyParameter;
    }

    /**
     * Enum descriptor 16062 over SliceDurationFactory, starting at the factory's first entry.
     */
    public EnumParameter getSlicingSliceDurationModeParameter() {
        if (slicingSliceDurationModeParameter == null) {
            slicingSliceDurationModeParameter = new EnumParameter("slicing_slice_duration_mode", 16062,
                    INSTANCE, SliceDurationFactory.INSTANCE, SliceDurationFactory.INSTANCE.valueAt(0),
                            394);
        }

        assert Checks.verify(slicingSliceDurationModeParameter != null);

        return this.slicingSliceDurationModeParameter;
    }

    /**
     * Enum descriptor 16053 over AssignmentFactory, starting at the factory's first entry.
     */
    public EnumParameter getSliceAssignmentModeParameter() {
        if (sliceAssignmentModeParameter == null) {
            sliceAssignmentModeParameter = new EnumParameter("slice_assignment_mode", 16053,
                    INSTANCE, AssignmentFactory.INSTANCE, AssignmentFactory.INSTANCE.valueAt(0),
                            394);
        }

        assert Checks.verify(sliceAssignmentModeParameter != null);

        return this.sliceAssignmentModeParameter;
    }

    /**
     * Double descriptor 17268 for the loop start, created with 0.0 and an upper slot of null.
     */
    public DoubleDescriptor getOriginalLoopStartParameter() {
        if (originalLoopStartParameter == null) {
            originalLoopStartParameter = new DoubleDescriptor("original_loop_start", 17268,
                    INSTANCE, 0.0, 394, 0.0, null);
        }

        assert Checks.verify(originalLoopStartParameter != null);

        return this.originalLoopStartParameter;
    }

    /**
     * Double descriptor 17269, built with the same arguments as the loop start.
     */
    public DoubleDescriptor getOriginalLoopEndParameter() {
        if (originalLoopEndParameter == null) {
            originalLoopEndParameter = new DoubleDescriptor("original_loop_end", 17269,
                    INSTANCE, 0.0, 394, 0.0, null);
        }

        assert Checks.verify(originalLoopEndParameter != null);

        return this.originalLoopEndParameter;
    }

    /**
     * Double descriptor 17270, created with 0.0 and then 0.0 and 1.0 in the last two slots.
     */
    public DoubleDescriptor getOriginalLoopCrossfadeLengthParameter() {
        if (originalLoopCrossfadeLengthParameter == null) {
            originalLoopCrossfadeLengthParameter = new DoubleDescriptor("original_loop_crossfade_length", 17270,
                    INSTANCE, 0.0, 394, 0.0, 1.0);
        }

        assert Checks.verify(originalLoopCrossfadeLengthParameter != null);

        return this.originalLoopCrossfadeLengthParameter;
    }

    /**
     * Enum descriptor 17271 over LoopModeFactory, starting at the factory's first entry.
     */
    public EnumParameter getOriginalLoopModeParameter() {
        if (originalLoopModeParameter == null) {
            originalLoopModeParameter = new EnumParameter("original_loop_mode", 17271,
                    INSTANCE, LoopModeFactory.INSTANCE, LoopModeFactory.INSTANCE.valueAt(0),
                            394);
        }

        assert Checks.verify(originalLoopModeParameter != null);

        return this.originalLoopModeParameter;
    }

    /**
     * Enum descriptor 17272 over LoopExitFactory, starting at the factory's first entry.
     */
    public EnumParameter getOriginalLoopExitModeParameter() {
        if (originalLoopExitModeParameter == null) {
            originalLoopExitModeParameter = new EnumParameter("original_loop_exit_mode", 17272,
                    INSTANCE, LoopExitFactory.INSTANCE, LoopExitFactory.INSTANCE.valueAt(0),
                            394);
        }

        assert Checks.verify(originalLoopExitModeParameter != null);

        return this.originalLoopExitModeParameter;
    }

    /**
     * Double descriptor 16054, created with 0.0 and null in both trailing slots.
     */
    public DoubleDescriptor getWaveformScrollTimeParameter() {
        if (waveformScrollTimeParameter == null) {
            waveformScrollTimeParameter = new DoubleDescriptor("waveform_scroll_time", 16054,
                    INSTANCE, 0.0, 394, null, null);
        }

        assert Checks.verify(waveformScrollTimeParameter != null);

        return this.waveformScrollTimeParameter;
    }

    /**
     * Double descriptor 17141, created with -1.0, the only negative number passed to any
     * descriptor here.
     */
    public DoubleDescriptor getWaveformVisibleLengthSecondsParameter() {
        if (waveformVisibleLengthSecondsParameter == null) {
            waveformVisibleLengthSecondsParameter = new DoubleDescriptor("waveform_visible_length_seconds", 17141,
                    INSTANCE, -1.0, 394, null, null);
        }

        assert Checks.verify(waveformVisibleLengthSecondsParameter != null);

        return this.waveformVisibleLengthSecondsParameter;
    }

    /**
     * Stores an int straight into the PresetState field for the three integer ids, bypassing
     * setters and change methods; other ids go to the base class's applyIntToObject. The byte cast
     * keeps the low 8 bits: 64 stays 64, but 200 would become -56.
     */
    protected void applyIntParameter(PresetState object, int parameterId, int value) {
        assert Checks.verify(object != null);
        // Id zero is refused in every dispatcher, but like the null check this is enforced only
        // when assertions are on.
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16041:
                object.rootKey = (byte) value;
                break;
            case 16046:
                object.slicingSplitCount = (byte) value;
                break;
            case 16050:
                object.slicingStartKey = (byte) value;
                break;
            default:
                // The super call runs the base-class implementation directly, not the
                // applyIntToObject override further down, so an unknown id cannot loop back into
                // this method.
                super.applyIntToObject(object, parameterId, value);
                break;
        }
    }

    /**
     * Returns the three integer fields through their getters. Id 14, which reads the object's
     * index, appears only in this reader, not in the write, change or listener dispatchers. Every
     * other id is answered by the base readIntFromObject.
     */
    public int readIntParameter(PresetState object, int parameterId) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16041:
                return object.getRootKey();
            case 16046:
                return object.getSlicingSplitCount();
            case 16050:
                return object.getSlicingStartKey();
            case 14:
                return object.getIndex();
            default:
                return super.readIntFromObject((MetadataHolder) object, parameterId);
        }
    }

    /**
     * Updates through PresetState's setX methods, rather than the raw field (applyIntParameter) or
     * the changeX methods (setIntParameter); unhandled ids go to the base
     * writeIntParameterForTarget.
     */
    public void writeIntParameter(PresetState object, int parameterId, int value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16041:
                object.setRootKey(value);
                break;
            case 16046:
                object.setSlicingSplitCount(value);
                break;
            case 16050:
                object.setSlicingStartKey(value);
                break;
            default:
                super.writeIntParameterForTarget(object, parameterId, value);
                break;
        }
    }

    /**
     * Routes the three integer ids to PresetState's changeX methods, the third update path beside
     * the field store in applyIntParameter and the setX calls in writeIntParameter.
     */
    public void setIntParameter(PresetState object, int parameterId, int value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16041:
                object.changeRootKey(value);
                break;
            case 16046:
                object.changeSlicingSplitCount(value);
                break;
            case 16050:
                object.changeSlicingStartKey(value);
                break;
            default:
                super.setIntParameterForTarget(object, parameterId, value);
                break;
        }
    }

    /**
     * Registers value as a listener on the integer property named by the id; pushIntValue, with
     * the same id and listener, removes it again.
     */
    public void setIntValue(PresetState object, int parameterId, ValueListener value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16041:
                object.addRootKeyListener(value);
                break;
            case 16046:
                object.addSlicingSplitCountListener(value);
                break;
            case 16050:
                object.addSlicingStartKeyListener(value);
                break;
            default:
                super.setIntValueForTarget(object, parameterId, value);
                break;
        }
    }

    /**
     * Removes a listener that setIntValue added for the same id; ids other than the three integer
     * ones go to the base pushIntValueForTarget.
     */
    public void pushIntValue(PresetState object, int parameterId, ValueListener value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16041:
                object.removeRootKeyListener(value);
                break;
            case 16046:
                object.removeSlicingSplitCountListener(value);
                break;
            case 16050:
                object.removeSlicingStartKeyListener(value);
                break;
            default:
                super.pushIntValueForTarget(object, parameterId, value);
                break;
        }
    }

    /**
     * Casts the reference to the field's own type and stores it directly. A reference of another
     * type for that id throws ClassCastException, while null passes the cast and is stored as
     * null.
     */
    protected void applyEnumParameter(PresetState object, int parameterId, ExternalReference ref) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16044:
                object.slicingMode = (SlicingMode)ref;
                break;
            case 16047:
                object.slicingSplitRate = (SplitRate)ref;
                break;
            case 16053:
                object.sliceAssignmentMode = (SliceAssignmentMode)ref;
                break;
            case 16062:
                object.slicingSliceDurationMode = (SliceDuration)ref;
                break;
            case 17271:
                object.originalLoopMode = (LoopMode)ref;
                break;
            case 17272:
                object.originalLoopExitMode = (LoopExitMode)ref;
                break;
            default:
                super.applyEnumParameterForTarget(object, parameterId, ref);
                break;
        }
    }

    /**
     * Six enum ids are served here: 16044, 16047, 16053, 16062, 17271 and 17272, which are exactly
     * the ids given to the enum descriptors above.
     */
    public ExternalReference readEnumParameter(PresetState object, int parameterId) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16044:
                return object.getSlicingMode();
            case 16047:
                return object.getSlicingSplitRate();
            case 16053:
                return object.getSliceAssignmentMode();
            case 16062:
                return object.getSlicingSliceDurationMode();
            case 17271:
                return object.getOriginalLoopMode();
            case 17272:
                return object.getOriginalLoopExitMode();
            default:
                return super.readEnumFromParameter(object, parameterId);
        }
    }

    /**
     * Handles the same six ids and casts as applyEnumParameter, but goes through the setX methods,
     * so whatever PresetState does in those setters takes effect.
     */
    public void writeEnumParameter(PresetState object, int parameterId, ExternalReference ref) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16044:
                object.setSlicingMode((SlicingMode)ref);
                break;
            case 16047:
                object.setSlicingSplitRate((SplitRate)ref);
                break;
            case 16053:
                object.setSliceAssignmentMode((SliceAssignmentMode)ref);
                break;
            case 16062:
                object.setSlicingSliceDurationMode((SliceDuration)ref);
                break;
            case 17271:
                object.setOriginalLoopMode((LoopMode)ref);
                break;
            case 17272:
                object.setOriginalLoopExitMode((LoopExitMode)ref);
                break;
            default:
                super.writeEnumParameterForTarget(object, parameterId, ref);
                break;
        }
    }

    /**
     * Handles the six enum ids through PresetState's changeX methods, with the same casts as the
     * other enum dispatchers.
     */
    public void setEnumParameter(PresetState object, int parameterId, ExternalReference ref) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16044:
                object.changeSlicingMode((SlicingMode)ref);
                break;
            case 16047:
                object.changeSlicingSplitRate((SplitRate)ref);
                break;
            case 16053:
                object.changeSliceAssignmentMode((SliceAssignmentMode)ref);
                break;
            case 16062:
                object.changeSlicingSliceDurationMode((SliceDuration)ref);
                break;
            case 17271:
                object.changeOriginalLoopMode((LoopMode)ref);
                break;
            case 17272:
                object.changeOriginalLoopExitMode((LoopExitMode)ref);
                break;
            default:
                super.setEnumParameterForTarget(object, parameterId, ref);
                break;
        }
    }

    /**
     * Adds value as a listener on the enum property chosen by id; pushEnumValue removes it.
     */
    public void setEnumValue(PresetState object, int parameterId, ValueListener value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16044:
                object.addSlicingModeListener(value);
                break;
            case 16047:
                object.addSlicingSplitRateListener(value);
                break;
            case 16053:
                object.addSliceAssignmentModeListener(value);
                break;
            case 16062:
                object.addSlicingSliceDurationModeListener(value);
                break;
            case 17271:
                object.addOriginalLoopModeListener(value);
                break;
            case 17272:
                object.addOriginalLoopExitModeListener(value);
                break;
            default:
                super.setEnumValueForTarget(object, parameterId, value);
                break;
        }
    }

    /**
     * Removes an enum listener previously added through setEnumValue with the same id.
     */
    public void pushEnumValue(PresetState object, int parameterId, ValueListener value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16044:
                object.removeSlicingModeListener(value);
                break;
            case 16047:
                object.removeSlicingSplitRateListener(value);
                break;
            case 16053:
                object.removeSliceAssignmentModeListener(value);
                break;
            case 16062:
                object.removeSlicingSliceDurationModeListener(value);
                break;
            case 17271:
                object.removeOriginalLoopModeListener(value);
                break;
            case 17272:
                object.removeOriginalLoopExitModeListener(value);
                break;
            default:
                super.pushEnumValueForTarget(object, parameterId, value);
                break;
        }
    }

    /**
     * Handles only 16658: the holder is cast to AnalyzableSample and stored in
     * analyzableSampleReference, and any other id goes to the base class.
     */
    protected void applyReferenceParameter(PresetState object, int parameterId, MetadataHolder ref) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16658:
                object.analyzableSampleReference = (AnalyzableSample)ref;
                break;
            default:
                super.applyReferenceParameterForTarget(object, parameterId, ref);
                break;
        }
    }

    /**
     * The switch has no default. Ids other than 16658 leave it and reach the superclass call after
     * it, which has the same effect as a default branch.
     */
    public MetadataHolder readReferenceParameter(PresetState object, int parameterId) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16658:
                return object.getAnalyzableSampleReference();
        }

        return super.readReferenceParameterForTarget(object, parameterId);
    }

    /**
     * Writes the sample reference through setAnalyzableSampleReference after the AnalyzableSample
     * cast; a holder of another type throws ClassCastException.
     */
    public void writeReferenceParameter(PresetState object, int parameterId, MetadataHolder ref) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16658:
                object.setAnalyzableSampleReference((AnalyzableSample)ref);
                break;
            default:
                super.writeReferenceParameterForTarget(object, parameterId, ref);
                break;
        }
    }

    /**
     * Routes id 16658 to changeAnalyzableSampleReference, the change path for the sample
     * reference.
     */
    public void setReferenceParameter(PresetState object, int parameterId, MetadataHolder ref) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16658:
                object.changeAnalyzableSampleReference((AnalyzableSample)ref);
                break;
            default:
                super.setReferenceParameterForTarget(object, parameterId, ref);
                break;
        }
    }

    /**
     * Adds a listener for changes of the sample reference under id 16658.
     */
    protected void setReferenceValue(PresetState object, int parameterId, ValueListener value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16658:
                object.addAnalyzableSampleReferenceListener(value);
                break;
            default:
                super.setReferenceValueForTarget(object, parameterId, value);
                break;
        }
    }

    /**
     * Removes a sample-reference listener added by setReferenceValue.
     */
    protected void pushReferenceValue(PresetState object, int parameterId, ValueListener value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16658:
                object.removeAnalyzableSampleReferenceListener(value);
                break;
            default:
                super.pushReferenceValueForTarget(object, parameterId, value);
                break;
        }
    }

    /**
     * Stores each of the thirteen double ids straight into its field. The same case list appears
     * in the read, write, change and both listener dispatchers below, so a new double parameter
     * needs a case in all six, plus its getter in collectParameters.
     */
    protected void applyDoubleParameter(PresetState object, int parameterId, double value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16040:
                object.keytrack = value;
                break;
            case 16042:
                object.fineTune = value;
                break;
            case 16043:
                object.gainDb = value;
                break;
            case 16045:
                object.slicingOnsetThreshold = value;
                break;
            case 16048:
                object.slicingSampleStart = value;
                break;
            case 16049:
                object.slicingSampleEnd = value;
                break;
            case 16054:
                object.waveformScrollTime = value;
                break;
            case 16065:
                object.manualBpm = value;
                break;
            case 17141:
                object.waveformVisibleLengthSeconds = value;
                break;
            case 17171:
                object.slicingPitchSegmentThreshold = value;
                break;
            case 17268:
                object.originalLoopStart = value;
                break;
            case 17269:
                object.originalLoopEnd = value;
                break;
            case 17270:
                object.originalLoopCrossfadeLength = value;
                break;
            default:
                super.applyDoubleParameterForTarget(object, parameterId, value);
                break;
        }
    }

    /**
     * Reads go through PresetState getters, not the raw fields that applyDoubleParameter assigns;
     * for example, id 16065 yields getManualBpm().
     */
    public double readDoubleParameter(PresetState object, int parameterId) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16040:
                return object.getKeytrack();
            case 16042:
                return object.getFineTune();
            case 16043:
                return object.getGainDb();
            case 16045:
                return object.getSlicingOnsetThreshold();
            case 16048:
                return object.getSlicingSampleStart();
            case 16049:
                return object.getSlicingSampleEnd();
            case 16054:
                return object.getWaveformScrollTime();
            case 16065:
                return object.getManualBpm();
            case 17141:
                return object.getWaveformVisibleLengthSeconds();
            case 17171:
                return object.getSlicingPitchSegmentThreshold();
            case 17268:
                return object.getOriginalLoopStart();
            case 17269:
                return object.getOriginalLoopEnd();
            case 17270:
                return object.getOriginalLoopCrossfadeLength();
            default:
                return super.readDoubleParameterForTarget(object, parameterId);
        }
    }

    /**
     * Writes the thirteen double values through their setX methods; unhandled ids go to the base
     * writeDoubleParameterForTarget.
     */
    public void writeDoubleParameter(PresetState object, int parameterId, double value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16040:
                object.setKeytrack(value);
                break;
            case 16042:
                object.setFineTune(value);
                break;
            case 16043:
                object.setGainDb(value);
                break;
            case 16045:
                object.setSlicingOnsetThreshold(value);
                break;
            case 16048:
                object.setSlicingSampleStart(value);
                break;
            case 16049:
                object.setSlicingSampleEnd(value);
                break;
            case 16054:
                object.setWaveformScrollTime(value);
                break;
            case 16065:
                object.setManualBpm(value);
                break;
            case 17141:
                object.setWaveformVisibleLengthSeconds(value);
                break;
            case 17171:
                object.setSlicingPitchSegmentThreshold(value);
                break;
            case 17268:
                object.setOriginalLoopStart(value);
                break;
            case 17269:
                object.setOriginalLoopEnd(value);
                break;
            case 17270:
                object.setOriginalLoopCrossfadeLength(value);
                break;
            default:
                super.writeDoubleParameterForTarget(object, parameterId, value);
                break;
        }
    }

    /**
     * Applies the thirteen double values through PresetState's changeX methods.
     */
    public void setDoubleParameter(PresetState object, int parameterId, double value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16040:
                object.changeKeytrack(value);
                break;
            case 16042:
                object.changeFineTune(value);
                break;
            case 16043:
                object.changeGainDb(value);
                break;
            case 16045:
                object.changeSlicingOnsetThreshold(value);
                break;
            case 16048:
                object.changeSlicingSampleStart(value);
                break;
            case 16049:
                object.changeSlicingSampleEnd(value);
                break;
            case 16054:
                object.changeWaveformScrollTime(value);
                break;
            case 16065:
                object.changeManualBpm(value);
                break;
            case 17141:
                object.changeWaveformVisibleLengthSeconds(value);
                break;
            case 17171:
                object.changeSlicingPitchSegmentThreshold(value);
                break;
            case 17268:
                object.changeOriginalLoopStart(value);
                break;
            case 17269:
                object.changeOriginalLoopEnd(value);
                break;
            case 17270:
                object.changeOriginalLoopCrossfadeLength(value);
                break;
            default:
                super.setDoubleParameterForTarget(object, parameterId, value);
                break;
        }
    }

    /**
     * Adds value as a listener on the double property named by the id; pushDoubleValue with the
     * same id removes it.
     */
    public void setDoubleValue(PresetState object, int parameterId, ValueListener value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16040:
                object.addKeytrackListener(value);
                break;
            case 16042:
                object.addFineTuneListener(value);
                break;
            case 16043:
                object.addGainDbListener(value);
                break;
            case 16045:
                object.addSlicingOnsetThresholdListener(value);
                break;
            case 16048:
                object.addSlicingSampleStartListener(value);
                break;
            case 16049:
                object.addSlicingSampleEndListener(value);
                break;
            case 16054:
                object.addWaveformScrollTimeListener(value);
                break;
            case 16065:
                object.addManualBpmListener(value);
                break;
            case 17141:
                object.addWaveformVisibleLengthSecondsListener(value);
                break;
            case 17171:
                object.addSlicingPitchSegmentThresholdListener(value);
                break;
            case 17268:
                object.addOriginalLoopStartListener(value);
                break;
            case 17269:
                object.addOriginalLoopEndListener(value);
                break;
            case 17270:
                object.addOriginalLoopCrossfadeLengthListener(value);
                break;
            default:
                super.setDoubleValueForTarget(object, parameterId, value);
                break;
        }
    }

    /**
     * Removes a double listener that setDoubleValue added under the same id.
     */
    public void pushDoubleValue(PresetState object, int parameterId, ValueListener value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16040:
                object.removeKeytrackListener(value);
                break;
            case 16042:
                object.removeFineTuneListener(value);
                break;
            case 16043:
                object.removeGainDbListener(value);
                break;
            case 16045:
                object.removeSlicingOnsetThresholdListener(value);
                break;
            case 16048:
                object.removeSlicingSampleStartListener(value);
                break;
            case 16049:
                object.removeSlicingSampleEndListener(value);
                break;
            case 16054:
                object.removeWaveformScrollTimeListener(value);
                break;
            case 16065:
                object.removeManualBpmListener(value);
                break;
            case 17141:
                object.removeWaveformVisibleLengthSecondsListener(value);
                break;
            case 17171:
                object.removeSlicingPitchSegmentThresholdListener(value);
                break;
            case 17268:
                object.removeOriginalLoopStartListener(value);
                break;
            case 17269:
                object.removeOriginalLoopEndListener(value);
                break;
            case 17270:
                object.removeOriginalLoopCrossfadeLengthListener(value);
                break;
            default:
                super.pushDoubleValueForTarget(object, parameterId, value);
                break;
        }
    }

    /**
     * Only the two flags 16589 and 16590 are stored here, directly into their fields.
     */
    protected void applyBooleanParameter(PresetState object, int parameterId, boolean value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16589:
                object.useAnalyzedBpm = value;
                break;
            case 16590:
                object.useAnalyzedRootF0 = value;
                break;
            default:
                super.applyBooleanParameterForTarget(object, parameterId, value);
                break;
        }
    }

    /**
     * Returns the two flags through their getters; other ids go to the base
     * readBooleanParameterForTarget.
     */
    public boolean readBooleanParameter(PresetState object, int parameterId) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16589:
                return object.getUseAnalyzedBpm();
            case 16590:
                return object.getUseAnalyzedRootF0();
            default:
                return super.readBooleanParameterForTarget(object, parameterId);
        }
    }

    /**
     * Writes the two flags through setUseAnalyzedBpm and setUseAnalyzedRootF0.
     */
    public void writeBooleanParameter(PresetState object, int parameterId, boolean value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16589:
                object.setUseAnalyzedBpm(value);
                break;
            case 16590:
                object.setUseAnalyzedRootF0(value);
                break;
            default:
                super.writeBooleanParameterForTarget(object, parameterId, value);
                break;
        }
    }

    /**
     * Changes the two flags through their changeX methods.
     */
    public void setBooleanParameter(PresetState object, int parameterId, boolean value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16589:
                object.changeUseAnalyzedBpm(value);
                break;
            case 16590:
                object.changeUseAnalyzedRootF0(value);
                break;
            default:
                super.setBooleanParameterForTarget(object, parameterId, value);
                break;
        }
    }

    /**
     * Adds a listener to one of the two boolean flags.
     */
    public void setBooleanValue(PresetState object, int parameterId, ValueListener value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16589:
                object.addUseAnalyzedBpmListener(value);
                break;
            case 16590:
                object.addUseAnalyzedRootF0Listener(value);
                break;
            default:
                super.setBooleanValueForTarget(object, parameterId, value);
                break;
        }
    }

    /**
     * Removes a boolean-flag listener added by setBooleanValue.
     */
    public void pushBooleanValue(PresetState object, int parameterId, ValueListener value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16589:
                object.removeUseAnalyzedBpmListener(value);
                break;
            case 16590:
                object.removeUseAnalyzedRootF0Listener(value);
                break;
            default:
                super.pushBooleanValueForTarget(object, parameterId, value);
                break;
        }
    }

    /**
     * Stores text directly for the five text ids. Id 697, which the string reader, writer and
     * listener dispatchers treat as the label, is not listed here, so it is passed to the base
     * setStringOnState.
     */
    protected void applyStringParameter(PresetState object, int parameterId, String value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16034:
                object.name = value;
                break;
            case 16035:
                object.category = value;
                break;
            case 16036:
                object.creator = value;
                break;
            case 16037:
                object.keywords = value;
                break;
            case 16038:
                object.description = value;
                break;
            default:
                super.setStringOnState(object, parameterId, value);
                break;
        }
    }

    /**
     * Besides the five text ids, answers id 697 with the object's label.
     */
    public String readStringParameter(PresetState object, int parameterId) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16034:
                return object.getName();
            case 16035:
                return object.getCategory();
            case 16036:
                return object.getCreator();
            case 16037:
                return object.getKeywords();
            case 16038:
                return object.getDescription();
            case 697:
                return object.getLabel();
            default:
                return super.readStringFromState(object, parameterId);
        }
    }

    /**
     * Writes the five text fields through setters and also handles id 697, writing the label
     * through setLabel.
     */
    public void writeStringParameter(PresetState object, int parameterId, String value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16034:
                object.setName(value);
                break;
            case 16035:
                object.setCategory(value);
                break;
            case 16036:
                object.setCreator(value);
                break;
            case 16037:
                object.setKeywords(value);
                break;
            case 16038:
                object.setDescription(value);
                break;
            case 697:
                object.setLabel(value);
                break;
            default:
                super.writeStringToState(object, parameterId, value);
                break;
        }
    }

    /**
     * Handles only the five text ids, through changeX; id 697 falls through to the base
     * applyStringToState.
     */
    public void setStringParameter(PresetState object, int parameterId, String value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16034:
                object.changeName(value);
                break;
            case 16035:
                object.changeCategory(value);
                break;
            case 16036:
                object.changeCreator(value);
                break;
            case 16037:
                object.changeKeywords(value);
                break;
            case 16038:
                object.changeDescription(value);
                break;
            default:
                super.applyStringToState(object, parameterId, value);
                break;
        }
    }

    /**
     * Adds listeners for the five text fields and, under id 697, for the label.
     */
    public void setStringValue(PresetState object, int parameterId, ValueListener value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16034:
                object.addNameListener(value);
                break;
            case 16035:
                object.addCategoryListener(value);
                break;
            case 16036:
                object.addCreatorListener(value);
                break;
            case 16037:
                object.addKeywordsListener(value);
                break;
            case 16038:
                object.addDescriptionListener(value);
                break;
            case 697:
                object.addLabelListener(value);
                break;
            default:
                super.writeValueToState(object, parameterId, value);
                break;
        }
    }

    /**
     * Removes listeners for the five text fields and the label; this is the inverse of
     * setStringValue.
     */
    public void pushStringValue(PresetState object, int parameterId, ValueListener value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16034:
                object.removeNameListener(value);
                break;
            case 16035:
                object.removeCategoryListener(value);
                break;
            case 16036:
                object.removeCreatorListener(value);
                break;
            case 16037:
                object.removeKeywordsListener(value);
                break;
            case 16038:
                object.removeDescriptionListener(value);
                break;
            case 697:
                object.removeLabelListener(value);
                break;
            default:
                super.applyValueToState(object, parameterId, value);
                break;
        }
    }

    /**
     * Replaces the slices or edited-positions list with the given List object, assigned as passed
     * rather than added element by element.
     */
    protected void applyListParameter(PresetState object, int parameterId, List value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16039:
                object.slices = value;
                break;
            case 17331:
                object.editedSlicePositions = value;
                break;
            default:
                super.applyListToParameter(object, parameterId, value);
                break;
        }
    }

    /**
     * Returns the list object for either list id as PresetState's getter provides it.
     */
    public List readListParameter(PresetState object, int parameterId) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16039:
                return object.getSlices();
            case 17331:
                return object.getEditedSlicePositions();
            default:
                return super.readListFromParameter(object, parameterId);
        }
    }

    /**
     * Returns element counts from PresetState's count methods. Its fallback is the base
     * readIntFromParameter, the entry point overridden near the end of the class to land here.
     */
    public int readListSize(PresetState object, int parameterId) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16039:
                return object.getSliceCount();
            case 17331:
                return object.getEditedSlicePositionCount();
            default:
                return super.readIntFromParameter(object, parameterId);
        }
    }

    /**
     * Returns the element at index from the list chosen by id. Negative indexes fail the
     * assertion, and the upper limit is whatever PresetState's getters accept.
     */
    public MetadataHolder getSliceAt(PresetState object, int parameterId, int index) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);
        assert Checks.verify(index >= 0);

        switch (parameterId) {
            case 16039:
                return object.getSlice(index);
            case 17331:
                return object.getEditedSlicePosition(index);
            default:
                return super.readSliceFromParameter((MetadataTarget) object, parameterId, index);
        }
    }

    /**
     * Finds value's position in the chosen list after casting it to SliceListValue for slices or
     * EditedPositionsValue for edited positions; a null value is refused by the assertion.
     */
    public int indexOfSlice(PresetState object, int parameterId, MetadataHolder value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);
        assert Checks.verify(value != null);

        switch (parameterId) {
            case 16039:
                return object.getSliceIndex((SliceListValue)value);
            case 17331:
                return object.getEditedSlicePositionIndex((EditedPositionsValue)value);
            default:
                return super.readElementIndex(object, parameterId, value);
        }
    }

    /**
     * Adds element at index through addSlice or addEditedSlicePosition, after the same element
     * casts as indexOfSlice.
     */
    protected void applyListElement(PresetState object, int parameterId, MetadataHolder element, int index) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);
        assert Checks.verify(element != null);
        assert Checks.verify(index >= 0);

        switch (parameterId) {
            case 16039:
                object.addSlice((SliceListValue)element, index);
                break;
            case 17331:
                object.addEditedSlicePosition((EditedPositionsValue)element, index);
                break;
            default:
                super.applyElementToParameter(object, parameterId, element, index);
                break;
        }
    }

    /**
     * Like applyListElement, but forwards an extra boolean to insertSlice or
     * insertEditedSlicePosition; what that flag does is decided in PresetState.
     */
    protected void applyListElementFlag(PresetState object, int parameterId, MetadataHolder element, int index, boolean value) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);
        assert Checks.verify(element != null);
        assert Checks.verify(index >= 0);

        switch (parameterId) {
            case 16039:
                object.insertSlice((SliceListValue)element, index, value);
                break;
            case 17331:
                object.insertEditedSlicePosition((EditedPositionsValue)element, index, value);
                break;
            default:
                super.applyElementFlagToParameter(object, parameterId, element, index, value);
                break;
        }
    }

    /**
     * Empties the slices or the edited-positions list, depending on the id.
     */
    protected void clearListParameter(PresetState object, int parameterId) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);

        switch (parameterId) {
            case 16039:
                object.clearSlices();
                break;
            case 17331:
                object.clearEditedSlicePositions();
                break;
            default:
                super.clearParameter((MetadataTarget) object, parameterId);
                break;
        }
    }

    /**
     * Adds a child listener to one of the two lists; it is reached from the base entry point
     * writeTargetToParameter.
     */
    protected void applyListTarget(PresetState object, int parameterId, ChildListener target) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);
        assert Checks.verify(target != null);

        switch (parameterId) {
            case 16039:
                object.addSlicesListener(target);
                break;
            case 17331:
                object.addEditedSlicePositionsListener(target);
                break;
            default:
                super.writeTargetToParameter(object, parameterId, target);
                break;
        }
    }

    /**
     * Removes a child listener from one of the two lists; it is reached from the base entry point
     * applyTargetToParameter.
     */
    protected void writeListTarget(PresetState object, int parameterId, ChildListener target) {
        assert Checks.verify(object != null);
        assert Checks.verify(parameterId != 0);
        assert Checks.verify(target != null);

        switch (parameterId) {
            case 16039:
                object.removeSlicesListener(target);
                break;
            case 17331:
                object.removeEditedSlicePositionsListener(target);
                break;
            default:
                super.applyTargetToParameter(object, parameterId, target);
                break;
        }
    }

    /**
     * This base entry point, which removes a string listener, routes to pushStringValue. That
     * method's fallback calls super.applyValueToState, so unknown ids go to the base code instead
     * of returning here.
     */
    @Override
    public void applyValueToState(ComponentHost state, int parameterId, ValueListener value) {
        pushStringValue((PresetState)state, parameterId, value);
    }

    /**
     * This base entry point, which adds a string listener, routes to setStringValue.
     */
    @Override
    public void writeValueToState(ComponentHost state, int parameterId, ValueListener value) {
        setStringValue((PresetState) state, parameterId, value);
    }

    /**
     * This base string change entry point leads to setStringParameter, and so to the changeX
     * methods.
     */
    @Override
    public void applyStringToState(ComponentHost object, int parameterId, String value) {
        setStringParameter((PresetState)object, parameterId, value);
    }

    /**
     * This base string write entry point leads to writeStringParameter and the setX methods.
     */
    @Override
    public void writeStringToState(ComponentHost state, int parameterId, String value) {
        writeStringParameter((PresetState) state, parameterId, value);
    }

    @Override
    public String readStringFromState(ComponentHost object, int parameterId) {
        return readStringParameter((PresetState)object, parameterId);
    }

    /**
     * This base entry point, which stores a string field directly, leads to applyStringParameter.
     */
    @Override
    protected void setStringOnState(ComponentHost state, int parameterId, String value) {
        applyStringParameter((PresetState) state, parameterId, value);
    }

    /**
     * Every route that assigns int fields directly, whether through this entry point or
     * applyIntParameterForTarget, ends in applyIntParameter.
     */
    @Override
    protected void applyIntToObject(MetadataHolder object, int parameterId, int value) {
        applyIntParameter((PresetState)object, parameterId, value);
    }

    @Override
    public int readIntFromObject(MetadataHolder object, int parameterId) {
        return readIntParameter((PresetState)object, parameterId);
    }

    /**
     * Removes a list listener: applyTargetToParameter maps to writeListTarget.
     */
    @Override
    protected void applyTargetToParameter(MetadataTarget target, int parameterId, ChildListener object) {
        writeListTarget((PresetState)target, parameterId, object);
    }

    /**
     * Adds a list listener: writeTargetToParameter maps to applyListTarget.
     */
    @Override
    protected void writeTargetToParameter(MetadataTarget target, int parameterId, ChildListener object) {
        applyListTarget((PresetState)target, parameterId, object);
    }

    @Override
    protected void clearParameter(MetadataTarget target, int parameterId) {
        clearListParameter((PresetState)target, parameterId);
    }

    /**
     * The flagged insert entry point forwards all five arguments unchanged to
     * applyListElementFlag.
     */
    @Override
    protected void applyElementFlagToParameter(MetadataTarget target, int parameterId, MetadataHolder object,
            int index, boolean value) {

        applyListElementFlag((PresetState)target, parameterId, object, index, value);
    }

    @Override
    protected void applyElementToParameter(MetadataTarget target, int parameterId, MetadataHolder object, int index) {
        applyListElement((PresetState)target, parameterId, object, index);
    }

    @Override
    public int readElementIndex(MetadataTarget target, int parameterId, MetadataHolder object) {
        return indexOfSlice((PresetState) target, parameterId, object);
    }

    @Override
    public MetadataHolder readSliceFromParameter(MetadataTarget target, int parameterId, int index) {
        return getSliceAt((PresetState) target, parameterId, index);
    }

    /**
     * Despite the int in its name, this entry point returns a list's element count through
     * readListSize.
     */
    @Override
    public int readIntFromParameter(MetadataTarget target, int listParameter) {
        return readListSize((PresetState) target, listParameter);
    }

    @Override
    public List readListFromParameter(MetadataTarget target, int listParameter) {
        return readListParameter((PresetState) target, listParameter);
    }

    @Override
    protected void applyListToParameter(MetadataTarget target, int listParameter, List values) {
        applyListParameter((PresetState)target, listParameter, values);
    }

    /**
     * Removes a reference listener through the protected pushReferenceValue.
     */
    @Override
    protected void pushReferenceValueForTarget(MetadataTarget target, int parameter, ValueListener value) {
        pushReferenceValue((PresetState)target, parameter, value);
    }

    @Override
    protected void setReferenceValueForTarget(MetadataTarget target, int parameter, ValueListener value) {
        setReferenceValue((PresetState)target, parameter, value);
    }

    @Override
    public void setReferenceParameterForTarget(MetadataTarget target, int parameterId, MetadataHolder ref) {
        setReferenceParameter((PresetState)target, parameterId, ref);
    }

    @Override
    public void writeReferenceParameterForTarget(MetadataTarget target, int parameterId, MetadataHolder ref) {
        writeReferenceParameter((PresetState) target, parameterId, ref);
    }

    @Override
    protected void applyReferenceParameterForTarget(MetadataTarget target, int parameterId, MetadataHolder ref) {
        applyReferenceParameter((PresetState)target, parameterId, ref);
    }

    /**
     * Reads the reference through readReferenceParameter, which handles only id 16658 itself.
     */
    @Override
    public MetadataHolder readReferenceParameterForTarget(MetadataTarget target, int parameterId) {
        return readReferenceParameter((PresetState)target, parameterId);
    }

    @Override
    public void pushEnumValueForTarget(MetadataTarget target, int parameterId, ValueListener value) {
        pushEnumValue((PresetState) target, parameterId, value);
    }

    @Override
    public void setEnumValueForTarget(MetadataTarget target, int parameterId, ValueListener value) {
        setEnumValue((PresetState) target, parameterId, value);
    }

    @Override
    public void setEnumParameterForTarget(MetadataTarget target, int parameterId, ExternalReference ref) {
        setEnumParameter((PresetState)target, parameterId, ref);
    }

    @Override
    public void writeEnumParameterForTarget(MetadataTarget target, int parameterId, ExternalReference ref) {
        writeEnumParameter((PresetState)target, parameterId, ref);
    }

    @Override
    protected void applyEnumParameterForTarget(MetadataTarget target, int parameterId, ExternalReference ref) {
        applyEnumParameter((PresetState)target, parameterId, ref);
    }

    /**
     * Reads an enum through readEnumParameter and its six ids.
     */
    @Override
    public ExternalReference readEnumFromParameter(MetadataTarget target, int parameterId) {
        return readEnumParameter((PresetState)target, parameterId);
    }

    @Override
    public void pushStringValueForTarget(MetadataTarget target, int parameterId, ValueListener prod) {
        pushStringValue((PresetState) target, parameterId, prod);
    }

    @Override
    public void setStringValueForTarget(MetadataTarget target, int parameterId, ValueListener prod) {
        setStringValue((PresetState) target, parameterId, prod);
    }

    @Override
    public void setStringParameterForTarget(MetadataTarget target, int parameterId, String value) {
        setStringParameter((PresetState)target, parameterId, value);
    }

    @Override
    public void writeStringParameterForTarget(MetadataTarget target, int parameterId, String value) {
        writeStringParameter((PresetState)target, parameterId, value);
    }

    /**
     * A second direct-store route for strings that also leads to applyStringParameter, so id 697
     * again goes to the base class.
     */
    @Override
    protected void applyStringParameterForTarget(MetadataTarget target, int parameterId, String value) {
        applyStringParameter((PresetState)target, parameterId, value);
    }

    @Override
    public String readStringFromParameter(MetadataTarget target, int parameterId) {
        return readStringParameter((PresetState)target, parameterId);
    }

    @Override
    public void pushDoubleValueForTarget(MetadataTarget target, int parameterId, ValueListener prod) {
        pushDoubleValue((PresetState) target, parameterId, prod);
    }

    @Override
    public void setDoubleValueForTarget(MetadataTarget target, int parameterId, ValueListener prod) {
        setDoubleValue((PresetState) target, parameterId, prod);
    }

    @Override
    public void setDoubleParameterForTarget(MetadataTarget target, int parameterId, double value) {
        setDoubleParameter((PresetState)target, parameterId, value);
    }

    @Override
    public void writeDoubleParameterForTarget(MetadataTarget target, int parameterId, double value) {
        writeDoubleParameter((PresetState)target, parameterId, value);
    }

    /**
     * Direct double stores from base code end in applyDoubleParameter.
     */
    @Override
    protected void applyDoubleParameterForTarget(MetadataTarget target, int parameterId, double value) {
        applyDoubleParameter((PresetState)target, parameterId, value);
    }

    @Override
    public double readDoubleParameterForTarget(MetadataTarget target, int parameterId) {
        return readDoubleParameter((PresetState)target, parameterId);
    }

    @Override
    public void pushIntValueForTarget(MetadataTarget target, int parameterId, ValueListener prod) {
        pushIntValue((PresetState) target, parameterId, prod);
    }

    @Override
    public void setIntValueForTarget(MetadataTarget target, int parameterId, ValueListener prod) {
        setIntValue((PresetState) target, parameterId, prod);
    }

    @Override
    public void setIntParameterForTarget(MetadataTarget target, int parameterId, int value) {
        setIntParameter((PresetState)target, parameterId, value);
    }

    @Override
    public void writeIntParameterForTarget(MetadataTarget target, int parameterId, int value) {
        writeIntParameter((PresetState)target, parameterId, value);
    }

    @Override
    protected void applyIntParameterForTarget(MetadataTarget target, int parameterId, int value) {
        applyIntParameter((PresetState)target, parameterId, value);
    }

    /**
     * Both readIntFromObject and this entry point lead to readIntParameter, so id 14 answers the
     * same way through either.
     */
    @Override
    public int readIntParameterForTarget(MetadataTarget target, int parameterId) {
        return readIntParameter((PresetState)target, parameterId);
    }

    @Override
    public void pushBooleanValueForTarget(MetadataTarget target, int parameterId, ValueListener prod) {
        pushBooleanValue((PresetState) target, parameterId, prod);
    }

    @Override
    public void setBooleanValueForTarget(MetadataTarget target, int parameterId, ValueListener prod) {
        setBooleanValue((PresetState) target, parameterId, prod);
    }

    @Override
    public void setBooleanParameterForTarget(MetadataTarget target, int parameterId, boolean value) {
        setBooleanParameter((PresetState)target, parameterId, value);
    }

    @Override
    public void writeBooleanParameterForTarget(MetadataTarget target, int parameterId, boolean value) {
        writeBooleanParameter((PresetState)target, parameterId, value);
    }

    @Override
    protected void applyBooleanParameterForTarget(MetadataTarget target, int parameterId, boolean value) {
        applyBooleanParameter((PresetState)target, parameterId, value);
    }

    /**
     * Reads the two flags through readBooleanParameter.
     */
    @Override
    public boolean readBooleanParameterForTarget(MetadataTarget target, int parameterId) {
        return readBooleanParameter((PresetState)target, parameterId);
    }

    /**
     * This is the base-class factory hook: it returns createState(), so the objects that the casts
     * above receive are PresetState.
     */
    @Override
    protected MetadataHolder createObject() {
        return createState();
    }

    /**
     * This is the single instance; each getter passes it as the owner of the descriptor it builds.
     */
    public static final SlicedSampleResourcePreset INSTANCE = new SlicedSampleResourcePreset();
    /**
     * These descriptor caches are filled on the first call of the matching getter. Static
     * initializers run in textual order, so these null assignments execute after INSTANCE has been
     * constructed, and anything stored in them during that construction would be overwritten.
     */
    private static FileItemParameter referenceParameter = null;
    private static StringDescriptor nameParameter = null;
    private static StringDescriptor categoryParameter = null;
    private static StringDescriptor creatorParameter = null;
    private static StringDescriptor keywordsParameter = null;
    private static StringDescriptor descriptionParameter = null;
    private static ObjectListParameter slicesParameter = null;
    private static ObjectListParameter editedSlicePositionsParameter = null;
    private static DoubleDescriptor keytrackParameter = null;
    private static IntParameter rootKeyParameter = null;
    private static DoubleDescriptor fineTuneParameter = null;
    private static DoubleDescriptor manualBpmParameter = null;
    private static BooleanOption useAnalyzedBpmParameter = null;
    private static BooleanOption useAnalyzedRootF0Parameter = null;
    private static DoubleDescriptor gainDbParameter = null;
    private static EnumParameter slicingModeParameter = null;
    private static DoubleDescriptor slicingOnsetThresholdParameter = null;
    private static DoubleDescriptor slicingPitchSegmentThresholdParameter = null;
    private static IntParameter slicingSplitCountParameter = null;
    private static EnumParameter slicingSplitRateParameter = null;
    private static DoubleDescriptor slicingSampleStartParameter = null;
    private static DoubleDescriptor slicingSampleEndParameter = null;
    private static IntParameter slicingStartKeyParameter = null;
    private static EnumParameter slicingSliceDurationModeParameter = null;
    private static EnumParameter sliceAssignmentModeParameter = null;
    private static DoubleDescriptor originalLoopStartParameter = null;
    private static DoubleDescriptor originalLoopEndParameter = null;
    private static DoubleDescriptor originalLoopCrossfadeLengthParameter = null;
    private static EnumParameter originalLoopModeParameter = null;
    private static EnumParameter originalLoopExitModeParameter = null;
    private static DoubleDescriptor waveformScrollTimeParameter = null;
    private static DoubleDescriptor waveformVisibleLengthSecondsParameter = null;
}
