/*
 * Converts one device instance into another and rewires everything in the project that pointed at
 * the old one. A call to convert clones the converter, gives the clone the source and target, and
 * runs it off the caller's thread. runConversion then reads the source, builds and fills a preset,
 * and registers source-to-target object pairs in a shared map through the mapping helpers. Inside
 * one project action it uses that map to move automation lanes, curve sections, XML references and
 * chain references onto the target, removes the source and applies the preset. Subclasses supply
 * the preset steps, the component mapping and any value converters.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.flt.document.core.iface.NamedComponent;
import com.drarovan.flt.document.core.master.BranchNode;
import com.drarovan.flt.document.core.master.CurveContainer;
import com.drarovan.flt.document.core.master.DeviceTasks;
import com.drarovan.flt.document.core.master.Envelope;
import com.drarovan.flt.document.core.master.EventSink;
import com.drarovan.flt.document.core.master.XmlFormatException;
import com.drarovan.flt.document.core.master.device.AbstractFormat;
import com.drarovan.flt.document.core.master.device.ChainReference;
import com.drarovan.flt.document.core.master.device.ComponentContainer;
import com.drarovan.flt.document.core.master.device.ComponentHolder;
import com.drarovan.flt.document.core.master.device.CurveLane;
import com.drarovan.flt.document.core.master.device.CurveSection;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.DeviceInstance;
import com.drarovan.flt.document.core.master.device.DeviceReferences;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ProjectAction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import unnamed.ArrayParameter;
import unnamed.Assertions;
import unnamed.AutomationEvent;
import unnamed.AutomationLane;
import unnamed.AutomationMapping;
import unnamed.AutomationSectionBase;
import unnamed.BoolEvent;
import unnamed.BoolFlag;
import unnamed.BoolParameter;
import unnamed.ChangeEvent;
import unnamed.ChoiceParameter;
import unnamed.ClampUtil;
import unnamed.ComponentKey;
import unnamed.ConvertedPreset;
import unnamed.IndexEvent;
import unnamed.IntegerEvent;
import unnamed.IntegerParameter;
import unnamed.LaneEntry;
import unnamed.LaneItem;
import unnamed.LookupContext;
import unnamed.ObjectContext;
import unnamed.RangeValue;
import unnamed.TimeRange;
import unnamed.TimeRangeRemapper;
import unnamed.ValueEvent;

/**
 * Implements Cloneable so each conversion runs on a private copy, keeping the per-run device
 * fields and object map off the instance that convert is called on.
 */
public abstract class AbstractDeviceConverter implements Cloneable {
   /**
    * Also used as the name of the project action opened in runConversion.
    */
   private final String converterName;
   /**
    * Set only on the clone made in convert; the instance convert is called on keeps these null.
    */
   protected DeviceInstance sourceDevice;
   protected DeviceInstance targetDevice;

   /**
    * Phase flags, true only while readSourceState or onBeforeApply runs; registerMapping asserts
    * one of them is set and checks a different placement rule for each.
    */
   private boolean converting;
   private boolean applying;
   /**
    * Source-to-target pairs that every remap step reads; a fresh map is created for each
    * conversion in convert.
    */
   private Map<LookupContext, LookupContext> objectMap;

   /**
    * Per-source-parameter value converters, created lazily on first use; null or a missing entry
    * means the default conversion in the matching convert method.
    */
   private Map<RangeValue, ValueConverter> decimalConverters;
   private Map<ChoiceParameter, ChoiceIndexConverter> indexedConverters;
   private Map<BoolParameter, ParameterMatcher> boolConverters;
   private Map<IntegerParameter, IntegerIndexConverter> integerConverters;

   /**
    * Setter actions queued during readSourceState; runConversion runs them after populatePreset,
    * so they win over values the preset writes to the same parameters.
    */
   private List<Runnable> deferredActions = new ArrayList<>();

   protected AbstractDeviceConverter(final String converterName) {
      this.converterName = converterName;
   }

   public final String getConverterName() {
      return converterName;
   }

   public void convert(
      final DeviceInstance source,
      final DeviceInstance target,
      final CompletionListener completionListener) {
      // Requires a detached, empty target and a loaded source that is still in a project.
      assert Assertions.check(source.getProject() != null);
      assert Assertions.check(target != null);
      assert Assertions.check(target.getParent() == null);
      assert Assertions.check(target.getChildCount() == 0);
      assert Assertions.check(source.isLoaded());

      // The clone holds all per-run state, so several conversions started from this instance don't
      // share the object map or queued actions.
      final AbstractDeviceConverter converter = cloneConverter();
      converter.sourceDevice = source;
      converter.targetDevice = target;

      converter.objectMap = new HashMap<>();

      // The closure receives both this instance and the clone and stands in for the caller's
      // listener inside runConversion.
      final AbstractDeviceConverterClosure completer =
         new AbstractDeviceConverterClosure(this, converter, completionListener);
      // beforeConvert and runConversion run in the task passed to DeviceTasks.runAsync; an
      // IOException from either goes to the closure's onFailure.
      DeviceTasks.runAsync(source, true, () -> {
         try {
            converter.beforeConvert();
            converter.runConversion(completer);
         } catch (final IOException e) {
            completer.onFailure(e);
         }
      }, completionListener);
   }

   protected void beforeConvert() throws IOException {
      // NOP
   }

   protected void setUpMappings() {
      // NOP
   }

   /**
    * Order matters: reads and queued setters run before the project action begins, and the source
    * is removed only after every reference has been moved to the target.
    */
   protected final void runConversion(final CompletionListener completionListener) throws IOException {
      assert Assertions.check(targetDevice != null);
      assert Assertions.check(targetDevice.getParent() == null);
      assert Assertions.check(targetDevice.getChildCount() == 0);

      assert Assertions.check(sourceDevice.isLoaded());

      final EventSink project = sourceDevice.getProject();
      // The source may have left its project between scheduling and running; the conversion then
      // stops with a failure and changes nothing.
      if (project == null) {
         if (completionListener != null) {
            completionListener.taskFailed("Source device is no longer in a project");
         }
         return;
      }

      // Mappings registered inside readSourceState are checked against the contents-level
      // placement rule in registerMapping.
      converting = true;
      readSourceState();
      converting = false;

      // The ConversionVisitor is built from the source device and this converter and is the key
      // passed to createPreset.
      final ConvertedPreset preset = createPreset(new ConversionVisitor(sourceDevice, this));
      if (preset == null) {
         if (completionListener != null) {
            completionListener.taskFailed("failed to create a converted preset");
         }
         return;
      }
      // populatePreset and the queued setters act on the target device, which the assertions
      // require to be detached from any parent.
      DeviceTasks.run(targetDevice, () -> populatePreset(preset));

      for (final Runnable action : deferredActions) {
         action.run();
      }

      // Mappings registered in onBeforeApply must lie inside the devices but outside their
      // contents.
      applying = true;
      onBeforeApply();
      applying = false;

      final ProjectAction handler = new SilentHandler(this);
      // If the action can't begin, the conversion stops before any project change, so no end call
      // is needed.
      if (!handler.begin(project, getConverterName())) {
         if (completionListener != null) {
            completionListener.taskFailed("the project can't be changed now");
         }
         return;
      }

      prepareOutput();

      // Lane, curve, XML and chain remapping all read the object map, so mapComponents must fill
      // it before them.
      mapComponents();
      remapReferences();
      remapAutomationLanes();
      DeviceReferences.replace(Collections.singletonMap(sourceDevice, targetDevice),
         (Function<XmlFormatException, XmlFormatException>) this::remapXmlFormat);
      remapChains();

      // The source is removed only after all remapping, since each remap step locates the source's
      // lanes, curves and chains through it.
      sourceDevice.remove();

      DeviceTasks.run(targetDevice, () -> applyPreset(preset));

      finishConversion();

      handler.end();

      if (completionListener != null) {
         completionListener.taskCompleted();
      }
   }

   /**
    * Passed to DeviceReferences.replace to translate each reference into the source device into
    * one into the target through the object map.
    */
   private XmlFormatException remapXmlFormat(final XmlFormatException xmlFormat) {
      assert Assertions.check(xmlFormat != null);
      assert Assertions.check(xmlFormat.belongsTo((ModelObject) sourceDevice));

      return (XmlFormatException) xmlFormat.remap(objectMap);
   }

   /**
    * Rewrites an envelope whose target lies inside the source, using the mapped keys and their
    * targets.
    */
   private Envelope remapEnvelope(final Envelope envelope) {
      assert Assertions.verify(envelope != null);
      assert Assertions.verify(envelope.getTarget().isInside(sourceDevice));

      return envelope.remap(objectMap.keySet(), objectMap::get);
   }

   protected void prepareOutput() {
      // NOP
   }

   protected void finishConversion() {
      // NOP
   }

   /**
    * Returning null makes runConversion fail with a message before any project change.
    */
   protected abstract ConvertedPreset createPreset(final ComponentKey key);

   protected abstract void populatePreset(ConvertedPreset preset);

   protected abstract void applyPreset(ConvertedPreset preset);

   protected abstract void mapComponents();

   /**
    * Object.clone copies every field by reference; only deferredActions is replaced with a new
    * list, so actions queued on one run never run on another.
    */
   protected AbstractDeviceConverter cloneConverter() {
      try {
         final AbstractDeviceConverter copy = (AbstractDeviceConverter) super.clone();
         copy.deferredActions = new ArrayList<>();
         return copy;
      } catch (final CloneNotSupportedException e) {
         throw new IllegalStateException(e);
      }
   }

   protected final DeviceInstance getSourceDevice() {
      assert Assertions.check(sourceDevice != null);

      return sourceDevice;
   }

   protected final DeviceInstance getTargetDevice() {
      assert Assertions.check(targetDevice != null);

      return targetDevice;
   }

   /**
    * Maps each named source component to the target component with the same name; source
    * components without a same-named target are skipped silently.
    */
   protected final void mapMatchingComponents() {
      final ComponentContainer sourceContainer = (ComponentContainer) sourceDevice.getContents();
      final ComponentContainer targetContainer = (ComponentContainer) targetDevice.getContents();
      for (final LookupContext element : (List<LookupContext>) sourceContainer.getComponents()) {
         if (!(element instanceof final NamedComponent component)) {
            continue;
         }
         final String id = component.getName();
         final LookupContext targetElement = (LookupContext) targetContainer.findComponent(id);
         if (targetElement != null) {
            // A name match of an incompatible type is logged and left unmapped instead of failing
            // the conversion.
            if (isCompatible(element, targetElement)) {
               mapObject(element, targetElement);
            } else {
               Assertions.LOG.warn("Trying to map " + id + " but its not of the same type");
            }
         }
      }
   }

   /**
    * True when the source's class equals or extends the target's class; a source of a subclass
    * maps onto a target of its superclass, not the other way round.
    */
   private boolean isCompatible(final LookupContext element, final LookupContext targetElement) {
      return targetElement.getClass().isAssignableFrom(element.getClass());
   }

   protected abstract void readSourceState();

   protected void onBeforeApply() {
      // NOP
   }

   protected NamedComponent findSourceComponent(final String name, final Class<?> expectedClass)
      throws ConversionException {
      return findComponent(sourceDevice, name, expectedClass);
   }

   protected NamedComponent findTargetComponent(final String name, final Class<?> expectedClass)
      throws ConversionException {
      return findComponent(targetDevice, name, expectedClass);
   }

   /**
    * Throws ConversionException when no component has the name or when it is not an instance of
    * expectedClass.
    */
   protected NamedComponent findComponent(final DeviceInstance device,
      final String name,
      final Class<?> expectedClass) throws ConversionException {
      final ComponentContainer container = (ComponentContainer) device.getContents();
      final NamedComponent component = container.findComponent(name);
      if (component == null) {
         throw new ConversionException("Could not find component used for conversion with name " + name);
      }
      if (!expectedClass.isAssignableFrom(component.getClass())) {
         throw new ConversionException("Expected type " + expectedClass + " but found " + component.getClass());
      }
      return component;
   }

   protected final void mapComponent(String source, String target, Class<?> componentClass) {
      mapComponent(source, target, componentClass, componentClass);
   }

   /**
    * Lookup failures are logged and the pair is left unmapped, so the conversion goes on without
    * it.
    */
   protected final void mapComponent(final String source,
      final String target,
      final Class<?> expectedClassSrc,
      final Class<?> expectedClassDest) {
      try {
         final NamedComponent sourceComponent = findSourceComponent(source, expectedClassSrc);
         final NamedComponent targetComponent = findTargetComponent(target, expectedClassDest);
         mapObject((LookupContext) sourceComponent, (LookupContext) targetComponent);
      } catch (final ConversionException e) {
         assert Assertions.check(false);
         Assertions.LOG.error("Error mapping object for device conversion", e);
      }
   }

   /**
    * Maps a decimal parameter with no converter, so its values are only clamped into the target's
    * range.
    */
   protected final void mapParameter(final String source, final String target) {
      mapDecimalParameter(source, target, null);
   }

   protected final void mapDecimalParameter(final String source,
      final String target,
      final ValueConverter converter) {
      try {
         final RangeValue sourceParam = (RangeValue) findSourceComponent(source, RangeValue.class);
         final RangeValue targetParam = (RangeValue) findTargetComponent(target, RangeValue.class);
         mapDecimalParameter(sourceParam, targetParam, converter);
      } catch (final ConversionException e) {
         assert Assertions.check(false);
         Assertions.LOG.error("Error mapping decimal parameter for device conversion", e);
      }
   }

   /**
    * A null converter removes any converter registered earlier for this source parameter, falling
    * back to the default conversion.
    */
   protected final void mapDecimalParameter(
      final RangeValue sourceParam,
      final RangeValue targetParam,
      final ValueConverter converter) {
      registerMapping(sourceParam, targetParam);

      if (converter != null) {
         if (decimalConverters == null) {
            decimalConverters = new HashMap<>();
         }
         decimalConverters.put(sourceParam, converter);
      } else {
         if (decimalConverters != null) {
            decimalConverters.remove(sourceParam);
         }
      }
   }

   /**
    * Maps the integer parameter of the same name on both devices.
    */
   protected final void mapIntegerParameter(final String paramName) {
      mapIntegerParameter(paramName, paramName);
   }

   protected final void mapIntegerParameter(final String source, final String target) {
      mapIntegerParameter(source, target, (IntegerIndexConverter) null);
   }

   protected final void mapIntegerParameter(
      final String source,
      final String target,
      final IntegerIndexConverter converter) {
      try {
         final IntegerParameter sourceParam = (IntegerParameter) findSourceComponent(source,
            IntegerParameter.class);
         final IntegerParameter targetParam = (IntegerParameter) findTargetComponent(target,
            IntegerParameter.class);
         mapIntegerParameter(sourceParam, targetParam, converter);
      } catch (final ConversionException e) {
         assert Assertions.check(false);
         Assertions.LOG.error("Error mapping decimal parameter for device conversion", e);
      }
   }

   protected final void mapIntegerParameter(
      final IntegerParameter sourceParam,
      final IntegerParameter targetParam,
      final IntegerIndexConverter converter) {
      registerMapping(sourceParam, targetParam);
      if (converter != null) {
         if (integerConverters == null) {
            integerConverters = new HashMap<>();
         }
         integerConverters.put(sourceParam, converter);
      } else {
         if (integerConverters != null) {
            integerConverters.remove(sourceParam);
         }
      }
   }

   /**
    * Maps the choice parameter of the same name on both devices.
    */
   protected final void mapIndexedParameter(final String paramName) {
      mapIndexedParameter(paramName, paramName);
   }

   protected final void mapIndexedParameter(final String source, final String target) {
      mapIndexedParameter(source, target, (ChoiceIndexConverter) null);
   }

   protected final void mapIndexedParameter(final String source,
      final String target,
      final ChoiceIndexConverter converter) {
      try {
         final ChoiceParameter sourceParam = (ChoiceParameter) findSourceComponent(
            source, ChoiceParameter.class);
         final ChoiceParameter targetParam = (ChoiceParameter) findTargetComponent(
            target, ChoiceParameter.class);
         mapIndexedParameter(sourceParam, targetParam, converter);
      } catch (final ConversionException e) {
         assert Assertions.check(false);
         Assertions.LOG.error("Error mapping decimal parameter for device conversion", e);
      }
   }

   protected final void mapIndexedParameter(
      final ChoiceParameter sourceParam,
      final ChoiceParameter targetParam,
      final ChoiceIndexConverter converter) {
      registerMapping(sourceParam, targetParam);

      if (converter != null) {
         if (indexedConverters == null) {
            indexedConverters = new HashMap<>();
         }
         indexedConverters.put(sourceParam, converter);
      } else {
         if (indexedConverters != null) {
            indexedConverters.remove(sourceParam);
         }
      }
   }

   protected final void mapBoolParameter(final String source, final String target) {
      mapBoolParameter(source, target, (ParameterMatcher) null);
   }

   protected final void mapBoolParameter(final String source,
      final String target,
      final ParameterMatcher converter) {
      try {
         final BoolParameter sourceParam = (BoolParameter) findSourceComponent(source, BoolParameter.class);
         final BoolParameter targetParam = (BoolParameter) findTargetComponent(target, BoolParameter.class);
         mapBoolParameter(sourceParam, targetParam, converter);
      } catch (final ConversionException e) {
         assert Assertions.check(false);
         Assertions.LOG.error("Error mapping bool parameter for device conversion", e);
      }
   }

   protected final void mapBoolParameter(
      final BoolParameter sourceParam,
      final BoolParameter targetParam,
      final ParameterMatcher converter) {
      registerMapping(sourceParam, targetParam);
      if (converter != null) {
         if (boolConverters == null) {
            boolConverters = new HashMap<>();
         }
         boolConverters.put(sourceParam, converter);
      } else {
         if (boolConverters != null) {
            boolConverters.remove(sourceParam);
         }
      }
   }

   /**
    * Registers a plain object pair with no value converter.
    */
   protected final void mapObject(final LookupContext sourceObject, final LookupContext targetObject) {
      registerMapping(sourceObject, targetObject);
   }

   /**
    * Central insert for the object map; the mapping stays one-to-one because a source or a target
    * may be registered only once.
    */
   private void registerMapping(final LookupContext source, final LookupContext target) {
      assert Assertions.check(source != null);
      assert Assertions.check(target != null);

      assert Assertions.check(!objectMap.containsKey(source));
      assert Assertions.check(!objectMap.containsValue(target));

      assert Assertions.check(source instanceof NamedComponent);
      assert Assertions.check(target instanceof NamedComponent);

      // Mappings can only be registered from readSourceState or onBeforeApply, where runConversion
      // sets these flags.
      assert Assertions.check(converting || applying);
      // In the reading phase each object must sit directly in its device's contents or be a holder
      // wrapping those contents.
      assert Assertions.check(converting
         ? source.getParent() == getSourceDevice().getContents()
            || source instanceof final ComponentHolder holder
            && holder.getContents() == getSourceDevice().getContents()
         : true);
      assert Assertions.check(converting
         ? target.getParent() == getTargetDevice().getContents()
            || target instanceof final ComponentHolder targetHolder
            && targetHolder.getContents() == getTargetDevice().getContents()
         : true);

      // In the apply phase each object must be inside its device but not inside the contents,
      // covering device-level objects.
      assert Assertions.check(applying ? source.isInside(
         getSourceDevice()) && !source.getParent().isInside(
            getSourceDevice().getContents()) : true);

      assert Assertions.check(applying ? target.isInside(
         getTargetDevice()) && !target.isInside(
            getTargetDevice().getContents()) : true);

      objectMap.put(source, target);

   }

   /**
    * Without a converter the value is clamped into the destination's range; for a destination
    * range 0 to 1, an input of 1.5 becomes 1.0. A registered converter gets the raw value and both
    * parameters.
    */
   protected double convertDecimal(final double value, final RangeValue source, final RangeValue destination) {
      if (decimalConverters == null) {
         return ClampUtil.clamp(value, destination.getRange().getMin(), destination.getRange().getMax());
      }
      final ValueConverter converter = decimalConverters.get(source);
      if (converter == null) {
         return ClampUtil.clamp(value, destination.getRange().getMin(), destination.getRange().getMax());
      }
      return converter.convertValue(value, source, destination);
   }

   /**
    * Without a converter the index is passed through unchanged, not clamped, so an index beyond
    * the destination's choices stays as it is.
    */
   protected int convertIndexed(final int index, final ChoiceParameter source, final ChoiceParameter destination) {
      if (indexedConverters == null) {
         return index;
      }
      final ChoiceIndexConverter converter = indexedConverters.get(source);
      if (converter == null) {
         return index;
      }
      return converter.convertIndex(index, source, destination);
   }

   /**
    * Without a converter the value is clamped into the destination's integer range, as for
    * decimals.
    */
   protected int convertInteger(final int value, final IntegerParameter source, final IntegerParameter destination) {
      if (integerConverters == null) {
         return ClampUtil.clampInt(value, destination.getRange().getIntMin(), destination.getRange().getIntMax());
      }
      final IntegerIndexConverter converter = integerConverters.get(source);
      if (converter == null) {
         return ClampUtil.clampInt(value, destination.getRange().getIntMin(), destination.getRange().getIntMax());
      }
      return converter.convertIndex(value, source, destination);
   }

   protected boolean convertBool(final boolean value, final BoolParameter source, final BoolParameter destination) {
      if (boolConverters == null) {
         return value;
      }
      final ParameterMatcher converter = boolConverters.get(source);
      if (converter == null) {
         return value;
      }
      return converter.matches(value, source, destination);
   }

   /**
    * Reads a source value from either a BoolParameter or a BoolFlag; any other kind, or a missing
    * component, is logged and reported and gives false.
    */
   protected final boolean getBoolParameter(final String id) {
      try {

         final NamedComponent sourceComponent = findSourceComponent(id, NamedComponent.class);
         if (sourceComponent instanceof final BoolParameter boolParam) {
            return boolParam.getValue();
         } else if (sourceComponent instanceof final BoolFlag flag) {
            return flag.isSet();
         } else {
            throw new ConversionException("Unsupported class " + sourceComponent.getClass().getSimpleName()
               + " for getting bool parameter");
         }
      } catch (final ConversionException e) {
         assert Assertions.check(false);
         Assertions.LOG.error("Could not get bool parameter value", e);
         Assertions.LOG.reportError("Could not get bool parameter value");
         return false;
      }
   }

   /**
    * The write is queued in deferredActions, so it lands after populatePreset instead of at once.
    */
   protected final void setBoolParameter(final String id, final boolean value) {
      try {
         final NamedComponent targetComponent = findTargetComponent(id, NamedComponent.class);
         if (targetComponent instanceof final BoolParameter boolParam) {
            deferredActions.add(() -> boolParam.setValue(value));
         } else if (targetComponent instanceof final BoolFlag flag) {
            deferredActions.add(() -> flag.set(value));
         } else {
            throw new ConversionException("Unsupported class " + targetComponent.getClass().getSimpleName()
               + " for setting bool parameter");
         }
      } catch (final ConversionException e) {
         assert Assertions.check(false);
         Assertions.LOG.error("Could not set bool parameter value", e);
      }
   }

   /**
    * Returns 0 on failure, which can't be told apart from a real first index.
    */
   protected final int getIndexedParameter(final String id) {
      try {
         final NamedComponent sourceComponent = findSourceComponent(id, NamedComponent.class);
         if (!(sourceComponent instanceof final ChoiceParameter choice)) {
            throw new ConversionException("Unsupported class " + sourceComponent.getClass().getSimpleName()
               + " for getting indexed parameter");
         }
         return choice.getCurrentIndex();
      } catch (final ConversionException e) {
         assert Assertions.check(false);
         Assertions.LOG.error("Could not get indexed parameter value", e);
         Assertions.LOG.reportError("Could not get indexed parameter value");
         return 0;
      }
   }

   /**
    * Queued like the boolean setter, so it runs after populatePreset.
    */
   protected final void setIndexedParameter(final String id, final int value) {
      try {
         final ChoiceParameter choice = (ChoiceParameter) findTargetComponent(
            id,
            ChoiceParameter.class);
         deferredActions.add(() -> choice.setValueIndex(value));
      } catch (final ConversionException e) {
         assert Assertions.check(false);
         Assertions.LOG.error("Could not set indexed parameter value", e);
      }
   }

   protected final int getIntegerParameter(final String id) {
      try {
         final NamedComponent sourceComponent = findSourceComponent(id, NamedComponent.class);
         if (!(sourceComponent instanceof final IntegerParameter intParam)) {
            throw new ConversionException("Unsupported class " + sourceComponent.getClass().getSimpleName()
               + " for getting integer parameter");
         }
         return intParam.getValue();
      } catch (final ConversionException e) {
         assert Assertions.check(false);
         Assertions.LOG.error("Could not get integer parameter value", e);
         Assertions.LOG.reportError("Could not get integer parameter value");
         return 0;
      }
   }

   protected final void setIntegerParameter(final String id, final int value) {
      try {
         final IntegerParameter intParam = (IntegerParameter) findTargetComponent(id,
            IntegerParameter.class);
         deferredActions.add(() -> intParam.setValue(value));
      } catch (final ConversionException e) {
         assert Assertions.check(false);
         Assertions.LOG.error("Could not set integer parameter value", e);
      }
   }

   /**
    * Unlike the bool, indexed and integer setters, this writes at once, so when called from
    * readSourceState populatePreset runs after it.
    */
   protected final void setDecimalParameter(final String id, final double value) {
      try {
         final RangeValue param = (RangeValue) findTargetComponent(id,
            RangeValue.class);
         param.setValue(value);
      } catch (final ConversionException e) {
         assert Assertions.check(false);
         Assertions.LOG.error("Could not set decimal parameter value", e);
      }
   }

   protected final float[] getArrayParameter(final String id) {
      try {
         final NamedComponent sourceComponent = findSourceComponent(id, NamedComponent.class);
         if (!(sourceComponent instanceof final ArrayParameter arrayParam)) {
            throw new ConversionException("Unsupported class " + sourceComponent.getClass().getSimpleName()
               + " for getting array parameter");
         }
         // The returned array is a copy, so a caller changing it leaves the source parameter
         // untouched.
         return arrayParam.getValues().clone();
      } catch (final ConversionException e) {
         assert Assertions.check(false);
         Assertions.LOG.error("Could not get array value", e);
         Assertions.LOG.reportError("Could not get array value");
         // Null on failure, so callers must check before using the result.
         return null;
      }
   }

   /**
    * Writes at once rather than through deferredActions.
    */
   protected final void setArrayParameter(final String id, final float[] values) {
      try {
         final ArrayParameter arrayParam = (ArrayParameter) findTargetComponent(id, ArrayParameter.class);
         arrayParam.setValues(values);
      } catch (final ConversionException e) {
         assert Assertions.check(false);
         Assertions.LOG.error("Could not set array parameter value", e);
      }
   }

   /**
    * Fills curve with converted copies of the events in sourceCurve, choosing between an indexed
    * path, a parameter-typed path and a verbatim copy.
    */
   private void remapAutomationPoints(final BranchNode sourceRef,
      final AutomationSectionBase sourceCurve,
      final BranchNode converted,
      final AutomationSectionBase curve) throws IOException {
      // Targets whose path parses to an index are converted through convertPointValue, with each
      // event treated as a ValueEvent; the source index can be null if the source path has no
      // index.
      if (hasIndex(targetDevice, converted)) {
         final Integer sourceIndex = findIndex(sourceDevice, sourceRef);
         final Integer targetIndex = findIndex(targetDevice, converted);
         for (final AutomationEvent event : (List<AutomationEvent>) sourceCurve.getEvents()) {
            final ValueEvent point = (ValueEvent) event;
            final double value = convertPointValue(sourceIndex, targetIndex, point.getValue());
            final ValueEvent copy = point.duplicate();
            copy.setValue(value);
            curve.addEvent(copy);
         }
         return;
      }

      final ObjectContext sourceTarget = sourceRef.getTargetObject();
      // An unmapped or missing target object means the events are copied as they are.
      if (sourceTarget == null || !objectMap.containsKey(sourceTarget)) {
         for (final AutomationEvent event : (List<AutomationEvent>) sourceCurve.getEvents()) {
            curve.addEvent(event.copy());
         }
      } else {
         assert Assertions.check(sourceTarget != null);
         final ObjectContext targetTarget = (ObjectContext) objectMap.get(sourceTarget);
         assert Assertions.check(targetTarget != null);
         // The first matching parameter kind picks the event type and the convert method; events
         // are cast to the event type of that kind.
         if (sourceTarget instanceof final RangeValue decimalParam) {
            for (final AutomationEvent event : (List<AutomationEvent>) sourceCurve.getEvents()) {
               final ValueEvent param = remapDecimalPoint(decimalParam, (ValueEvent) event,
                  (RangeValue) targetTarget);
               curve.addEvent(param);
            }
         } else if (sourceTarget instanceof final IntegerParameter intParam) {
            for (final AutomationEvent event : (List<AutomationEvent>) sourceCurve.getEvents()) {
               final IntegerEvent point = remapIntegerPoint(intParam, (IntegerEvent) event,
                  (IntegerParameter) targetTarget);
               curve.addEvent(point);
            }
         } else if (sourceTarget instanceof final ChoiceParameter choice) {
            for (final AutomationEvent event : (List<AutomationEvent>) sourceCurve.getEvents()) {
               final IndexEvent point = remapIndexedPoint(choice, (IndexEvent) event, (ChoiceParameter) targetTarget);
               curve.addEvent(point);
            }
         } else if (sourceTarget instanceof final BoolParameter boolParam) {
            for (final AutomationEvent event : (List<AutomationEvent>) sourceCurve.getEvents()) {
               final BoolEvent boolPoint = remapBoolPoint(boolParam, (BoolEvent) event,
                  (BoolParameter) targetTarget);
               curve.addEvent(boolPoint);
            }
         } else {
            assert Assertions.check(false);
         }
      }
   }

   /**
    * The base implementation returns 0 for every point whatever the indices and value.
    */
   protected double convertPointValue(final Integer sourceIndex,
      final Integer targetIndex,
      final double value) throws IOException {
      return 0;
   }

   /**
    * Strips the contents prefix and tries two index formats in turn; a path without the prefix, or
    * that neither parser accepts, gives null. For the path "CONTENTS/abc" the parsers see "abc".
    */
   protected Integer parseIndex(final String path) {
      final String prefix = getContentsPrefix();
      if (!path.startsWith(prefix)) {
         return null;
      }
      final String nodeId = path.substring(prefix.length());

      // Parser exceptions are swallowed so a failed first format falls through to the second.
      try {
         return Device.parseIndex(nodeId);
      } catch (final Exception e) {
         // NOP
      }

      try {
         return Device.parseAlternativeIndex(nodeId);
      } catch (final Exception e) {
         // NOP
      }

      return null;
   }

   /**
    * Only XmlFormatException nodes carry a path; any other node gives null.
    */
   protected Integer findIndex(final DeviceInstance device, final BranchNode node) {
      if (node instanceof final XmlFormatException xmlRef) {
         return parseIndex(xmlRef.getPath(device));
      }
      return null;
   }

   protected boolean hasIndex(final DeviceInstance device, final BranchNode node) {
      return findIndex(device, node) != null;
   }

   protected ValueEvent remapDecimalPoint(final RangeValue sourceDecimal,
      final ValueEvent point,
      final RangeValue targetDecimal) {
      final double newValue = convertDecimal(point.getValue(), sourceDecimal, targetDecimal);
      final ValueEvent copy = point.duplicate();
      copy.setValue(newValue);
      return copy;
   }

   protected IntegerEvent remapIntegerPoint(final IntegerParameter sourceInteger,
      final IntegerEvent point,
      final IntegerParameter targetInteger) {
      final int newValue = convertInteger(point.getIntValue(), sourceInteger, targetInteger);
      final IntegerEvent copy = point.duplicate();
      copy.setIntValue(newValue);
      return copy;
   }

   protected IndexEvent remapIndexedPoint(final ChoiceParameter source,
      final IndexEvent point,
      final ChoiceParameter destination) {
      final int newValue = convertIndexed(point.getIntValue(), source, destination);
      final IndexEvent copy = point.duplicate();
      copy.setIntValue(newValue);
      return copy;
   }

   protected BoolEvent remapBoolPoint(final BoolParameter sourceBool, final BoolEvent point,
      final BoolParameter targetBool) {
      final boolean newValue = convertBool(point.getBoolValue(), sourceBool, targetBool);
      final BoolEvent copy = point.duplicate();
      copy.setBoolValue(newValue);
      return copy;
   }

   /**
    * Copies each lane whose target can be remapped into a new lane entry aimed at the target
    * device; lanes that remapTarget turns to null are skipped.
    */
   private void remapReferences() throws IOException {
      final ChangeEvent curveList = (ChangeEvent) sourceDevice.getAncestor(ChangeEvent.class);

      // Iterates a snapshot, so adding entries to the container during the loop doesn't change
      // which lanes are visited.
      for (final AutomationLane lane : new ArrayList<>(curveList.getLanes())) {
         final BranchNode sourceRef = lane.getTarget();

         final BranchNode target = remapTarget(sourceRef);
         if (target == null) {
            continue;
         }

         assert Assertions.check(target.belongsTo(targetDevice));

         copyLane(curveList, lane, target);
      }
   }

   /**
    * Subclasses can override this to redirect references; returning null makes the callers skip
    * that lane or section.
    */
   protected BranchNode remapTarget(final BranchNode sourceRef) throws IOException {
      return sourceRef.remap(objectMap);
   }

   /**
    * Walks the curve container found as the ChangeEvent ancestor and then each following container
    * through getNext, adding a remapped copy of every section aimed at the source device or
    * anything inside it.
    */
   private void remapAutomationLanes() throws IOException {
      CurveContainer curveList = (CurveContainer) sourceDevice.getAncestor(ChangeEvent.class);
      while (curveList != null) {
         for (final CurveLane curveLane : (List<CurveLane>) curveList.getLaneGroup().getLanes()) {
            // Matching sections are collected first and added in a second pass so the section list
            // isn't changed while it is being read.
            final ArrayList<CurveSection> externalCurves = new ArrayList<>();
            for (final CurveSection section : (List<CurveSection>) curveLane.getSections()) {
               final MetadataHolder target = section.getTarget().getOwner();
               if (target != sourceDevice
                  && !target.isInside(sourceDevice)) {
                  continue;
               }
               externalCurves.add(section);
            }

            for (final CurveSection section : externalCurves) {
               final XmlFormatException newXmlRef =
                  (XmlFormatException) remapTarget((BranchNode) section.getTarget());
               if (newXmlRef == null) {
                  continue;
               }

               Envelope envelope = section.getEnvelope();
               // Only envelopes that reference the source device are rewritten; others are reused
               // as they are.
               if (envelope != null && envelope.references(sourceDevice)) {
                  envelope = remapEnvelope(envelope);
               }

               // The copy keeps the original start, end and options; the original section is not
               // removed here.
               curveLane.addSection(newXmlRef, section.getStart(), section.getEnd(), section.getOptions(),
                  envelope);
            }
         }

         curveList = curveList.getNext();
      }
   }

   /**
    * Builds a new lane entry for xmlRef using the container's layout, converts its points, then
    * carries over each time range.
    */
   private void copyLane(final ChangeEvent curveList, final AutomationLane source,
      final BranchNode xmlRef) throws IOException {
      final LaneEntry laneEntry = LaneEntry.create(xmlRef, false);
      // Giving the new slot list the container's layout is what lets slotted ranges be placed by
      // the same slot index below.
      laneEntry.getSlotList().setLayout(curveList.getLayout());
      curveList.getEntries().addItem((LaneItem) laneEntry);

      final AutomationSectionBase oldCurve = source.getContent().getSection();
      final AutomationSectionBase curve = laneEntry.getContent().getSection();
      remapAutomationPoints(source.getTarget(), oldCurve, xmlRef, curve);

      final TimeRangeRemapper remapper = new TimeRangeRemapper();
      for (final TimeRange range : (List<TimeRange>) source.getTimeRanges().toList()) {
         assert Assertions.check(range != null);

         // Ranges the remapper returns as null are dropped.
         final TimeRange remappedRange = remapper.remap(range, source, laneEntry);
         if (remappedRange != null) {
            if (range.isSlotted()) {
               final int laneIndex = range.getSlot().getIndex();
               laneEntry.getSlotList().getSlot(laneIndex).addRange(remappedRange);
            } else {
               laneEntry.getContent().addRange(remappedRange);
            }
         }
      }
   }

   /**
    * Visits each enclosing DeviceChain from the innermost outward, since references to the source
    * can live in any of them.
    */
   private void remapChains() {
      DeviceChain chain = (DeviceChain) sourceDevice.getAncestor(DeviceChain.class);
      while (chain != null) {
         remapChain(chain);

         chain = (DeviceChain) chain.getAncestor(DeviceChain.class);
      }
   }

   private void remapChain(final DeviceChain chain) {
      assert Assertions.check(chain != null);
      assert Assertions.check(sourceDevice.isInside(chain));
      assert Assertions.check(targetDevice.isInside(chain));

      for (final AbstractFormat section : (List<AbstractFormat>) chain
         .getBody().getGroups().asList()) {
         // Iterates a snapshot because each match removes the old reference and adds its
         // replacement to the same section.
         for (final ChainReference ref : new ArrayList<>(section.getReferences())) {
            final XmlFormatException remapped = (XmlFormatException) ref.getTarget().remap(objectMap);

            // References that don't remap stay unchanged; a match is replaced by a new reference
            // with the same mode.
            if (remapped != null) {
               assert Assertions.check(remapped.belongsTo((ModelObject) targetDevice));
               final ChainReference copy = ChainReference.create(remapped, ref.getMode());
               section.removeReference(ref, true);
               section.addReference(copy);
            }
         }
      }
   }

   /**
    * Returns the target registered for key, or null if key is unmapped.
    */
   protected final LookupContext getMapped(final LookupContext key) {
      return objectMap.get(key);
   }

   protected abstract AutomationMapping createAutomationMapping(CurveSection value,
      ConversionVisitor visitor);

   /**
    * Rebuilds a path by swapping the component name after the prefix. With prefix "CONTENTS/",
    * "gain" mapped to "level" and oldTarget "CONTENTS/gain/x", oldBase is "CONTENTS/gain" and the
    * result is "CONTENTS/level/x".
    */
   final String remapPath(final String oldTarget, final NamedComponent oldComponent) {
      assert Assertions.check(objectMap.containsKey(oldComponent));
      final String oldBase = getContentsPrefix() + oldComponent.getName();

      assert Assertions.check(oldTarget.startsWith(oldBase));

      final NamedComponent newComponent = (NamedComponent) objectMap.get(oldComponent);
      assert Assertions.check(newComponent != null);

      final String newBase = getContentsPrefix() + newComponent.getName();
      final String newPath = newBase + oldTarget.substring(oldBase.length());

      return newPath;
   }

   /**
    * parseIndex and remapPath build and strip paths with this prefix, so an override changes both.
    */
   public String getContentsPrefix() {
      return "CONTENTS/";
   }

   /**
    * Returns a source-side key, not its mapped target: the node itself if mapped, or else a mapped
    * named component that contains it.
    */
   final NamedComponent findMappedComponent(final LookupContext node) {
      if (objectMap.containsKey(node)) {
         if (node instanceof final NamedComponent nodeComponent) {
            return nodeComponent;
         }
         return null;
      }
      // HashMap order is unspecified, so if several mapped keys contain the node, which one is
      // returned isn't fixed.
      for (final LookupContext key : objectMap.keySet()) {
         if (!node.isInside(key)) {
            continue;
         }
         if (key instanceof final NamedComponent keyComponent) {
            return keyComponent;
         }
      }
      return null;
   }

   /**
    * Routes Object cloning through cloneConverter so any clone also gets its own deferred-action
    * list.
    */
   @Override
   protected Object clone() {
      return cloneConverter();
   }
}
