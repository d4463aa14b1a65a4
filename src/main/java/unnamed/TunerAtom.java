/*
 * Describes the tuner analysis atom to the framework and routes property access, keyed by numeric
 * item id, onto PitchDetector state objects. The single instance builds seven parameter
 * descriptors lazily, each tagged with an item id, and addParameters registers them after the
 * inherited ones. The string, float and reference accessor families switch on those same ids, so
 * each id passed to a descriptor constructor must match a case label below; ids without a case
 * fall through to AtomDefinition. Overloads taking StringPropertyOwner, ReferencePropertyOwner or
 * MetadataTarget cast to PitchDetector and forward, so any object passed to them must be a
 * PitchDetector such as createState builds.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.ramona.core.ExternalReference;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import java.util.List;

/**
 * Singleton: the constructor is private, instance is the only object, and every descriptor passes
 * instance as its owner.
 */
public class TunerAtom extends AtomDefinition
{
	/**
	 * Assigned before the descriptor fields below are initialized; until this assignment
	 * completes, instance is null, so an accessor run during construction would pass null as
	 * owner.
	 */
	public static final TunerAtom instance = new TunerAtom();
	/**
	 * Descriptor caches are static and filled on the first call of the matching accessor. These
	 * null initializers run after instance is built, so a descriptor created inside that
	 * constructor would be reset here and rebuilt on the next access.
	 */
	private static FloatParameter pitchHz = null;
	private static FloatParameter pitchStSmoothed = null;
	private static FloatParameter confidence = null;
	private static StringDescriptor detectedNoteStr = null;
	private static FloatParameter errorCents = null;
	private static EnumParameter instrumentMode = null;
	private static StringDescriptor presetIdentifier = null;
	
	private TunerAtom()
	{
		super("tuner_atom", 5725);
	}
	
	@Override
	public void registerParameters()
	{
		// Adds the descriptors to the list held in AtomDefinition.sharedParameters rather than to
		// a list owned by this atom.
		addParameters(AtomDefinition.sharedParameters);
	}
	
	@Override
	protected void addParameters(List params)
	{
		// Inherited parameters go in first, so the seven tuner descriptors follow them in the
		// order written below; each accessor call also creates its descriptor if it does not exist
		// yet.
		super.addParameters(params);
		final AtomDefinition cls = this;
		addParameter(pitchHz(), params);
		addParameter(pitchStSmoothed(), params);
		addParameter(confidence(), params);
		addParameter(detectedNoteStr(), params);
		addParameter(errorCents(), params);
		addParameter(instrumentMode(), params);
		addParameter(presetIdentifier(), params);
		// Same string that getCategory returns; the two must be changed together.
		cls.setAttribute("category", "analysis");
	}
	
	@Override
	public void initialize()
	{
		super.initialize();
	}
	
	@Override
	public Class getStateClass()
	{
		// Must name the type createState builds, because every forwarding overload below casts its
		// argument to PitchDetector.
		return PitchDetector.class;
	}
	
	protected PitchDetector createState()
	{
		// Builds a new PitchDetector on each call; nothing is cached here.
		return new PitchDetector();
	}
	
	@Override
	public boolean isEngineBacked()
	{
		// Matches the not_engine attribute set on the float and string descriptors.
		return false;
	}
	
	@Override
	public String getCategory()
	{
		return "analysis";
	}
	
	public FloatParameter pitchHz()
	{
		final TunerAtom cls = this;
		// On the first call this builds and tags the descriptor, and later calls return the cached
		// one. Item id 16979 is the label the float accessors use for PitchDetector.pitchHz.
		if (null == cls.pitchHz)
		{
			cls.pitchHz = new FloatParameter("pitch_hz", 16979, instance, 0.0f, 386, null, null);
			cls.pitchHz.setAttribute("not_engine", Boolean.TRUE);
		}
		// Runs only with assertions enabled; past the branch above, the field is non-null unless
		// the constructor threw.
		assert Checks.check(null != cls.pitchHz);
		return cls.pitchHz;
	}
	
	public FloatParameter pitchStSmoothed()
	{
		final TunerAtom cls = this;
		if (null == cls.pitchStSmoothed)
		{
			// Id 17013 maps to pitchStSmoothed in the float switches. The float ids are not
			// consecutive, so keep the case labels in step by value, not by position.
			cls.pitchStSmoothed = new FloatParameter("pitch_st_smoothed", 17013, instance, 0.0f, 386, null, null);
			cls.pitchStSmoothed.setAttribute("not_engine", Boolean.TRUE);
		}
		assert Checks.check(null != cls.pitchStSmoothed);
		return cls.pitchStSmoothed;
	}
	
	public FloatParameter confidence()
	{
		final TunerAtom cls = this;
		if (null == cls.confidence)
		{
			// Registered under the name confidence_01 while the field and accessor use confidence;
			// the id 16980 is what ties them together in the float switches.
			cls.confidence = new FloatParameter("confidence_01", 16980, instance, 0.0f, 386, null, null);
			cls.confidence.setAttribute("not_engine", Boolean.TRUE);
		}
		assert Checks.check(null != cls.confidence);
		return cls.confidence;
	}
	
	public StringDescriptor detectedNoteStr()
	{
		final TunerAtom cls = this;
		if (null == cls.detectedNoteStr)
		{
			// Id 17066 routes to PitchDetector.detectedNoteStr in the string accessors.
			cls.detectedNoteStr = new StringDescriptor("detected_note_str", 17066, instance, null, null, 0, Integer.MAX_VALUE, 386);
			cls.detectedNoteStr.setAttribute("not_engine", Boolean.TRUE);
		}
		assert Checks.check(null != cls.detectedNoteStr);
		return cls.detectedNoteStr;
	}
	
	public FloatParameter errorCents()
	{
		final TunerAtom cls = this;
		if (null == cls.errorCents)
		{
			// This is the only float descriptor that passes null instead of 0.0f as its fourth
			// argument. Id 17067 routes to errorCents.
			cls.errorCents = new FloatParameter("error_cents", 17067, instance, null, 386, null, null);
			cls.errorCents.setAttribute("not_engine", Boolean.TRUE);
		}
		assert Checks.check(null != cls.errorCents);
		return cls.errorCents;
	}
	
	public EnumParameter instrumentMode()
	{
		final TunerAtom cls = this;
		if (null == cls.instrumentMode)
		{
			// The default is item 0 of InstrumentModeEnum, so that enum needs at least one item.
			// Id 17063 is handled by the reference accessors, which cast values to ParameterKind.
			cls.instrumentMode = new EnumParameter("instrument_mode", 17063, instance, InstrumentModeEnum.INSTANCE, InstrumentModeEnum.INSTANCE.itemAt(0), 410);
			// Tagged enum_attribute_item instead of not_engine, unlike the other six descriptors.
			cls.instrumentMode.setAttribute("enum_attribute_item", Boolean.TRUE);
		}
		assert Checks.check(null != cls.instrumentMode);
		return cls.instrumentMode;
	}
	
	public StringDescriptor presetIdentifier()
	{
		final TunerAtom cls = this;
		if (null == cls.presetIdentifier)
		{
			// The default string is TUNER, and id 17064 routes to PitchDetector.presetIdentifier.
			cls.presetIdentifier = new StringDescriptor("preset_identifier", 17064, instance, "TUNER", null, 0, Integer.MAX_VALUE, 394);
			cls.presetIdentifier.setAttribute("not_engine", Boolean.TRUE);
			// Category on the descriptor, separate from the analysis category set on the atom
			// itself.
			cls.presetIdentifier.setAttribute("category", "persistence");
		}
		assert Checks.check(null != cls.presetIdentifier);
		return cls.presetIdentifier;
	}
	
	protected void setStringProperty(PitchDetector owner, int propItemId, String prop)
	{
		assert Checks.check(null != owner);
		assert Checks.check(0 != propItemId);
		// Assigns the PitchDetector fields directly instead of calling their setters, unlike
		// setStringValue. Id 374 is the name property, which has no descriptor in this class; any
		// other id goes to AtomDefinition.
		switch (propItemId)
		{
			case 374 :
				owner.name = prop;
				break;
			case 17064 :
				owner.presetIdentifier = prop;
				break;
			case 17066 :
				owner.detectedNoteStr = prop;
				break;
			default :
				super.setStringProperty(owner, propItemId, prop);
				break;
		}
	}
	
	public String getStringProperty(PitchDetector owner, int propItemId)
	{
		assert Checks.check(null != owner);
		assert Checks.check(0 != propItemId);
		// Reads through the owner's getters. Ids 374, 17064 and 17066 are answered here, and any
		// other id by the superclass.
		switch (propItemId)
		{
			case 374 :
				return owner.getName();
			case 17064 :
				return owner.getPresetIdentifier();
			case 17066 :
				return owner.getDetectedNoteStr();
			default :
				return super.getStringProperty(owner, propItemId);
		}
	}
	
	public void setStringValue(PitchDetector owner, int propItemId, String val)
	{
		assert Checks.check(null != owner);
		assert Checks.check(0 != propItemId);
		// Goes through owner setters such as setName, where setStringProperty assigns fields.
		switch (propItemId)
		{
			case 374 :
				owner.setName(val);
				break;
			case 17064 :
				owner.setPresetIdentifier(val);
				break;
			case 17066 :
				owner.setDetectedNoteStr(val);
				break;
			default :
				super.setStringValue(owner, propItemId, val);
				break;
		}
	}
	
	public void updateStringValue(PitchDetector owner, int propItemId, String val)
	{
		assert Checks.check(null != owner);
		assert Checks.check(0 != propItemId);
		// Routes ids the same way as setStringValue but calls the owner's update methods.
		switch (propItemId)
		{
			case 374 :
				owner.updateName(val);
				break;
			case 17064 :
				owner.updatePresetIdentifier(val);
				break;
			case 17066 :
				owner.updateDetectedNoteStr(val);
				break;
			default :
				super.updateStringValue(owner, propItemId, val);
				break;
		}
	}
	
	public void bindStringListener(PitchDetector owner, int propItemId, ValueListener3 listener)
	{
		assert Checks.check(null != owner);
		assert Checks.check(0 != propItemId);
		// Attaches the listener to the owner property chosen by id; ids not listed here are bound
		// by the superclass.
		switch (propItemId)
		{
			case 374 :
				owner.bindNameListener(listener);
				break;
			case 17064 :
				owner.bindPresetIdentifierListener(listener);
				break;
			case 17066 :
				owner.bindDetectedNoteStrListener(listener);
				break;
			default :
				super.bindStringListener(owner, propItemId, listener);
				break;
		}
	}
	
	public void bindStringUpdates(PitchDetector owner, int propItemId, ValueListener3 listener)
	{
		assert Checks.check(null != owner);
		assert Checks.check(0 != propItemId);
		// Same routing as bindStringListener, but registers through the owner's bind…Updates
		// methods.
		switch (propItemId)
		{
			case 374 :
				owner.bindNameUpdates(listener);
				break;
			case 17064 :
				owner.bindPresetIdentifierUpdates(listener);
				break;
			case 17066 :
				owner.bindDetectedNoteStrUpdates(listener);
				break;
			default :
				super.bindStringUpdates(owner, propItemId, listener);
				break;
		}
	}
	
	protected void setFloatProperty(PitchDetector owner, int propItemId, float prop)
	{
		assert Checks.check(null != owner);
		assert Checks.check(0 != propItemId);
		// Four float ids map to fields. A string or reference id such as 17066 is not rejected
		// here; it falls to the superclass.
		switch (propItemId)
		{
			case 16979 :
				owner.pitchHz = prop;
				break;
			case 16980 :
				owner.confidence = prop;
				break;
			case 17013 :
				owner.pitchStSmoothed = prop;
				break;
			case 17067 :
				owner.errorCents = prop;
				break;
			default :
				super.setFloatProperty(owner, propItemId, prop);
				break;
		}
	}
	
	public float getFloatProperty(PitchDetector owner, int propItemId)
	{
		assert Checks.check(null != owner);
		assert Checks.check(0 != propItemId);
		// Example: id 17013 returns owner.getPitchStSmoothed(), while an id with no case, such as
		// 5725, is passed on to super.getFloatProperty.
		switch (propItemId)
		{
			case 16979 :
				return owner.getPitchHz();
			case 16980 :
				return owner.getConfidence();
			case 17013 :
				return owner.getPitchStSmoothed();
			case 17067 :
				return owner.getErrorCents();
			default :
				return super.getFloatProperty(owner, propItemId);
		}
	}
	
	public void setFloatValue(PitchDetector owner, int propItemId, float val)
	{
		assert Checks.check(null != owner);
		assert Checks.check(0 != propItemId);
		// Uses owner setters, whereas setFloatProperty writes the same four fields directly.
		switch (propItemId)
		{
			case 16979 :
				owner.setPitchHz(val);
				break;
			case 16980 :
				owner.setConfidence(val);
				break;
			case 17013 :
				owner.setPitchStSmoothed(val);
				break;
			case 17067 :
				owner.setErrorCents(val);
				break;
			default :
				super.setFloatValue(owner, propItemId, val);
				break;
		}
	}
	
	public void updateFloatValue(PitchDetector owner, int propItemId, float val)
	{
		assert Checks.check(null != owner);
		assert Checks.check(0 != propItemId);
		// Same ids as setFloatValue, dispatched to the owner's update methods.
		switch (propItemId)
		{
			case 16979 :
				owner.updatePitchHz(val);
				break;
			case 16980 :
				owner.updateConfidence(val);
				break;
			case 17013 :
				owner.updatePitchStSmoothed(val);
				break;
			case 17067 :
				owner.updateErrorCents(val);
				break;
			default :
				super.updateFloatValue(owner, propItemId, val);
				break;
		}
	}
	
	public void bindFloatListener(PitchDetector owner, int propItemId, ValueListener3 listener)
	{
		assert Checks.check(null != owner);
		assert Checks.check(0 != propItemId);
		// Listener binding for the four float ids; the rest go to the superclass.
		switch (propItemId)
		{
			case 16979 :
				owner.bindPitchHzListener(listener);
				break;
			case 16980 :
				owner.bindConfidenceListener(listener);
				break;
			case 17013 :
				owner.bindPitchStSmoothedListener(listener);
				break;
			case 17067 :
				owner.bindErrorCentsListener(listener);
				break;
			default :
				super.bindFloatListener(owner, propItemId, listener);
				break;
		}
	}
	
	public void bindFloatUpdates(PitchDetector owner, int propItemId, ValueListener3 listener)
	{
		assert Checks.check(null != owner);
		assert Checks.check(0 != propItemId);
		// Same routing as bindFloatListener, using the owner's bind…Updates methods.
		switch (propItemId)
		{
			case 16979 :
				owner.bindPitchHzUpdates(listener);
				break;
			case 16980 :
				owner.bindConfidenceUpdates(listener);
				break;
			case 17013 :
				owner.bindPitchStSmoothedUpdates(listener);
				break;
			case 17067 :
				owner.bindErrorCentsUpdates(listener);
				break;
			default :
				super.bindFloatUpdates(owner, propItemId, listener);
				break;
		}
	}
	
	protected void setReferenceProperty(PitchDetector owner, int propItemId, ExternalReference prop)
	{
		assert Checks.check(null != owner);
		assert Checks.check(0 != propItemId);
		// Only 17063 is handled here, and 607 goes to the superclass. The ParameterKind cast
		// throws ClassCastException for any other ExternalReference type, while null passes the
		// cast and is stored.
		switch (propItemId)
		{
			case 17063 :
				owner.instrumentMode = (ParameterKind) prop;
				break;
			default :
				super.setReferenceProperty(owner, propItemId, prop);
				break;
		}
	}
	
	public ExternalReference getReferenceProperty(PitchDetector owner, int propItemId)
	{
		assert Checks.check(null != owner);
		assert Checks.check(0 != propItemId);
		switch (propItemId)
		{
			// Id 607 is read here through getScale and written in setReferenceValue. The property,
			// update and bind methods leave it to the superclass.
			case 607 :
				return owner.getScale();
			case 17063 :
				return owner.getInstrumentMode();
			default :
				// The cast selects the superclass overload that takes ReferencePropertyOwner among
				// the several overloads with this name.
				return super.getReferenceProperty((ReferencePropertyOwner) owner, propItemId);
		}
	}
	
	public void setReferenceValue(PitchDetector owner, int propItemId, ExternalReference val)
	{
		assert Checks.check(null != owner);
		assert Checks.check(0 != propItemId);
		switch (propItemId)
		{
			case 607 :
				// Cast to ParameterScale, so a reference of another type throws
				// ClassCastException.
				owner.setScale((ParameterScale) val);
				break;
			case 17063 :
				owner.setInstrumentMode((ParameterKind) val);
				break;
			default :
				super.setReferenceValue(owner, propItemId, val);
				break;
		}
	}
	
	public void updateReferenceValue(PitchDetector owner, int propItemId, ExternalReference val)
	{
		assert Checks.check(null != owner);
		assert Checks.check(0 != propItemId);
		switch (propItemId)
		{
			// Only the instrument mode has an update path here; the ParameterKind cast applies as
			// in setReferenceValue.
			case 17063 :
				owner.updateInstrumentMode((ParameterKind) val);
				break;
			default :
				super.updateReferenceValue(owner, propItemId, val);
				break;
		}
	}
	
	public void bindReferenceListener(PitchDetector owner, int propItemId, ValueListener3 listener)
	{
		assert Checks.check(null != owner);
		assert Checks.check(0 != propItemId);
		switch (propItemId)
		{
			case 17063 :
				owner.bindInstrumentModeListener(listener);
				break;
			default :
				// As in getReferenceProperty, the cast picks the superclass overload that takes
				// ReferencePropertyOwner.
				super.bindReferenceListener((ReferencePropertyOwner) owner, propItemId, listener);
				break;
		}
	}
	
	public void bindReferenceUpdates(PitchDetector owner, int propItemId, ValueListener3 listener)
	{
		assert Checks.check(null != owner);
		assert Checks.check(0 != propItemId);
		switch (propItemId)
		{
			case 17063 :
				owner.bindInstrumentModeUpdates(listener);
				break;
			default :
				// Same cast as bindReferenceListener, so unmatched ids reach the
				// ReferencePropertyOwner overload in the superclass.
				super.bindReferenceUpdates((ReferencePropertyOwner) owner, propItemId, listener);
				break;
		}
	}
	
	// The generic accessors below forward to the PitchDetector-typed variants above.
	
	@Override
	public void bindStringUpdates(StringPropertyOwner baseObj, int propItemId, ValueListener3 listener)
	{
		// Overload resolution picks the PitchDetector-typed method as the most specific match, so
		// this forwards instead of recursing. An argument that is not a PitchDetector throws
		// ClassCastException.
		bindStringUpdates((PitchDetector) baseObj, propItemId, listener);
	}
	
	@Override
	public void bindStringListener(StringPropertyOwner baseObj, int propItemId, ValueListener3 listener)
	{
		bindStringListener((PitchDetector) baseObj, propItemId, listener);
	}
	
	@Override
	public void updateStringValue(StringPropertyOwner baseObj, int propItemId, String val)
	{
		updateStringValue((PitchDetector) baseObj, propItemId, val);
	}
	
	@Override
	public void setStringValue(StringPropertyOwner baseObj, int propItemId, String val)
	{
		setStringValue((PitchDetector) baseObj, propItemId, val);
	}
	
	@Override
	protected void setStringProperty(StringPropertyOwner baseObj, int propItemId, String prop)
	{
		// Forwarding from the generic owner type to the PitchDetector version keeps every id
		// switch in one place.
		setStringProperty((PitchDetector) baseObj, propItemId, prop);
	}
	
	@Override
	public String getStringProperty(StringPropertyOwner baseObj, int propItemId)
	{
		return getStringProperty((PitchDetector) baseObj, propItemId);
	}
	
	@Override
	public void bindReferenceUpdates(ReferencePropertyOwner baseObj, int propItemId, ValueListener3 listener)
	{
		bindReferenceUpdates((PitchDetector) baseObj, propItemId, listener);
	}
	
	@Override
	public void bindReferenceListener(ReferencePropertyOwner baseObj, int propItemId, ValueListener3 listener)
	{
		bindReferenceListener((PitchDetector) baseObj, propItemId, listener);
	}
	
	@Override
	public void updateReferenceValue(ReferencePropertyOwner baseObj, int propItemId, ExternalReference val)
	{
		updateReferenceValue((PitchDetector) baseObj, propItemId, val);
	}
	
	@Override
	public void setReferenceValue(ReferencePropertyOwner baseObj, int propItemId, ExternalReference val)
	{
		setReferenceValue((PitchDetector) baseObj, propItemId, val);
	}
	
	@Override
	public ExternalReference getReferenceProperty(ReferencePropertyOwner baseObj, int propItemId)
	{
		// Both the ReferencePropertyOwner and MetadataTarget entry points end up in the same
		// PitchDetector switch.
		return getReferenceProperty((PitchDetector) baseObj, propItemId);
	}
	
	@Override
	protected void setReferenceProperty(ReferencePropertyOwner baseObj, int propItemId, ExternalReference prop)
	{
		setReferenceProperty((PitchDetector) baseObj, propItemId, prop);
	}
	
	@Override
	public void bindReferenceUpdates(MetadataTarget metaTarget, int propItemId, ValueListener3 listener)
	{
		// The MetadataTarget overloads cast the same way, so a metadata target passed here must
		// also be a PitchDetector.
		bindReferenceUpdates((PitchDetector) metaTarget, propItemId, listener);
	}
	
	@Override
	public void bindReferenceListener(MetadataTarget metaTarget, int propItemId, ValueListener3 listener)
	{
		bindReferenceListener((PitchDetector) metaTarget, propItemId, listener);
	}
	
	@Override
	public void updateReferenceValue(MetadataTarget metaTarget, int propItemId, ExternalReference val)
	{
		updateReferenceValue((PitchDetector) metaTarget, propItemId, val);
	}
	
	@Override
	public void setReferenceValue(MetadataTarget metaTarget, int propItemId, ExternalReference val)
	{
		setReferenceValue((PitchDetector) metaTarget, propItemId, val);
	}
	
	@Override
	protected void setReferenceProperty(MetadataTarget metaTarget, int propItemId, ExternalReference prop)
	{
		setReferenceProperty((PitchDetector) metaTarget, propItemId, prop);
	}
	
	@Override
	public ExternalReference getReferenceProperty(MetadataTarget metaTarget, int propItemId)
	{
		return getReferenceProperty((PitchDetector) metaTarget, propItemId);
	}
	
	@Override
	public void bindStringUpdates(MetadataTarget metaTarget, int propItemId, ValueListener3 listener)
	{
		bindStringUpdates((PitchDetector) metaTarget, propItemId, listener);
	}
	
	@Override
	public void bindStringListener(MetadataTarget metaTarget, int propItemId, ValueListener3 listener)
	{
		bindStringListener((PitchDetector) metaTarget, propItemId, listener);
	}
	
	@Override
	public void updateStringValue(MetadataTarget metaTarget, int propItemId, String val)
	{
		updateStringValue((PitchDetector) metaTarget, propItemId, val);
	}
	
	@Override
	public void setStringValue(MetadataTarget metaTarget, int propItemId, String val)
	{
		setStringValue((PitchDetector) metaTarget, propItemId, val);
	}
	
	@Override
	protected void setStringProperty(MetadataTarget metaTarget, int propItemId, String prop)
	{
		// Reaches setStringProperty for PitchDetector, which assigns fields directly rather than
		// calling setters.
		setStringProperty((PitchDetector) metaTarget, propItemId, prop);
	}
	
	@Override
	public String getStringProperty(MetadataTarget metaTarget, int propItemId)
	{
		return getStringProperty((PitchDetector) metaTarget, propItemId);
	}
	
	@Override
	public void bindFloatUpdates(MetadataTarget metaTarget, int propItemId, ValueListener3 listener)
	{
		bindFloatUpdates((PitchDetector) metaTarget, propItemId, listener);
	}
	
	@Override
	public void bindFloatListener(MetadataTarget metaTarget, int propItemId, ValueListener3 listener)
	{
		bindFloatListener((PitchDetector) metaTarget, propItemId, listener);
	}
	
	@Override
	public void updateFloatValue(MetadataTarget metaTarget, int propItemId, float val)
	{
		updateFloatValue((PitchDetector) metaTarget, propItemId, val);
	}
	
	@Override
	public void setFloatValue(MetadataTarget metaTarget, int propItemId, float val)
	{
		setFloatValue((PitchDetector) metaTarget, propItemId, val);
	}
	
	@Override
	protected void setFloatProperty(MetadataTarget metaTarget, int propItemId, float prop)
	{
		// Reaches setFloatProperty for PitchDetector, which writes the four float fields directly.
		setFloatProperty((PitchDetector) metaTarget, propItemId, prop);
	}
	
	@Override
	public float getFloatProperty(MetadataTarget metaTarget, int propItemId)
	{
		return getFloatProperty((PitchDetector) metaTarget, propItemId);
	}
	
	@Override
	protected MetadataHolder manualBpm()
	{
		// Returns a fresh PitchDetector on each call, so callers never share state through this
		// method.
		return createState();
	}
}
