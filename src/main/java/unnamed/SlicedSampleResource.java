/*
 * Describes one resource type as a single descriptor object and routes typed reads, writes,
 * listener registration, list edits, events and actions on a SlicedSampleResource2 by numeric id.
 * Each field, event and action is a static descriptor built on first request, with its name, its
 * id and INSTANCE as owner, and collectFields gathers them in a fixed order. Most dispatch methods
 * switch on the id, forward known ids to a field or method of the resource, and pass any other id
 * to the superclass; createEvent returns null instead. The overrides at the end accept wider
 * object types, cast to SlicedSampleResource2 and call the typed overload.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.ramona.core.DataObject;
import com.drarovan.ramona.core.EnumValue;
import com.drarovan.ramona.core.StructuredObject;
import com.drarovan.ramona.type.BooleanType;
import com.drarovan.ramona.type.DoubleType;
import com.drarovan.ramona.type.StringType;
import com.drarovan.ramona.type.VoidType;
import java.util.List;

/**
 * Describes the fields, actions and events of a sliced sample resource and
 * dispatches typed access to a {@link SlicedSampleResource2} by field id.
 */
public class SlicedSampleResource extends ResourceClassDescriptor {

    /**
     * Sole instance, because the constructor is private. Every descriptor built by the getters
     * below receives this object as its owner argument.
     */
    public final static SlicedSampleResource INSTANCE = new SlicedSampleResource();

    /**
     * Private so that no second descriptor can exist. The name string and the number are handed to
     * ResourceClassDescriptor unchanged.
     */
    private SlicedSampleResource() {
        super("sliced_sample_resource", 5201);
    }

    /**
     * Fills the superclass's static ALL_FIELDS list rather than a list owned here, so the
     * descriptors become visible through that shared list.
     */
    @Override
    public void registerFields() {
        collectFields(ResourceClassDescriptor.ALL_FIELDS);
    }

    /**
     * Calling super first puts the inherited fields ahead of this type's own fields in the list.
     * Each getter then builds its descriptor on first use, and addField appends it. The resulting
     * order is the value fields, then the one event, then the eight actions. A new getter that is
     * not also added here never reaches the list.
     */
    @Override
    protected void collectFields(List list) {
        super.collectFields(list);
        addField(getNameParam(), list);
        addField(getCategoryParam(), list);
        addField(getCreatorParam(), list);
        addField(getKeywordsParam(), list);
        addField(getDescriptionParam(), list);
        addField(getSlices(), list);
        addField(getEditedSlicePositions(), list);
        addField(getActiveSlicesStartIndex(), list);
        addField(getActiveSlicesEndIndex(), list);
        addField(getSlicingMode(), list);
        addField(getSlicingOnsetSensitivity(), list);
        addField(getSlicingPitchSegmentSensitivity(), list);
        addField(getSlicingSplitCount(), list);
        addField(getSlicingSplitRate(), list);
        addField(getSlicingSampleStart(), list);
        addField(getSlicingSampleEnd(), list);
        addField(getSlicingStartKey(), list);
        addField(getSlicingSliceDurationMode(), list);
        addField(getSliceAssignmentMode(), list);
        addField(getRootKey(), list);
        addField(getFineTune(), list);
        addField(getKeytrack(), list);
        addField(getGainDb(), list);
        addField(getOriginalLoopStart(), list);
        addField(getOriginalLoopEnd(), list);
        addField(getOriginalLoopCrossfadeLength(), list);
        addField(getOriginalLoopMode(), list);
        addField(getOriginalLoopExitMode(), list);
        addField(getUseSelectFade(), list);
        addField(getMaxParallelZones(), list);
        addField(getSliceAssignmentUpdated(), list);
        addField(getSaveSlicedSampleAction(), list);
        addField(getCreateAutomaticSplitsAction(), list);
        addField(getApplyGlobalParametersAction(), list);
        addField(getInsertManualSliceAction(), list);
        addField(getRemoveManualSliceAction(), list);
        addField(getMoveManualSliceAction(), list);
        addField(getBeginLongChangesAction(), list);
        addField(getEndLongChangesAction(), list);
    }

    @Override
    public void initialize() {
        // Adds no setup of its own. The descriptors are created lazily by their getters, or by
        // collectFields when registerFields runs.
        super.initialize();
    }
    @Override
    public Class getObjectClass() { return SlicedSampleResource2.class; }
    /**
     * Each call returns a new SlicedSampleResource2 that is shared with nothing. createObject at
     * the end of the class delegates here.
     */
    protected SlicedSampleResource2 createState() { return new SlicedSampleResource2(); }
    @Override
    public boolean isAbstract() {
        // Returning false marks this type as concrete, and createObject backs it with a real
        // object class.
        return false;
    }

    @Override
	public String getDomain() {
		// A fixed domain string, the same for every resource of this type.
		return "sampling";
	}

    
    /**
     * Static slot that holds null until getNameParam first runs. Later calls reuse the stored
     * descriptor, and since INSTANCE is the only instance, each slot is effectively per type.
     * Every descriptor slot below follows this same lazy pattern.
     */
    private static StringField nameParam = null;
    /**
     * The first call builds the descriptor and every later call returns that same object. This is
     * the only string field here whose last argument is 389 rather than 410, and the only one
     * given the not_engine property. The assert runs only when assertions are enabled, and its
     * condition is true once the branch has run.
     */
    public StringField getNameParam() {
        if(nameParam == null) {
            nameParam = new StringField("name", 15785, INSTANCE, "", null, 0, 2147483647, 389);
            nameParam.setProperty("not_engine", Boolean.valueOf(true));
        }
        assert Checks.check(nameParam != null);
        return nameParam;
    }

    private static StringField categoryParam = null;
    /**
     * The category, creator, keywords and description fields pass the same arguments as one
     * another apart from name and id. They differ from the name field in the last number and set
     * no properties.
     */
    public StringField getCategoryParam() {
        if(categoryParam == null) {
            categoryParam = new StringField("category", 15786, INSTANCE, "", null, 0, 2147483647, 410);
        }
        assert Checks.check(categoryParam != null);
        return categoryParam;
    }

    private static StringField creatorParam = null;
    /**
     * Identical in shape to the category field. Its id, 15787, is the key that getString,
     * setString, updateString, writeString and the string listener methods use to reach the
     * creator value.
     */
    public StringField getCreatorParam() {
        if(creatorParam == null) {
            creatorParam = new StringField("creator", 15787, INSTANCE, "", null, 0, 2147483647, 410);
        }
        assert Checks.check(creatorParam != null);
        return creatorParam;
    }

    private static StringField keywordsParam = null;
    /**
     * The keywords field has id 15788. getString reads it through getKeywordText, while setString
     * and updateString write it through setKeywords and updateKeywords.
     */
    public StringField getKeywordsParam() {
        if(keywordsParam == null) {
            keywordsParam = new StringField("keywords", 15788, INSTANCE, "", null, 0, 2147483647, 410);
        }
        assert Checks.check(keywordsParam != null);
        return keywordsParam;
    }

    private static StringField descriptionParam = null;
    /**
     * Description field, id 15789. Like category and creator, it is handled by every string
     * dispatch method below, including updateString.
     */
    public StringField getDescriptionParam() {
        if(descriptionParam == null) {
            descriptionParam = new StringField("description", 15789, INSTANCE, "", null, 0, 2147483647, 410);
        }
        assert Checks.check(descriptionParam != null);
        return descriptionParam;
    }

    private static ReferenceListField slices = null;
    /**
     * Builds a list field that refers to SliceClass elements with STRONG reference strength and
     * the element name "slice". Id 15273 is the key for every list dispatch method below:
     * writeList, getList, getListSize, getListElement, indexOfListElement, addListElement,
     * insertListElement, clearList and the list listeners.
     */
    public ReferenceListField getSlices() {
        if(slices == null) {
            slices = new ReferenceListField("slices", 15273, INSTANCE, SliceClass.INSTANCE, ReferenceStrength.STRONG, "slice", 0, null, 408);
        }
        assert Checks.check(slices != null);
        return slices;
    }

    private static ReferenceListField editedSlicePositions = null;
    /**
     * The descriptor name "edited_computed_slice_positions" differs from the Java getter name, and
     * for this list the element name equals the field name. Id 17328 routes list operations to the
     * edited-position methods of the resource, and the field is marked not_engine, which the
     * slices list is not.
     */
    public ReferenceListField getEditedSlicePositions() {
        if(editedSlicePositions == null) {
            editedSlicePositions = new ReferenceListField("edited_computed_slice_positions", 17328, INSTANCE, EditedSlicePositionClass.INSTANCE, ReferenceStrength.STRONG, "edited_computed_slice_positions", 0, null, 408);
            editedSlicePositions.setProperty("not_engine", Boolean.valueOf(true));
        }
        assert Checks.check(editedSlicePositions != null);
        return editedSlicePositions;
    }

    private static IntParameter activeSlicesStartIndex = null;
    /**
     * The bounds 0x80000000 and 0x7fffffff are Integer.MIN_VALUE and Integer.MAX_VALUE, so any int
     * passes the declared range. It passes null where split count passes 8. writeInt stores the
     * value unchanged, without a byte cast.
     */
    public IntParameter getActiveSlicesStartIndex() {
        if(activeSlicesStartIndex == null) {
            activeSlicesStartIndex = new IntParameter("active_slices_start_index", 15745, INSTANCE, null, 410, 0x80000000, 0x7fffffff);
        }
        assert Checks.check(activeSlicesStartIndex != null);
        return activeSlicesStartIndex;
    }

    private static IntParameter activeSlicesEndIndex = null;
    /**
     * Same shape as the start index: full int range, null in the same position, and id 15746
     * handled by every int dispatch method below.
     */
    public IntParameter getActiveSlicesEndIndex() {
        if(activeSlicesEndIndex == null) {
            activeSlicesEndIndex = new IntParameter("active_slices_end_index", 15746, INSTANCE, null, 410, 0x80000000, 0x7fffffff);
        }
        assert Checks.check(activeSlicesEndIndex != null);
        return activeSlicesEndIndex;
    }

    private static EnumParameter slicingMode = null;
    /**
     * Passes SlicingModeFactory together with the factory's value at index 3. That value is read
     * once, when the descriptor is first built, so a later change to the factory does not alter an
     * existing descriptor.
     */
    public EnumParameter getSlicingMode() {
        if(slicingMode == null) {
            slicingMode = new EnumParameter("slicing_mode", 15284, INSTANCE, SlicingModeFactory.INSTANCE, SlicingModeFactory.INSTANCE.valueAt(3), 410);
            slicingMode.setProperty("not_engine", Boolean.valueOf(true));
        }
        assert Checks.check(slicingMode != null);
        return slicingMode;
    }

    private static DoubleDescriptor slicingOnsetSensitivity = null;
    /**
     * Passes 1.0 before the 410 flag and 0.0 and 1.0 after it. The same argument pattern appears
     * for pitch segment sensitivity. Both fields are marked not_engine.
     */
    public DoubleDescriptor getSlicingOnsetSensitivity() {
        if(slicingOnsetSensitivity == null) {
            slicingOnsetSensitivity = new DoubleDescriptor("slicing_onset_sensitivity", 15285, INSTANCE, 1.0D, 410, 0.0D, 1.0D);
            slicingOnsetSensitivity.setProperty("not_engine", Boolean.valueOf(true));
        }
        assert Checks.check(slicingOnsetSensitivity != null);
        return slicingOnsetSensitivity;
    }

    private static DoubleDescriptor slicingPitchSegmentSensitivity = null;
    /**
     * Its id, 17172, is higher than the ids of the getters around it, so the ids do not follow
     * declaration order. The switch statements match by value, so order plays no part.
     */
    public DoubleDescriptor getSlicingPitchSegmentSensitivity() {
        if(slicingPitchSegmentSensitivity == null) {
            slicingPitchSegmentSensitivity = new DoubleDescriptor("slicing_pitch_segment_sensitivity", 17172, INSTANCE, 1.0D, 410, 0.0D, 1.0D);
            slicingPitchSegmentSensitivity.setProperty("not_engine", Boolean.valueOf(true));
        }
        assert Checks.check(slicingPitchSegmentSensitivity != null);
        return slicingPitchSegmentSensitivity;
    }

    private static IntParameter slicingSplitCount = null;
    /**
     * Passes 8 before the flag and 2 and 64 after it, and the 8 lies between them. writeInt stores
     * this value through a byte cast, and every int from 2 to 64 fits a byte unchanged.
     */
    public IntParameter getSlicingSplitCount() {
        if(slicingSplitCount == null) {
            slicingSplitCount = new IntParameter("slicing_split_count", 15286, INSTANCE, 8, 410, 2, 64);
            slicingSplitCount.setProperty("not_engine", Boolean.valueOf(true));
        }
        assert Checks.check(slicingSplitCount != null);
        return slicingSplitCount;
    }

    private static EnumParameter slicingSplitRate = null;
    /**
     * Passes the SplitRateFactory value at index 6 alongside the factory. As with slicing mode,
     * that value is fixed at first construction.
     */
    public EnumParameter getSlicingSplitRate() {
        if(slicingSplitRate == null) {
            slicingSplitRate = new EnumParameter("slicing_split_rate", 15295, INSTANCE, SplitRateFactory.INSTANCE, SplitRateFactory.INSTANCE.valueAt(6), 410);
            slicingSplitRate.setProperty("not_engine", Boolean.valueOf(true));
        }
        assert Checks.check(slicingSplitRate != null);
        return slicingSplitRate;
    }

    private static DoubleDescriptor slicingSampleStart = null;
    public DoubleDescriptor getSlicingSampleStart() {
        // Passes null in the last position, where bounded doubles such as keytrack pass 1.0. Start
        // and end are stored and read as plain doubles through ids 15292 and 15293.
        if(slicingSampleStart == null) {
            slicingSampleStart = new DoubleDescriptor("slicing_sample_start", 15292, INSTANCE, 0.0D, 410, 0.0D, null);
            slicingSampleStart.setProperty("not_engine", Boolean.valueOf(true));
        }
        assert Checks.check(slicingSampleStart != null);
        return slicingSampleStart;
    }

    private static DoubleDescriptor slicingSampleEnd = null;
    public DoubleDescriptor getSlicingSampleEnd() {
        // Mirrors the sample start field with id 15293. Both use 0.0 in the two leading numeric
        // positions and are marked not_engine.
        if(slicingSampleEnd == null) {
            slicingSampleEnd = new DoubleDescriptor("slicing_sample_end", 15293, INSTANCE, 0.0D, 410, 0.0D, null);
            slicingSampleEnd.setProperty("not_engine", Boolean.valueOf(true));
        }
        assert Checks.check(slicingSampleEnd != null);
        return slicingSampleEnd;
    }

    private static IntParameter slicingStartKey = null;
    public IntParameter getSlicingStartKey() {
        // Passes 36 before the flag and 0 and 127 after it. writeInt narrows the stored value to a
        // byte, and 0..127 is exactly the non-negative byte range. Unlike split count, this field
        // sets no not_engine property.
        if(slicingStartKey == null) {
            slicingStartKey = new IntParameter("slicing_start_key", 15291, INSTANCE, 36, 410, 0, 127);
        }
        assert Checks.check(slicingStartKey != null);
        return slicingStartKey;
    }

    private static EnumParameter slicingSliceDurationMode = null;
    public EnumParameter getSlicingSliceDurationMode() {
        // Uses index 0 of SliceDurationFactory. This descriptor and the assignment mode descriptor
        // below are the two enum fields here without the not_engine property.
        if(slicingSliceDurationMode == null) {
            slicingSliceDurationMode = new EnumParameter("slicing_slice_duration_mode", 16061, INSTANCE, SliceDurationFactory.INSTANCE, SliceDurationFactory.INSTANCE.valueAt(0), 410);
        }
        assert Checks.check(slicingSliceDurationMode != null);
        return slicingSliceDurationMode;
    }

    private static EnumParameter sliceAssignmentMode = null;
    public EnumParameter getSliceAssignmentMode() {
        // Uses AssignmentFactory's value at index 0. Enum dispatch for id 15737 casts incoming
        // values to SliceAssignmentMode.
        if(sliceAssignmentMode == null) {
            sliceAssignmentMode = new EnumParameter("slice_assignment_mode", 15737, INSTANCE, AssignmentFactory.INSTANCE, AssignmentFactory.INSTANCE.valueAt(0), 410);
        }
        assert Checks.check(sliceAssignmentMode != null);
        return sliceAssignmentMode;
    }

    private static IntParameter rootKey = null;
    public IntParameter getRootKey() {
        // Passes 60 before the flag and 0 and 127 after it. Like the slicing start key, the value
        // is stored through a byte cast in writeInt.
        if(rootKey == null) {
            rootKey = new IntParameter("root_key", 15738, INSTANCE, 60, 410, 0, 127);
        }
        assert Checks.check(rootKey != null);
        return rootKey;
    }

    private static DoubleDescriptor fineTune = null;
    public DoubleDescriptor getFineTune() {
        // The values -64 and 64 after the flag bracket the 0.0 passed before it. writeDouble
        // stores this id into the resource field named tuning, while reads go through getFineTune.
        if(fineTune == null) {
            fineTune = new DoubleDescriptor("fine_tune", 15739, INSTANCE, 0.0D, 410, -64D, 64D);
        }
        assert Checks.check(fineTune != null);
        return fineTune;
    }

    private static DoubleDescriptor keytrack = null;
    public DoubleDescriptor getKeytrack() {
        // The numbers 0.0 and 1.0 follow the flag. The resource field written for id 15736 is
        // spelled keyTrack, and the getter is getKeytrack.
        if(keytrack == null) {
            keytrack = new DoubleDescriptor("keytrack", 15736, INSTANCE, 0.0D, 410, 0.0D, 1.0D);
        }
        assert Checks.check(keytrack != null);
        return keytrack;
    }

    private static DoubleDescriptor gainDb = null;
    public DoubleDescriptor getGainDb() {
        // The numbers -60 and 24 follow the flag. writeDouble for id 15280 assigns resource.gain,
        // while getDouble reads it back through getGainDb.
        if(gainDb == null) {
            gainDb = new DoubleDescriptor("gain_db", 15280, INSTANCE, 0.0D, 410, -60D, 24D);
            gainDb.setProperty("not_engine", Boolean.valueOf(true));
        }
        assert Checks.check(gainDb != null);
        return gainDb;
    }

    private static DoubleDescriptor originalLoopStart = null;
    public DoubleDescriptor getOriginalLoopStart() {
        // Loop start, loop end, crossfade length, loop mode and loop exit mode all pass 394 where
        // most other fields pass 410. None of these five sets a property.
        if(originalLoopStart == null) {
            originalLoopStart = new DoubleDescriptor("original_loop_start", 17274, INSTANCE, 0.0D, 394, 0.0D, null);
        }
        assert Checks.check(originalLoopStart != null);
        return originalLoopStart;
    }

    private static DoubleDescriptor originalLoopEnd = null;
    public DoubleDescriptor getOriginalLoopEnd() {
        // Like loop start, this field has null in the last position, so only the 0.0 side is
        // given.
        if(originalLoopEnd == null) {
            originalLoopEnd = new DoubleDescriptor("original_loop_end", 17275, INSTANCE, 0.0D, 394, 0.0D, null);
        }
        assert Checks.check(originalLoopEnd != null);
        return originalLoopEnd;
    }

    private static DoubleDescriptor originalLoopCrossfadeLength = null;
    public DoubleDescriptor getOriginalLoopCrossfadeLength() {
        // Unlike loop start and loop end, this field passes 1.0 in the last position.
        if(originalLoopCrossfadeLength == null) {
            originalLoopCrossfadeLength = new DoubleDescriptor("original_loop_crossfade_length", 17276, INSTANCE, 0.0D, 394, 0.0D, 1.0D);
        }
        assert Checks.check(originalLoopCrossfadeLength != null);
        return originalLoopCrossfadeLength;
    }

    private static EnumParameter originalLoopMode = null;
    public EnumParameter getOriginalLoopMode() {
        // Uses LoopModeFactory's value at index 0. Enum dispatch for id 17277 casts incoming
        // values to LoopMode.
        if(originalLoopMode == null) {
            originalLoopMode = new EnumParameter("original_loop_mode", 17277, INSTANCE, LoopModeFactory.INSTANCE, LoopModeFactory.INSTANCE.valueAt(0), 394);
        }
        assert Checks.check(originalLoopMode != null);
        return originalLoopMode;
    }

    private static EnumParameter originalLoopExitMode = null;
    public EnumParameter getOriginalLoopExitMode() {
        // Uses LoopExitFactory's value at index 0. Enum dispatch for id 17278 casts incoming
        // values to LoopExitMode.
        if(originalLoopExitMode == null) {
            originalLoopExitMode = new EnumParameter("original_loop_exit_mode", 17278, INSTANCE, LoopExitFactory.INSTANCE, LoopExitFactory.INSTANCE.valueAt(0), 394);
        }
        assert Checks.check(originalLoopExitMode != null);
        return originalLoopExitMode;
    }

    private static BooleanOption useSelectFade = null;
    public BooleanOption getUseSelectFade() {
        // A boolean option with false passed in the default position. Id 16827 is the only boolean
        // id handled below that also has a descriptor built in this class.
        if(useSelectFade == null) {
            useSelectFade = new BooleanOption("use_select_fade", 16827, INSTANCE, false, 410);
        }
        assert Checks.check(useSelectFade != null);
        return useSelectFade;
    }

    private static IntParameter maxParallelZones = null;
    public IntParameter getMaxParallelZones() {
        // The descriptor name "number_of_max_parallel_zones" differs from the getter name. It
        // passes 1 and shares the 389 flag with the name field, and it accepts the full int range.
        if(maxParallelZones == null) {
            maxParallelZones = new IntParameter("number_of_max_parallel_zones", 16836, INSTANCE, 1, 389, 0x80000000, 0x7fffffff);
            maxParallelZones.setProperty("not_engine", Boolean.valueOf(true));
        }
        assert Checks.check(maxParallelZones != null);
        return maxParallelZones;
    }

    private static InvokedEventProperty sliceAssignmentUpdated = null;
    public InvokedEventProperty getSliceAssignmentUpdated() {
        // An event whose return type is VoidType and whose parameter array is empty. It is the
        // only descriptor here given dont_send_to_slave as well as not_engine. Id 16900 also keys
        // setEventObject, createEvent and the event listener methods.
        if(sliceAssignmentUpdated == null) {
            sliceAssignmentUpdated = new InvokedEventProperty("slice_assignment_updated", 16900, INSTANCE, VoidType.get(), new ErrorMessageParam[0], false);
            sliceAssignmentUpdated.setProperty("not_engine", Boolean.valueOf(true));
            sliceAssignmentUpdated.setProperty("dont_send_to_slave", Boolean.valueOf(true));
        }
        assert Checks.check(sliceAssignmentUpdated != null);
        return sliceAssignmentUpdated;
    }

    private static InvokedActionProperty saveSlicedSampleAction = null;
    public InvokedActionProperty getSaveSlicedSampleAction() {
        if(saveSlicedSampleAction == null) {
            // Declares one StringType argument, file_name. invokeAction reads it as
            // list.get(0).toString(), so a null element throws NullPointerException. This is the
            // only action also marked per_engine.
            saveSlicedSampleAction = new InvokedActionProperty("save_sliced_sample", 15790, INSTANCE, VoidType.get(), new ErrorMessageParam[] {
                    new ErrorMessageParam("file_name", StringType.get())
                }, false);
            saveSlicedSampleAction.setProperty("not_engine", Boolean.valueOf(true));
            saveSlicedSampleAction.setProperty("per_engine", Boolean.valueOf(true));
        }
        assert Checks.check(saveSlicedSampleAction != null);
        return saveSlicedSampleAction;
    }

    private static InvokedActionProperty createAutomaticSplitsAction = null;
    public InvokedActionProperty getCreateAutomaticSplitsAction() {
        if(createAutomaticSplitsAction == null) {
            // Declares one BooleanType argument. invokeAction casts list.get(0) to Boolean and
            // unboxes it, so a non-Boolean element throws ClassCastException and a null element
            // throws NullPointerException.
            createAutomaticSplitsAction = new InvokedActionProperty("create_automatic_splits", 15721, INSTANCE, VoidType.get(), new ErrorMessageParam[] {
                    new ErrorMessageParam("remove_computed_edited_slices", BooleanType.get())
                }, false);
            createAutomaticSplitsAction.setProperty("not_engine", Boolean.valueOf(true));
        }
        assert Checks.check(createAutomaticSplitsAction != null);
        return createAutomaticSplitsAction;
    }

    private static InvokedActionProperty applyGlobalParametersAction = null;
    public InvokedActionProperty getApplyGlobalParametersAction() {
        if(applyGlobalParametersAction == null) {
            // Takes no arguments, so invokeAction ignores the list for id 15748.
            applyGlobalParametersAction = new InvokedActionProperty("apply_global_parameters_to_slices", 15748, INSTANCE, VoidType.get(), new ErrorMessageParam[0], false);
            applyGlobalParametersAction.setProperty("not_engine", Boolean.valueOf(true));
        }
        assert Checks.check(applyGlobalParametersAction != null);
        return applyGlobalParametersAction;
    }

    private static InvokedActionProperty insertManualSliceAction = null;
    public InvokedActionProperty getInsertManualSliceAction() {
        if(insertManualSliceAction == null) {
            // Declares one DoubleType argument, time. invokeAction unboxes it through a Double
            // cast, so an Integer in the list fails the cast instead of being widened.
            insertManualSliceAction = new InvokedActionProperty("insert_manual_slice", 15715, INSTANCE, VoidType.get(), new ErrorMessageParam[] {
                    new ErrorMessageParam("time", DoubleType.get())
                }, false);
            insertManualSliceAction.setProperty("not_engine", Boolean.valueOf(true));
        }
        assert Checks.check(insertManualSliceAction != null);
        return insertManualSliceAction;
    }

    private static InvokedActionProperty removeManualSliceAction = null;
    public InvokedActionProperty getRemoveManualSliceAction() {
        if(removeManualSliceAction == null) {
            // Its single argument uses SliceClass's reference type. invokeAction casts that
            // argument to Slice before calling removeManualSlice.
            removeManualSliceAction = new InvokedActionProperty("remove_manual_slice", 15716, INSTANCE, VoidType.get(), new ErrorMessageParam[] {
                    new ErrorMessageParam("slice", SliceClass.INSTANCE.getReferenceType())
                }, false);
            removeManualSliceAction.setProperty("not_engine", Boolean.valueOf(true));
        }
        assert Checks.check(removeManualSliceAction != null);
        return removeManualSliceAction;
    }

    private static InvokedActionProperty moveManualSliceAction = null;
    public InvokedActionProperty getMoveManualSliceAction() {
        if(moveManualSliceAction == null) {
            // Declares two arguments, slice and then time. invokeAction reads them at indexes 0
            // and 1 in that order, so a list with fewer than two elements throws
            // IndexOutOfBoundsException.
            moveManualSliceAction = new InvokedActionProperty("move_manual_slice", 15729, INSTANCE, VoidType.get(), new ErrorMessageParam[] {
                    new ErrorMessageParam("slice", SliceClass.INSTANCE.getReferenceType()), new ErrorMessageParam("time", DoubleType.get())
                }, false);
            moveManualSliceAction.setProperty("not_engine", Boolean.valueOf(true));
        }
        assert Checks.check(moveManualSliceAction != null);
        return moveManualSliceAction;
    }

    private static InvokedActionProperty beginLongChangesAction = null;
    public InvokedActionProperty getBeginLongChangesAction() {
        if(beginLongChangesAction == null) {
            // Takes one string argument, which invokeAction converts with toString before calling
            // beginLongChanges. The begin and end actions are separate ids, and this class does
            // not pair them itself.
            beginLongChangesAction = new InvokedActionProperty("begin_long_changes", 15730, INSTANCE, VoidType.get(), new ErrorMessageParam[] {
                    new ErrorMessageParam("name", StringType.get())
                }, false);
            beginLongChangesAction.setProperty("not_engine", Boolean.valueOf(true));
        }
        assert Checks.check(beginLongChangesAction != null);
        return beginLongChangesAction;
    }

    private static InvokedActionProperty endLongChangesAction = null;
    public InvokedActionProperty getEndLongChangesAction() {
        if(endLongChangesAction == null) {
            // Takes no arguments and maps to endLongChanges. Nothing in this class checks that a
            // matching begin action came first.
            endLongChangesAction = new InvokedActionProperty("end_long_changes", 15731, INSTANCE, VoidType.get(), new ErrorMessageParam[0], false);
            endLongChangesAction.setProperty("not_engine", Boolean.valueOf(true));
        }
        assert Checks.check(endLongChangesAction != null);
        return endLongChangesAction;
    }

    /**
     * Assigns resource fields directly instead of calling setters. Plain field assignment runs no
     * other code, so listeners registered through addIntListener are not called by this path. The
     * asserts are active only with assertions enabled. Unknown ids go to the superclass's
     * DataObject overload, which the cast selects explicitly.
     */
    protected void writeInt(SlicedSampleResource2 resource, int id, int value) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            // Because the call goes through super, it reaches the superclass method and not the
            // DataObject bridge override of this class, so it cannot loop back into this switch.
            super.writeInt((DataObject) resource, id, value);
            break;

        case 15291: 
            // The byte cast keeps only the low eight bits. For example, 60 stays 60, while 200
            // becomes -56 and 256 becomes 0.
            resource.slicingStartKey = (byte)value;
            break;

        case 15745: 
            resource.activeSlicesStartIndex = value;
            break;

        case 15746: 
            resource.activeSlicesEndIndex = value;
            break;

        case 15286: 
            // This is also narrowed to a byte. Values from 2 to 64 survive unchanged, but 300
            // would be stored as 44.
            resource.slicingSplitCount = (byte)value;
            break;

        case 15738: 
            // Uses the same byte narrowing as the slicing start key. 127 is the largest value that
            // keeps its sign.
            resource.rootKey = (byte)value;
            break;

        case 16836: 
            // Like the two active-slice indexes, this id is stored as a full int with no
            // narrowing.
            resource.maxParallelZones = value;
            break;
        }
    }

    /**
     * Stores the given reference as is, including null. Id 15785 is handled here, so the name
     * field is written directly even though updateString has no case for it.
     */
    protected void writeString(SlicedSampleResource2 resource, int id, String s) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            // Without an explicit cast, overload resolution picks the superclass method that
            // accepts a SlicedSampleResource2 argument. Because the call goes through super, it
            // does not dispatch back into the bridge overrides of this class.
            super.writeString(resource, id, s);
            break;

        case 15785:
            resource.name = s;
            break;

        case 15786:
            resource.category = s;
            break;

        case 15787:
            resource.creator = s;
            break;

        case 15788:
            resource.keywords = s;
            break;

        case 15789:
            resource.description = s;
            break;
        }
    }

    /**
     * Covers eleven boolean ids, in ascending order. Each case stores the flag into a same-named
     * resource field, and only 16827 corresponds to a descriptor built by this class.
     */
    protected void writeBoolean(SlicedSampleResource2 resource, int id, boolean flag) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.writeBoolean(resource, id, flag);
            break;

        case 16582:
            resource.useAnalyzedRootF0 = flag;
            break;

        case 16583:
            resource.useAnalyzedBpm = flag;
            break;

        case 16584:
            resource.analyzedBpmAvailable = flag;
            break;

        case 16585:
            resource.analyzedOnsetsAvailable = flag;
            break;

        case 16586:
            resource.analyzedRootF0Available = flag;
            break;

        case 16827:
            resource.useSelectFade = flag;
            break;

        case 17088:
            resource.ensureAnalyzedBpmAvailable = flag;
            break;

        case 17089:
            resource.ensureAnalyzedOnsetsAvailable = flag;
            break;

        case 17090:
            resource.ensureAnalyzedRootF0Available = flag;
            break;

        case 17143:
            resource.ensureAnalyzedAmplitudeEnvelopeAvailable = flag;
            break;

        case 17147:
            resource.analyzedAmplitudeEnvelopeAvailable = flag;
            break;
        }
    }

    /**
     * Twelve double ids are stored straight into fields. For three of them the field name differs
     * from the descriptor name: 15280 goes to gain, 15736 to keyTrack and 15739 to tuning.
     */
    protected void writeDouble(SlicedSampleResource2 resource, int id, double d) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.writeDouble(resource, id, d);
            break;

        case 15280:
            resource.gain = d;
            break;

        case 15285:
            resource.slicingOnsetSensitivity = d;
            break;

        case 15292:
            resource.slicingSampleStart = d;
            break;

        case 15293:
            resource.slicingSampleEnd = d;
            break;

        case 15736:
            resource.keyTrack = d;
            break;

        case 15739:
            resource.tuning = d;
            break;

        case 16520:
            // Id 16520 is also handled by getDouble, setDouble, updateDouble and the double
            // listeners, so it behaves like the other doubles in every dispatch method.
            resource.manualBpm = d;
            break;

        case 16591:
            resource.analyzedBpm = d;
            break;

        case 17172:
            resource.slicingPitchSegmentSensitivity = d;
            break;

        case 17274:
            resource.originalLoopStart = d;
            break;

        case 17275:
            resource.originalLoopEnd = d;
            break;

        case 17276:
            resource.originalLoopCrossfadeLength = d;
            break;
        }
    }

    /**
     * Stores the caller's List object itself, not a copy, so later changes the caller makes to
     * that list are seen through the resource field.
     */
    protected void writeList(SlicedSampleResource2 resource, int id, List list) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.writeList(resource, id, list);
            break;

        case 15273:
            resource.slices = list;
            break;

        case 17328:
            resource.editedSlicePositions = list;
            break;
        }
    }

    /**
     * Reads go through resource getters rather than fields, unlike writeInt. Id 14 returns
     * getIndex, an id that has no descriptor built in this class.
     */
    public int getInt(SlicedSampleResource2 resource, int id) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            return super.getInt(resource, id);

        case 14:
            return resource.getIndex();

        case 15286:
            return resource.getSlicingSplitCount();

        case 15291:
            return resource.getSlicingStartKey();

        case 15745:
            return resource.getActiveSlicesStartIndex();

        case 15746:
            return resource.getActiveSlicesEndIndex();

        case 15738:
            return resource.getRootKey();

        case 16836:
            return resource.getMaxParallelZones();
        }
    }

    /**
     * Case labels are matched by value, so the order of 17276 before 17275 has no effect. Id 16591
     * is readable here, and writeDouble and setDouble also accept it.
     */
    public double getDouble(SlicedSampleResource2 resource, int id) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            return super.getDouble(resource, id);

        case 15280:
            return resource.getGainDb();

        case 15285:
            return resource.getSlicingOnsetSensitivity();

        case 15292:
            return resource.getSlicingSampleStart();

        case 15293:
            return resource.getSlicingSampleEnd();

        case 15736:
            return resource.getKeytrack();

        case 15739:
            return resource.getFineTune();

        case 16520:
            return resource.getManualBpm();

        case 16591:
            return resource.getAnalyzedBpm();

        case 17172:
            return resource.getSlicingPitchSegmentSensitivity();

        case 17274:
            return resource.getOriginalLoopStart();

        case 17276:
            return resource.getOriginalLoopCrossfadeLength();
            
        case 17275:
            return resource.getOriginalLoopEnd();
        }
    }

    /**
     * Keywords are read through getKeywordText, while they are written through setKeywords and
     * updateKeywords. Getter and setter names do not match for this field.
     */
    public String getString(SlicedSampleResource2 resource, int id) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            return super.getString(resource, id);

        case 15785:
            return resource.getName();

        case 15786:
            return resource.getCategory();

        case 15787:
            return resource.getCreator();

        case 15788:
            return resource.getKeywordText();

        case 15789:
            return resource.getDescription();
        }
    }

    /**
     * The eleven ids here match writeBoolean's set. Each one reads through an is-prefixed resource
     * getter.
     */
    public boolean getBoolean(SlicedSampleResource2 resource, int id) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            return super.getBoolean(resource, id);

        case 16583:
            return resource.isUseAnalyzedBpm();

        case 16584:
            return resource.isAnalyzedBpmAvailable();

        case 16585:
            return resource.isAnalyzedOnsetsAvailable();

        case 16586:
            return resource.isAnalyzedRootF0Available();

        case 16582:
            return resource.isUseAnalyzedRootF0();

        case 16827:
            return resource.isUseSelectFade();

        case 17088:
            return resource.isEnsureAnalyzedBpmAvailable();

        case 17089:
            return resource.isEnsureAnalyzedOnsetsAvailable();

        case 17090:
            return resource.isEnsureAnalyzedRootF0Available();

        case 17143:
            return resource.isEnsureAnalyzedAmplitudeEnvelopeAvailable();

        case 17147:
            return resource.isAnalyzedAmplitudeEnvelopeAvailable();
        }
    }

    /**
     * This is the update path, separate from set and write. It calls update methods on the
     * resource, whose differences from the set methods lie in SlicedSampleResource2. Id 16836 has
     * no case here, so updating max parallel zones is handled by super.updateInt.
     */
    public void updateInt(SlicedSampleResource2 resource, int id, int value) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.updateInt(resource, id, value);
            break;

        case 15291:
            resource.updateSlicingStartKey(value);
            break;

        case 15738:
            resource.updateRootKey(value);
            break;

        case 15745:
            resource.updateActiveSlicesStartIndex(value);
            break;

        case 15746:
            resource.updateActiveSlicesEndIndex(value);
            break;

        case 15286:
            resource.updateSlicingSplitCount(value);
            break;
        }
    }

    /**
     * Four string ids are handled. Id 15785 (name) is not among them and reaches
     * super.updateString.
     */
    public void updateString(SlicedSampleResource2 resource, int id, String s) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.updateString(resource, id, s);
            break;

        case 15786:
            resource.updateCategory(s);
            break;

        case 15787:
            resource.updateCreator(s);
            break;

        case 15788:
            resource.updateKeywords(s);
            break;

        case 15789:
            resource.updateDescription(s);
            break;
        }
    }

    /**
     * Mixes two kinds of resource methods. use select fade goes through updateUseSelectFade, while
     * the analysis-related ids go to set...Internal methods. Ids 16584, 16585, 16586 and 17147
     * have no case here and fall to the superclass.
     */
    public void updateBoolean(SlicedSampleResource2 resource, int id, boolean flag) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.updateBoolean(resource, id, flag);
            break;

        case 16583:
            resource.setUseAnalyzedBpmInternal(flag);
            break;

        case 16582:
            resource.setUseAnalyzedRootF0Internal(flag);
            break;

        case 16827:
            resource.updateUseSelectFade(flag);
            break;

        case 17088:
            resource.setEnsureAnalyzedBpmAvailableInternal(flag);
            break;

        case 17089:
            resource.setEnsureAnalyzedOnsetsAvailableInternal(flag);
            break;

        case 17090:
            resource.setEnsureAnalyzedRootF0AvailableInternal(flag);
            break;

        case 17143:
            resource.setEnsureAnalyzedAmplitudeEnvelopeAvailableInternal(flag);
            break;
        }
    }

    /**
     * Covers the same six int ids as getInt apart from 14. It calls public setters, whereas
     * writeInt assigns fields.
     */
    public void setInt(SlicedSampleResource2 resource, int id, int value) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.setInt(resource, id, value);
            break;

        case 15286:
            resource.setSlicingSplitCount(value);
            break;

        case 15291:
            resource.setSlicingStartKey(value);
            break;

        case 15738:
            resource.setRootKey(value);
            break;

        case 15745:
            resource.setActiveSlicesStartIndex(value);
            break;

        case 15746:
            resource.setActiveSlicesEndIndex(value);
            break;

        case 16836:
            resource.setMaxParallelZones(value);
            break;
        }
    }

    /**
     * The case order does not follow id order, but a switch matches by value, so each id still
     * reaches its own setter.
     */
    public void setString(SlicedSampleResource2 resource, int id, String s) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.setString(resource, id, s);
            break;

        case 15785:
            resource.setName(s);
            break;

        case 15787:
            resource.setCreator(s);
            break;

        case 15786:
            resource.setCategory(s);
            break;

        case 15788:
            resource.setKeywords(s);
            break;

        case 15789:
            resource.setDescription(s);
            break;
        }
    }

    /**
     * Id 16520 routes to setManualBpmInternal rather than an update method. Id 16591 is accepted
     * by setDouble but has no case here, so it reaches super.updateDouble.
     */
    public void updateDouble(SlicedSampleResource2 resource, int id, double d) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.updateDouble(resource, id, d);
            break;

        case 15280:
            resource.updateGainDb(d);
            break;

        case 15285:
            resource.updateSlicingOnsetSensitivity(d);
            break;

        case 15292:
            resource.updateSlicingSampleStart(d);
            break;

        case 15293:
            resource.updateSlicingSampleEnd(d);
            break;

        case 15739:
            resource.updateFineTune(d);
            break;

        case 15736:
            resource.updateKeytrack(d);
            break;

        case 16520:
            resource.setManualBpmInternal(d);
            break;

        case 17274:
            resource.updateOriginalLoopStart(d);
            break;

        case 17275:
            resource.updateOriginalLoopEnd(d);
            break;

        case 17172:
            resource.updateSlicingPitchSegmentSensitivity(d);
            break;

        case 17276:
            resource.updateOriginalLoopCrossfadeLength(d);
            break;
        }
    }

    /**
     * Arguments are read by position from the list, so callers must supply them in declaration
     * order. An action without parameters ignores the list. Every handled case returns null. Ids
     * 17092, 2050 and 2049 are handled here although no action descriptor for them is built in
     * this class.
     */
    public Object invokeAction(SlicedSampleResource2 resource, int id, List list) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            return super.invokeAction(resource, id, list);

        case 15716:
            resource.removeManualSlice((Slice) list.get(0));
            return null;

        case 15721:
            resource.createAutomaticSplits(((Boolean)list.get(0)).booleanValue());
            return null;

        case 17092:
            resource.refresh();
            return null;
        case 2050:
            resource.executeCommand();
            return null;

        case 2049:
            // toString is used instead of a cast, so any non-null object is accepted as the
            // command text, for example an Integer 5 becomes "5".
            resource.executeTextCommand(list.get(0).toString());
            return null;

        case 15715:
            resource.insertManualSlice(((Double)list.get(0)).doubleValue());
            return null;

        case 15731:
            resource.endLongChanges();
            return null;

        case 15729:
            // Reads the slice from index 0 and the time from index 1, matching the order of the
            // move action's declared arguments.
            resource.moveManualSlice((Slice) list.get(0), ((Double)list.get(1)).doubleValue());
            return null;

        case 15730:
            resource.beginLongChanges(list.get(0).toString());
            return null;

        case 15790:
            resource.saveSlicedSample(list.get(0).toString());
            return null;

        case 15748:
            resource.applyGlobalParametersToSlices();
            return null;
        }
    }

    /**
     * For id 16900 the object must be a SliceAssignmentUpdatedEvent, or the cast throws
     * ClassCastException. The assert rejects null only when assertions are enabled.
     */
    protected void setEventObject(SlicedSampleResource2 resource, int id, Object event) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        assert Checks.check(event != null);
        switch(id) {
        default:
            super.setEventObject(resource, id, event);
            break;

        case 16900: 
            resource.setSliceAssignmentUpdatedEvent((SliceAssignmentUpdatedEvent) event);
            break;
        }
    }

    /**
     * Unlike the other dispatch methods, the default branch returns null instead of calling super.
     * Each handled id builds a new event bound to the resource on every call, and args is never
     * read.
     */
    protected Object createEvent(SlicedSampleResource2 resource, int id, Object[] args) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            return null;

        case 16514: 
            return new SampleAnalysisEvent(resource);

        case 16523: 
            return new SampleWaveformEvent(resource);

        case 16900: 
            return new SliceAssignmentUpdatedEvent(resource);
        }
    }

    /**
     * Handles three event ids, 16900, 16514 and 16523, and sends each to its own resource listener
     * list. Other ids go to the superclass.
     */
    protected void addEventListener(SlicedSampleResource2 resource, int id, ValueListener listener) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.addEventListener(resource, id, listener);
            break;

        case 16900: 
            resource.addSliceAssignmentUpdatedListener(listener);
            break;

        case 16514: 
            resource.addSampleAnalysisUpdatedListener(listener);
            break;

        case 16523: 
            resource.addSampleWaveformUpdatedListener(listener);
            break;
        }
    }

    /**
     * Mirrors addEventListener id for id, so a listener added under one id must be removed under
     * the same id.
     */
    protected void removeEventListener(SlicedSampleResource2 resource, int id, ValueListener listener) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.removeEventListener(resource, id, listener);
            break;

        case 16900: 
            resource.removeSliceAssignmentUpdatedListener(listener);
            break;

        case 16514: 
            resource.removeSampleAnalysisUpdatedListener(listener);
            break;

        case 16523: 
            resource.removeSampleWaveformUpdatedListener(listener);
            break;
        }
    }

    /**
     * Registers listeners for the same six ids that setInt handles. Id 14, which is readable
     * through getInt, goes to the superclass here.
     */
    public void addIntListener(SlicedSampleResource2 resource, int id, ValueListener listener) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.addIntListener(resource, id, listener);
            break;

        case 15286:
            resource.addSlicingSplitCountListener(listener);
            break;

        case 15291:
            resource.addSlicingStartKeyListener(listener);
            break;

        case 15738:
            resource.addRootKeyListener(listener);
            break;

        case 15745:
            resource.addActiveSlicesStartIndexListener(listener);
            break;

        case 15746:
            resource.addActiveSlicesEndIndexListener(listener);
            break;

        case 16836:
            resource.addMaxParallelZonesListener(listener);
            break;
        }
    }

    /**
     * Handles the same six ids as addIntListener, with each routed to the matching remove method.
     */
    public void removeIntListener(SlicedSampleResource2 resource, int id, ValueListener listener) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.removeIntListener(resource, id, listener);
            break;

        case 15286:
            resource.removeSlicingSplitCountListener(listener);
            break;

        case 15291:
            resource.removeSlicingStartKeyListener(listener);
            break;

        case 15738:
            resource.removeRootKeyListener(listener);
            break;

        case 15745:
            resource.removeActiveSlicesStartIndexListener(listener);
            break;

        case 15746:
            resource.removeActiveSlicesEndIndexListener(listener);
            break;

        case 16836:
            resource.removeMaxParallelZonesListener(listener);
            break;
        }
    }

    /**
     * Most ids call a public setter, but 16591 calls setAnalyzedBpmInternal. setDouble is the only
     * path here besides writeDouble that changes the analyzed value.
     */
    public void setDouble(SlicedSampleResource2 resource, int id, double d) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.setDouble(resource, id, d);
            break;

        case 15280:
            resource.setGainDb(d);
            break;

        case 15285:
            resource.setSlicingOnsetSensitivity(d);
            break;

        case 15292:
            resource.setSlicingSampleStart(d);
            break;

        case 15293:
            resource.setSlicingSampleEnd(d);
            break;

        case 15736:
            resource.setKeytrack(d);
            break;

        case 15739:
            resource.setFineTune(d);
            break;

        case 16520:
            resource.setManualBpm(d);
            break;

        case 16591:
            resource.setAnalyzedBpmInternal(d);
            break;

        case 17172:
            resource.setSlicingPitchSegmentSensitivity(d);
            break;

        case 17274:
            resource.setOriginalLoopStart(d);
            break;

        case 17275:
            resource.setOriginalLoopEnd(d);
            break;

        case 17276:
            resource.setOriginalLoopCrossfadeLength(d);
            break;
        }
    }

    /**
     * The twelve ids are the same set that getDouble reads, so every readable double can also be
     * observed.
     */
    public void addDoubleListener(SlicedSampleResource2 resource, int id, ValueListener listener) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.addDoubleListener(resource, id, listener);
            break;

        case 15280:
            resource.addGainDbListener(listener);
            break;

        case 15285:
            resource.addSlicingOnsetSensitivityListener(listener);
            break;

        case 15292:
            resource.addSlicingSampleStartListener(listener);
            break;

        case 15293:
            resource.addSlicingSampleEndListener(listener);
            break;

        case 15736:
            resource.addKeytrackListener(listener);
            break;

        case 15739:
            resource.addFineTuneListener(listener);
            break;

        case 16520:
            resource.addManualBpmListener(listener);
            break;

        case 16591:
            resource.addAnalyzedBpmListener(listener);
            break;

        case 17172:
            resource.addSlicingPitchSegmentSensitivityListener(listener);
            break;

        case 17274:
            resource.addOriginalLoopStartListener(listener);
            break;

        case 17275:
            resource.addOriginalLoopEndListener(listener);
            break;

        case 17276:
            resource.addOriginalLoopCrossfadeLengthListener(listener);
            break;
        }
    }

    /**
     * Matches addDoubleListener one to one, across all twelve ids.
     */
    public void removeDoubleListener(SlicedSampleResource2 resource, int id, ValueListener listener) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.removeDoubleListener(resource, id, listener);
            break;

        case 15280:
            resource.removeGainDbListener(listener);
            break;

        case 15285:
            resource.removeSlicingOnsetSensitivityListener(listener);
            break;

        case 15292:
            resource.removeSlicingSampleStartListener(listener);
            break;

        case 15293:
            resource.removeSlicingSampleEndListener(listener);
            break;

        case 15736:
            resource.removeKeytrackListener(listener);
            break;

        case 15739:
            resource.removeFineTuneListener(listener);
            break;

        case 16520:
            resource.removeManualBpmListener(listener);
            break;

        case 16591:
            resource.removeAnalyzedBpmListener(listener);
            break;

        case 17172:
            resource.removeSlicingPitchSegmentSensitivityListener(listener);
            break;

        case 17274:
            resource.removeOriginalLoopStartListener(listener);
            break;

        case 17275:
            resource.removeOriginalLoopEndListener(listener);
            break;

        case 17276:
            resource.removeOriginalLoopCrossfadeLengthListener(listener);
            break;
        }
    }

    /**
     * Ids 16584, 16585, 16586 and 17147 route to ...Internal setters. The remaining seven call
     * public setters, which differs from updateBoolean's routing.
     */
    public void setBoolean(SlicedSampleResource2 resource, int id, boolean flag) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.setBoolean(resource, id, flag);
            break;

        case 16582:
            resource.setUseAnalyzedRootF0(flag);
            break;

        case 16583:
            resource.setUseAnalyzedBpm(flag);
            break;

        case 16584:
            resource.setAnalyzedBpmAvailableInternal(flag);
            break;

        case 16585:
            resource.setAnalyzedOnsetsAvailableInternal(flag);
            break;

        case 16586:
            resource.setAnalyzedRootF0AvailableInternal(flag);
            break;

        case 16827:
            resource.setUseSelectFade(flag);
            break;

        case 17088:
            resource.setEnsureAnalyzedBpmAvailable(flag);
            break;

        case 17089:
            resource.setEnsureAnalyzedOnsetsAvailable(flag);
            break;

        case 17090:
            resource.setEnsureAnalyzedRootF0Available(flag);
            break;

        case 17143:
            resource.setEnsureAnalyzedAmplitudeEnvelopeAvailable(flag);
            break;

        case 17147:
            resource.setAnalyzedAmplitudeEnvelopeAvailableInternal(flag);
            break;
        }
    }

    /**
     * Covers all eleven boolean ids, including the four that updateBoolean leaves to the
     * superclass.
     */
    public void addBooleanListener(SlicedSampleResource2 resource, int id, ValueListener listener) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.addBooleanListener(resource, id, listener);
            break;

        case 16582:
            resource.addUseAnalyzedRootF0Listener(listener);
            break;

        case 16583:
            resource.addUseAnalyzedBpmListener(listener);
            break;

        case 16584:
            resource.addAnalyzedBpmAvailableListener(listener);
            break;

        case 16585:
            resource.addAnalyzedOnsetsAvailableListener(listener);
            break;

        case 16586:
            resource.addAnalyzedRootF0AvailableListener(listener);
            break;

        case 16827:
            resource.addUseSelectFadeListener(listener);
            break;

        case 17088:
            resource.addEnsureAnalyzedBpmAvailableListener(listener);
            break;

        case 17089:
            resource.addEnsureAnalyzedOnsetsAvailableListener(listener);
            break;

        case 17090:
            resource.addEnsureAnalyzedRootF0AvailableListener(listener);
            break;

        case 17143:
            resource.addEnsureAnalyzedAmplitudeEnvelopeAvailableListener(listener);
            break;

        case 17147:
            resource.addAnalyzedAmplitudeEnvelopeAvailableListener(listener);
            break;
        }
    }

    /**
     * The removal counterpart of addBooleanListener, with the same eleven ids.
     */
    public void removeBooleanListener(SlicedSampleResource2 resource, int id, ValueListener listener) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.removeBooleanListener(resource, id, listener);
            break;

        case 16582:
            resource.removeUseAnalyzedRootF0Listener(listener);
            break;

        case 16583:
            resource.removeUseAnalyzedBpmListener(listener);
            break;

        case 16584:
            resource.removeAnalyzedBpmAvailableListener(listener);
            break;

        case 16585:
            resource.removeAnalyzedOnsetsAvailableListener(listener);
            break;

        case 16586:
            resource.removeAnalyzedRootF0AvailableListener(listener);
            break;

        case 16827:
            resource.removeUseSelectFadeListener(listener);
            break;

        case 17088:
            resource.removeEnsureAnalyzedBpmAvailableListener(listener);
            break;

        case 17089:
            resource.removeEnsureAnalyzedOnsetsAvailableListener(listener);
            break;

        case 17090:
            resource.removeEnsureAnalyzedRootF0AvailableListener(listener);
            break;

        case 17143:
            resource.removeEnsureAnalyzedAmplitudeEnvelopeAvailableListener(listener);
            break;

        case 17147:
            resource.removeAnalyzedAmplitudeEnvelopeAvailableListener(listener);
            break;
        }
    }

    /**
     * All five string ids are observable here, including name, which updateString does not handle.
     */
    public void addStringListener(SlicedSampleResource2 resource, int id, ValueListener listener) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.addStringListener(resource, id, listener);
            break;

        case 15785:
            resource.addNameListener(listener);
            break;

        case 15786:
            resource.addCategoryListener(listener);
            break;

        case 15787:
            resource.addCreatorListener(listener);
            break;

        case 15788:
            resource.addKeywordsListener(listener);
            break;

        case 15789:
            resource.addDescriptionListener(listener);
            break;
        }
    }

    /**
     * Removes from the same five per-field listener sets that addStringListener fills.
     */
    public void removeStringListener(SlicedSampleResource2 resource, int id, ValueListener listener) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.removeStringListener(resource, id, listener);
            break;

        case 15785:
            resource.removeNameListener(listener);
            break;

        case 15786:
            resource.removeCategoryListener(listener);
            break;

        case 15787:
            resource.removeCreatorListener(listener);
            break;

        case 15788:
            resource.removeKeywordsListener(listener);
            break;

        case 15789:
            resource.removeDescriptionListener(listener);
            break;
        }
    }

    /**
     * Each case casts to the concrete enum type, so a value of another EnumValue subtype throws
     * ClassCastException, while null passes the cast and is stored.
     */
    protected void writeEnum(SlicedSampleResource2 resource, int id, EnumValue value) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.writeEnum(resource, id, value);
            break;

        case 15284:
            resource.slicingMode = (SlicingMode) value;
            break;

        case 15295:
            resource.slicingSplitRate = (SplitRate) value;
            break;

        case 15737:
            resource.sliceAssignmentMode = (SliceAssignmentMode) value;
            break;

        case 16061:
            resource.slicingSliceDurationMode = (SliceDuration) value;
            break;

        case 17277:
            resource.originalLoopMode = (LoopMode) value;
            break;

        case 17278:
            resource.originalLoopExitMode = (LoopExitMode) value;
            break;
        }
    }

    /**
     * Returns the resource's current value for each of the six enum ids. Other ids are handled by
     * the superclass.
     */
    public EnumValue getEnum(SlicedSampleResource2 resource, int id) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            return super.getEnum(resource, id);

        case 15284:
            return resource.getSlicingMode();

        case 15295:
            return resource.getSlicingSplitRate();

        case 15737:
            return resource.getSliceAssignmentMode();

        case 16061:
            return resource.getSlicingSliceDurationMode();

        case 17277:
            return resource.getOriginalLoopMode();

        case 17278:
            return resource.getOriginalLoopExitMode();
        }
    }

    /**
     * Uses the same six ids and casts as writeEnum, but calls update methods instead of assigning
     * fields.
     */
    public void updateEnum(SlicedSampleResource2 resource, int id, EnumValue value) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.updateEnum(resource, id, value);
            break;

        case 15284:
            resource.updateSlicingMode((SlicingMode) value);
            break;

        case 15295:
            resource.updateSlicingSplitRate((SplitRate) value);
            break;

        case 15737:
            resource.updateSliceAssignmentMode((SliceAssignmentMode) value);
            break;

        case 16061:
            resource.updateSlicingSliceDurationMode((SliceDuration) value);
            break;

        case 17277:
            resource.updateOriginalLoopMode((LoopMode) value);
            break;

        case 17278:
            resource.updateOriginalLoopExitMode((LoopExitMode) value);
            break;
        }
    }

    /**
     * Casts in the same way as updateEnum, then calls the public setters.
     */
    public void setEnum(SlicedSampleResource2 resource, int id, EnumValue value) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.setEnum(resource, id, value);
            break;

        case 15284:
            resource.setSlicingMode((SlicingMode) value);
            break;

        case 15295:
            resource.setSlicingSplitRate((SplitRate) value);
            break;

        case 15737:
            resource.setSliceAssignmentMode((SliceAssignmentMode) value);
            break;

        case 16061:
            resource.setSlicingSliceDurationMode((SliceDuration) value);
            break;

        case 17277:
            resource.setOriginalLoopMode((LoopMode) value);
            break;

        case 17278:
            resource.setOriginalLoopExitMode((LoopExitMode) value);
            break;
        }
    }

    /**
     * Every enum id readable through getEnum can be observed through these six cases.
     */
    public void addEnumListener(SlicedSampleResource2 resource, int id, ValueListener listener) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.addEnumListener(resource, id, listener);
            break;

        case 15284:
            resource.addSlicingModeListener(listener);
            break;

        case 15295:
            resource.addSlicingSplitRateListener(listener);
            break;

        case 15737:
            resource.addSliceAssignmentModeListener(listener);
            break;

        case 16061:
            resource.addSlicingSliceDurationModeListener(listener);
            break;

        case 17277:
            resource.addOriginalLoopModeListener(listener);
            break;

        case 17278:
            resource.addOriginalLoopExitModeListener(listener);
            break;
        }
    }

    /**
     * Removes listeners for the same six ids that addEnumListener registers.
     */
    public void removeEnumListener(SlicedSampleResource2 resource, int id, ValueListener listener) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.removeEnumListener(resource, id, listener);
            break;

        case 15284:
            resource.removeSlicingModeListener(listener);
            break;

        case 15295:
            resource.removeSlicingSplitRateListener(listener);
            break;

        case 15737:
            resource.removeSliceAssignmentModeListener(listener);
            break;

        case 16061:
            resource.removeSlicingSliceDurationModeListener(listener);
            break;

        case 17277:
            resource.removeOriginalLoopModeListener(listener);
            break;

        case 17278:
            resource.removeOriginalLoopExitModeListener(listener);
            break;
        }
    }

    /**
     * Returns whatever object the resource getter hands back. Whether it is a live list or a copy
     * is decided in SlicedSampleResource2.
     */
    public List getList(SlicedSampleResource2 resource, int id) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            return super.getList(resource, id);

        case 15273:
            return resource.getSlices();

        case 17328:
            return resource.getEditedSlicePositions();
        }
    }

    /**
     * Asks the resource for a count instead of calling getList(...).size(), so no list object is
     * needed just to learn the size.
     */
    public int getListSize(SlicedSampleResource2 resource, int id) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            return super.getListSize(resource, id);

        case 15273:
            return resource.getSliceCount();

        case 17328:
            return resource.getEditedSlicePositionCount();
        }
    }

    /**
     * The assert checks only the lower bound, and only when assertions are enabled. An index at or
     * past the size is left for getSlice or getEditedSlicePosition to handle.
     */
    public DataObject getListElement(SlicedSampleResource2 resource, int id, int index) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        assert Checks.check(index >= 0);
        switch(id) {
        default:
            return super.getListElement(resource, id, index);

        case 15273:
            return resource.getSlice(index);

        case 17328:
            return resource.getEditedSlicePosition(index);
        }
    }

    /**
     * For 17328 the element is cast first to EditedSlicePosition and then to EditedPositionsValue.
     * Both casts must succeed, or a ClassCastException is thrown before the lookup.
     */
    public int indexOfListElement(SlicedSampleResource2 resource, int id, DataObject element) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        assert Checks.check(element != null);
        switch(id) {
        default:
            return super.indexOfListElement(resource, id, element);

        case 15273:
            return resource.indexOfSlice((Slice) element);

        case 17328:
            return resource.indexOfEditedSlicePosition((EditedPositionsValue) (EditedSlicePosition) element);
        }
    }

    /**
     * Uses return instead of break, which has the same effect because nothing follows the switch.
     */
    protected void addListElement(SlicedSampleResource2 resource, int id, DataObject element, int index) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        assert Checks.check(element != null);
        assert Checks.check(index >= 0);
        switch(id) {
        default:
            super.addListElement(resource, id, element, index);
            return;

        case 15273:
            resource.addSlice((Slice) element, index);
            return;

        case 17328:
            resource.addEditedSlicePosition((EditedSlicePosition) element, index);
            return;
        }
    }

    /**
     * The boolean is passed through unchanged to insertSlice or insertEditedSlicePosition, which
     * decide what it means.
     */
    protected void insertListElement(SlicedSampleResource2 resource, int id, DataObject element, int index, boolean flag) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        assert Checks.check(element != null);
        assert Checks.check(index >= 0);
        switch(id) {
        default:
            super.insertListElement(resource, id, element, index, flag);
            return;

        case 15273:
            resource.insertSlice((Slice) element, index, flag);
            return;

        case 17328:
            resource.insertEditedSlicePosition((EditedSlicePosition) element, index, flag);
            return;
        }
    }

    /**
     * Clears through resource methods rather than replacing the list reference as writeList does.
     */
    protected void clearList(SlicedSampleResource2 resource, int id) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        switch(id) {
        default:
            super.clearList(resource, id);
            return;

        case 15273:
            resource.clearSlices();
            return;

        case 17328:
            resource.clearEditedSlicePositions();
            return;
        }
    }

    /**
     * Asserts a non-null observer, then registers it on the per-list observer set chosen by the
     * id.
     */
    protected void addListListener(SlicedSampleResource2 resource, int id, ListObserver observer) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        assert Checks.check(observer != null);
        switch(id) {
        default:
            super.addListListener(resource, id, observer);
            return;

        case 15273:
            resource.addSlicesListener(observer);
            return;

        case 17328:
            resource.addEditedSlicePositionsListener(observer);
            return;
        }
    }

    /**
     * Mirrors addListListener, so an observer must be removed under the id it was added with.
     */
    protected void removeListListener(SlicedSampleResource2 resource, int id, ListObserver observer) {
        assert Checks.check(resource != null);
        assert Checks.check(id != 0);
        assert Checks.check(observer != null);
        switch(id) {
        default:
            super.removeListListener(resource, id, observer);
            return;

        case 15273:
            resource.removeSlicesListener(observer);
            return;

        case 17328:
            resource.removeEditedSlicePositionsListener(observer);
            return;
        }
    }

    /**
     * From here on, each override accepts a wider type, casts to SlicedSampleResource2 and calls
     * the typed overload. After the cast the argument's static type selects that overload, not
     * this one, so the calls do not recurse. Passing an object of another class throws
     * ClassCastException.
     */
    @Override
    protected void removeEventListener(ResourceObject object, int id, ValueListener listener) {
        removeEventListener((SlicedSampleResource2) object, id, listener);
    }

    @Override
    protected void addEventListener(ResourceObject object, int id, ValueListener listener) {
        addEventListener((SlicedSampleResource2) object, id, listener);
    }

    @Override
    protected void setEventObject(ResourceObject object, int id, Object event) {
        setEventObject((SlicedSampleResource2) object, id, event);
    }

    @Override
    protected Object createEvent(ResourceObject object, int id, Object[] args) {
        return createEvent((SlicedSampleResource2) object, id, args);
    }

    /**
     * One of three action entry points, together with performAction and runAction, that all reach
     * the same invokeAction switch.
     */
    @Override
    public Object invokeAction(ResourceObject object, int id, List list) {
        return invokeAction((SlicedSampleResource2) object, id, list);
    }

    @Override
    public void removeBooleanListener(ResourceObject object, int id, ValueListener listener) {
        removeBooleanListener((SlicedSampleResource2) object, id, listener);
    }

    @Override
    public void addBooleanListener(ResourceObject object, int id, ValueListener listener) {
        addBooleanListener((SlicedSampleResource2) object, id, listener);
    }

    /**
     * ResourceObject callers reach the same typed boolean methods as StructuredObject callers
     * below. Both routes end in one switch per operation.
     */
    @Override
    public void setBoolean(ResourceObject object, int id, boolean flag) {
        setBoolean((SlicedSampleResource2) object, id, flag);
    }

    @Override
    public void updateBoolean(ResourceObject object, int id, boolean flag) {
        updateBoolean((SlicedSampleResource2) object, id, flag);
    }

    @Override
    public boolean getBoolean(ResourceObject object, int id) {
        return getBoolean((SlicedSampleResource2) object, id);
    }

    @Override
    protected void writeBoolean(ResourceObject object, int id, boolean flag) {
        writeBoolean((SlicedSampleResource2) object, id, flag);
    }

    @Override
    public void removeDoubleListener(ResourceObject object, int id, ValueListener listener) {
        removeDoubleListener((SlicedSampleResource2) object, id, listener);
    }

    @Override
    public void addDoubleListener(ResourceObject object, int id, ValueListener listener) {
        addDoubleListener((SlicedSampleResource2) object, id, listener);
    }

    /**
     * The double bridges for ResourceObject pair with the ...DoubleValue bridges for
     * StructuredObject, and both reach the typed double methods.
     */
    @Override
    public void setDouble(ResourceObject object, int id, double d) {
        setDouble((SlicedSampleResource2) object, id, d);
    }

    @Override
    public void updateDouble(ResourceObject object, int id, double d) {
        updateDouble((SlicedSampleResource2) object, id, d);
    }

    @Override
    public double getDouble(ResourceObject object, int id) {
        return getDouble((SlicedSampleResource2) object, id);
    }

    @Override
    protected void writeDouble(ResourceObject object, int id, double d) {
        writeDouble((SlicedSampleResource2) object, id, d);
    }

    /**
     * An ActionTarget is cast straight to SlicedSampleResource2, so the target must be a resource
     * of this type.
     */
    @Override
    public Object performAction(ActionTarget target, int id, List list) {
        return invokeAction((SlicedSampleResource2) target, id, list);
    }

    /**
     * The typed writeInt's default branch reaches the superclass through super, not this override,
     * so unknown ids cannot cycle between the two methods.
     */
    @Override
    protected void writeInt(DataObject object, int id, int value) {
        writeInt((SlicedSampleResource2) object, id, value);
    }

    @Override
    public int getInt(DataObject object, int id) {
        return getInt((SlicedSampleResource2) object, id);
    }

    /**
     * Despite the different method name, this bridge reaches the same typed removeEventListener as
     * the ResourceObject variant.
     */
    @Override
    protected void removeEventValueListener(StructuredObject object, int id, ValueListener listener) {
        removeEventListener((SlicedSampleResource2) object, id, listener);
    }

    @Override
    protected void addEventValueListener(StructuredObject object, int id, ValueListener listener) {
        addEventListener((SlicedSampleResource2) object, id, listener);
    }

    @Override
    protected void setEventObjectValue(StructuredObject object, int id, Object event) {
        setEventObject((SlicedSampleResource2) object, id, event);
    }

    /**
     * Forwards the arguments array unchanged, and the typed createEvent ignores it.
     */
    @Override
    protected Object createEventObject(StructuredObject object, int id, Object[] args) {
        return createEvent((SlicedSampleResource2) object, id, args);
    }

    /**
     * Third action entry point. It takes a StructuredObject and forwards the list unchanged.
     */
    @Override
    public Object runAction(StructuredObject object, int id, List list) {
        return invokeAction((SlicedSampleResource2) object, id, list);
    }

    /**
     * The list bridges take a StructuredObject and forward the observer, element, index or flag
     * unchanged to the typed list methods.
     */
    @Override
    protected void removeListListener(StructuredObject object, int id, ListObserver observer) {
        removeListListener((SlicedSampleResource2) object, id, observer);
    }

    @Override
    protected void addListListener(StructuredObject object, int id, ListObserver observer) {
        addListListener((SlicedSampleResource2) object, id, observer);
    }

    @Override
    protected void clearList(StructuredObject object, int id) {
        clearList((SlicedSampleResource2) object, id);
    }

    @Override
    protected void insertListElement(StructuredObject object, int id, DataObject element, int index, boolean flag) {
        insertListElement((SlicedSampleResource2) object, id, element, index, flag);
    }

    @Override
    protected void addListElement(StructuredObject object, int id, DataObject element, int index) {
        addListElement((SlicedSampleResource2) object, id, element, index);
    }

    @Override
    public int indexOfListElement(StructuredObject object, int id, DataObject element) {
        return indexOfListElement((SlicedSampleResource2) object, id, element);
    }

    @Override
    public DataObject getListElement(StructuredObject object, int id, int index) {
        return getListElement((SlicedSampleResource2) object, id, index);
    }

    @Override
    public int getListSize(StructuredObject object, int id) {
        return getListSize((SlicedSampleResource2) object, id);
    }

    @Override
    public List getList(StructuredObject object, int id) {
        return getList((SlicedSampleResource2) object, id);
    }

    @Override
    protected void writeList(StructuredObject object, int id, List list) {
        writeList((SlicedSampleResource2) object, id, list);
    }

    /**
     * The enum bridges follow the same pattern. getEnum, setEnum, updateEnum, writeEnum and the
     * listener pair each cast and delegate.
     */
    @Override
    public void removeEnumListener(StructuredObject object, int id, ValueListener listener) {
        removeEnumListener((SlicedSampleResource2) object, id, listener);
    }

    @Override
    public void addEnumListener(StructuredObject object, int id, ValueListener listener) {
        addEnumListener((SlicedSampleResource2) object, id, listener);
    }

    @Override
    public void setEnum(StructuredObject object, int id, EnumValue value) {
        setEnum((SlicedSampleResource2) object, id, value);
    }

    @Override
    public void updateEnum(StructuredObject object, int id, EnumValue value) {
        updateEnum((SlicedSampleResource2) object, id, value);
    }

    @Override
    protected void writeEnum(StructuredObject object, int id, EnumValue value) {
        writeEnum((SlicedSampleResource2) object, id, value);
    }

    @Override
    public EnumValue getEnum(StructuredObject object, int id) {
        return getEnum((SlicedSampleResource2) object, id);
    }

    /**
     * The string bridges forward to the typed string methods, so the id handling described there
     * applies unchanged.
     */
    @Override
    public void removeStringListener(StructuredObject object, int id, ValueListener listener) {
        removeStringListener((SlicedSampleResource2) object, id, listener);
    }

    @Override
    public void addStringListener(StructuredObject object, int id, ValueListener listener) {
        addStringListener((SlicedSampleResource2) object, id, listener);
    }

    @Override
    public void setString(StructuredObject object, int id, String s) {
        setString((SlicedSampleResource2) object, id, s);
    }

    @Override
    public void updateString(StructuredObject object, int id, String s) {
        updateString((SlicedSampleResource2) object, id, s);
    }

    @Override
    protected void writeString(StructuredObject object, int id, String s) {
        writeString((SlicedSampleResource2) object, id, s);
    }

    @Override
    public String getString(StructuredObject object, int id) {
        return getString((SlicedSampleResource2) object, id);
    }

    /**
     * The ...DoubleValue names exist alongside the plain double bridges above, and both sets end
     * in the same typed double methods.
     */
    @Override
    public void removeDoubleValueListener(StructuredObject object, int id, ValueListener listener) {
        removeDoubleListener((SlicedSampleResource2) object, id, listener);
    }

    @Override
    public void addDoubleValueListener(StructuredObject object, int id, ValueListener listener) {
        addDoubleListener((SlicedSampleResource2) object, id, listener);
    }

    @Override
    public void setDoubleValue(StructuredObject object, int id, double d) {
        setDouble((SlicedSampleResource2) object, id, d);
    }

    @Override
    public void updateDoubleValue(StructuredObject object, int id, double d) {
        updateDouble((SlicedSampleResource2) object, id, d);
    }

    @Override
    protected void writeDoubleValue(StructuredObject object, int id, double d) {
        writeDouble((SlicedSampleResource2) object, id, d);
    }

    @Override
    public double getDoubleValue(StructuredObject object, int id) {
        return getDouble((SlicedSampleResource2) object, id);
    }

    /**
     * The int bridges delegate to the typed int methods. writeIntValue and getIntValue below also
     * route into writeInt and getInt.
     */
    @Override
    public void removeIntListener(StructuredObject object, int id, ValueListener listener) {
        removeIntListener((SlicedSampleResource2) object, id, listener);
    }

    @Override
    public void addIntListener(StructuredObject object, int id, ValueListener listener) {
        addIntListener((SlicedSampleResource2) object, id, listener);
    }

    @Override
    public void setInt(StructuredObject object, int id, int value) {
        setInt((SlicedSampleResource2) object, id, value);
    }

    @Override
    public void updateInt(StructuredObject object, int id, int value) {
        updateInt((SlicedSampleResource2) object, id, value);
    }

    /**
     * Reaches the typed writeInt, which is the same path the DataObject bridge uses.
     */
    @Override
    protected void writeIntValue(StructuredObject object, int id, int value) {
        writeInt((SlicedSampleResource2) object, id, value);
    }

    @Override
    public int getIntValue(StructuredObject object, int id) {
        return getInt((SlicedSampleResource2) object, id);
    }

    /**
     * The ...BooleanValue bridges map onto the same typed boolean methods as the ResourceObject
     * boolean overrides.
     */
    @Override
    public void removeBooleanValueListener(StructuredObject object, int id, ValueListener listener) {
        removeBooleanListener((SlicedSampleResource2) object, id, listener);
    }

    @Override
    public void addBooleanValueListener(StructuredObject object, int id, ValueListener listener) {
        addBooleanListener((SlicedSampleResource2) object, id, listener);
    }

    @Override
    public void setBooleanValue(StructuredObject object, int id, boolean flag) {
        setBoolean((SlicedSampleResource2) object, id, flag);
    }

    @Override
    public void updateBooleanValue(StructuredObject object, int id, boolean flag) {
        updateBoolean((SlicedSampleResource2) object, id, flag);
    }

    @Override
    protected void writeBooleanValue(StructuredObject object, int id, boolean flag) {
        writeBoolean((SlicedSampleResource2) object, id, flag);
    }

    @Override
    public boolean getBooleanValue(StructuredObject object, int id) {
        return getBoolean((SlicedSampleResource2) object, id);
    }

    @Override
    protected SlicedSampleResource2 createObject() {
        return createState();
    }
    
}
