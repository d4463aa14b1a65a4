/*
 * Edits the sample content held by a sampler slot: it loads files or audio regions, converts
 * between single, sliced and multisample forms, and clears the content. Each change runs between
 * beginOperation and commitOperation and ends in setResource. The setResourceLocal override moves
 * listeners from the old content to the new one and pushes the editor's looping, loop-mode, onsets
 * and reference-handle flags into it. The listeners keep derived flags (select knob usable, onsets
 * loaded, sliced looping, max parallel zones) in step with the content, and forEachValue publishes
 * them under keys prefixed by the type name. A sample reference handle is created lazily, and the
 * old handle is detached before a new one is attached.
 */
package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.flt.document.core.iface.DocumentElement;
import com.drarovan.flt.document.core.master.AudioSample;
import com.drarovan.flt.document.core.master.EventSink;
import com.drarovan.flt.document.core.master.SampleFile;
import com.drarovan.flt.document.core.master.device.ParameterizedDevice;
import com.drarovan.flt.document.core.master.device.SamplerDevice;
import com.drarovan.flt.document.core.master.device.SamplerDeviceImpl;
import com.drarovan.flt.document.core.master.device.SlicerDevice;
import com.drarovan.flt.library.metadata.master.SampleMetadata;
import com.drarovan.flt.packaging.core.DeviceIds;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ObjectTree;
import com.drarovan.ramona.core.OperationArgument;
import com.drarovan.ramona.serial.SerialInput;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

public class SamplerResourceEditor extends ResourceEditorBase implements ResourceOwner, GraphElement, PathResolver2, ComponentStateOwner {
   /**
    * True when sliced content uses the SELECT_KNOB trigger mode, or whenever the content is a
    * multisample; recomputed by updateSelectKnobFlag.
    */
   private final BoolFlag canUseSelect = new BoolFlag(false);
   /**
    * Mirrors whether the sliceable content's onset analysis returns a non-null onset list.
    */
   private final BoolFlag hasOnsetsLoaded = new BoolFlag(false);
   /**
    * True only for sliced content whose playback mode is LOOP_FORWARD or LOOP_PING_PONG.
    */
   private final BoolFlag isSlicedLooping = new BoolFlag(false);
   /**
    * Set once in the static block; when true, every assertion check in this class is skipped and
    * execution continues past it.
    */
   static final boolean $assertionsDisabled;
   private final ValueListener selectKnobListener = f -> this.updateSelectKnobFlag();
   private final ValueListener loopModeListener = f -> this.updateLoopingFlag();
   private final ValueListener onsetsListener = h -> this.updateOnsetsFlag();
   /**
    * Zone-count changes are applied through runDeferred, not immediately, unlike the other
    * listeners.
    */
   private final ValueListener keyRangeListener = f -> this.runDeferred(this::updateZoneBounds);
   /**
    * A looping change on the content copies the content's looping flag back into the editor.
    */
   private final ValueListener offsetListener = f -> this.updateLooping();

   /**
    * Construction has two phases: the constructor is empty, initialize wires the base and loads
    * content from state, then reset runs; the well-formed check only executes when assertions are
    * enabled.
    */
   public static SamplerResourceEditor create() {
      SamplerResourceEditor sre = new SamplerResourceEditor();
      sre.initialize();
      sre.reset();
      if (!$assertionsDisabled && !Assertions6.check(sre.isWellFormed())) {
         throw new AssertionError();
      } else {
         return sre;
      }
   }

   /**
    * Left empty so that create runs initialize only after the object is fully constructed.
    */
   protected SamplerResourceEditor() {
   }

   /**
    * Base initialization must come first, because refreshSampleResource reads the sample resource
    * state that the base provides.
    */
   protected final void initialize() {
      super.initializeBase();
      this.refreshUi();
      this.refreshSampleResource();
   }

   @Override
   public void readFrom(SerialInput reader) throws InvalidDocumentException {
      super.readFrom(reader);
      // Rebuilds the content from the newly read state so that listeners are attached to the new
      // content, not to the old one.
      this.refreshSampleResource();
   }

   @Override
   public void copyFrom(MetadataHolder other) {
      super.copyFrom(other);
      // Same rebuild as after readFrom, so copied state also gets listeners and flags.
      this.refreshSampleResource();
   }

   /**
    * Decodes the content from the stored state, records it as lastResource, then registers
    * listeners on that same object and recomputes every derived flag.
    */
   protected final void refreshSampleResource() {
      this.setResource(SamplerContentReader.readFrom(this.getSampleResourceState()));
      this.lastResource = this.resource;
      this.attachListeners((Sample)this.resource);
   }

   @Override
   protected CreateDefaults createDefaults() {
      return CreateDefaults.create();
   }

   @Override
   public View createView() {
      return SamplerResourceViews.forEditor(this);
   }

   public void dropResource(OpaqueRef fileRef, SamplerContent resource) {
      // A resource that already has a parent is inserted as a copy.
      SamplerContent actual = resource.getParent() != null ? resource.duplicate() : resource;
      SampleFile sampleFile = FileMetadata.wrap(fileRef);
      // When the reference wraps to sample-file metadata, the load copies slice settings and names
      // the result; without metadata the content is only inserted.
      if (sampleFile != null) {
         this.loadSamplerResource(actual, sampleFile, true);
      } else {
         this.beginOperation("Insert Sampler Resource", new OperationArgument[0]);
         this.setResource((Sample)actual);
         this.commitOperation();
      }

   }

   /**
    * Precondition: if setName is true, fileMetadata must be non-null. Slice settings are copied
    * from the current content before it is replaced, so reloading a sliced sample keeps its
    * slicing and trigger mode.
    */
   void loadSamplerResource(SamplerContent resource, SampleFile fileMetadata, boolean setName) {
      if (!$assertionsDisabled && !Assertions6.check(setName ? fileMetadata != null : true)) {
         throw new AssertionError();
      } else {
         this.beginOperation("Load Sampler Resource", new OperationArgument[0]);
         if (this.getResource() != null) {
            this.copySampleSettings(this.getResource(), resource);
         }

         this.setResource((Sample)resource);
         SamplerDevice samplerDevice = (SamplerDevice)this.findDevice(SamplerDevice.class);
         // Sample length is pushed only when the device found is the SamplerDeviceImpl
         // implementation; other SamplerDevice types are left untouched.
         if (samplerDevice instanceof SamplerDeviceImpl) {
            samplerDevice.setSampleLength(fileMetadata.getAudioInfo().getLength());
         }

         // With setName, the undo manager receives the file's name when metadata exists; without
         // setName its value is cleared.
         if (setName) {
            SampleMetadata metadata = fileMetadata.getMetadata();
            if (!$assertionsDisabled && !Assertions6.check(metadata != null)) {
               throw new AssertionError();
            }

            if (metadata != null) {
               this.getUndoManager().set(fileMetadata.getName());
            }
         } else {
            this.getUndoManager().clear();
         }

         this.commitOperation();
      }
   }

   /**
    * Copies only between two SlicedResource objects; for example, loading sliced content over a
    * multisample copies nothing.
    */
   private void copySampleSettings(SamplerContent src, SamplerContent dest) {
      if (src instanceof SlicedResource && dest instanceof SlicedResource) {
         SlicedResource clip = (SlicedResource)src;
         SlicedResource destClip = (SlicedResource)dest;
         destClip.setSliceSettings(clip.getSliceSettings());
         destClip.setTriggerMode(clip.getTriggerMode());
      }

   }

   public void loadSample(AudioSample sample, boolean matchSong) {
      PitchSettings2 inPlacePitchSettings = PitchSettings2.create(matchSong);
      // Covers the whole sample, from 0.0 up to its full duration.
      this.loadSampleRegion(sample, 0.0, sample.getDuration(), inPlacePitchSettings);
   }

   public void loadSampleRange(AudioSample sample, double sampleStartTime, double sampleEndTime, boolean matchSong) {
      this.loadSampleRegion(sample, sampleStartTime, sampleEndTime, PitchSettings2.create(matchSong));
   }

   /**
    * Checks require a non-null sample, non-negative times and distinct bounds; for example, start
    * 1.5 with end 1.5 fails the last check.
    */
   public void loadSampleRegion(AudioSample sample, double sampleStartTime, double sampleEndTime, PitchSettings2 pitchSettings) {
      if (!$assertionsDisabled && !Assertions6.check(sample != null)) {
         throw new AssertionError();
      } else if (!$assertionsDisabled && !Assertions6.check(sampleStartTime >= 0.0)) {
         throw new AssertionError();
      } else if (!$assertionsDisabled && !Assertions6.check(sampleEndTime >= 0.0)) {
         throw new AssertionError();
      } else if (!$assertionsDisabled && !Assertions6.check(sampleStartTime != sampleEndTime)) {
         throw new AssertionError();
      } else {
         this.beginOperation("Load Sample", new OperationArgument[0]);
         AudioClipSlot clip = AudioClipSlot.fromAudioClipRange(sample, sampleStartTime, sampleEndTime, pitchSettings);
         this.setResource((Sample)clip);
         this.commitOperation();
      }
   }

   @Override
   protected void convertToMultisampleIfNeeded() {
      EventSink slot = this.getEventSink();
      if (!$assertionsDisabled && !Assertions6.check(slot != null)) {
         throw new AssertionError();
      } else {
         // With a null sink the assertion fails if assertions are enabled; otherwise conversion
         // proceeds as if it were allowed.
         if (slot == null || slot.getCapabilities().canConvertToMultisample()) {
            SamplerContent resource = this.getResource();
            if (resource != null) {
               // SlicedSampleClip is tested before SlicedResource, so content matching both types
               // converts through fromZone.
               if (resource instanceof SlicedSampleClip) {
                  this.beginOperation(Localizer.translate("sample_resource.operations.convert_to_multisample"), new OperationArgument[0]);
                  this.setResource((Sample)MultisampleInstrument.fromZone((SlicedSampleClip)resource));
                  this.commitOperation();
               } else if (resource instanceof SlicedResource) {
                  this.beginOperation(Localizer.translate("sample_resource.operations.convert_to_multisample"), new OperationArgument[0]);
                  this.setResource((Sample)MultisampleInstrument.fromSampleSelection((SlicedResource)resource));
                  this.commitOperation();
               }

            }
         }
      }
   }

   @Override
   protected void convertToSingleSample() {
      // Only sliced content converts; any other content, or null, leaves the editor unchanged with
      // no operation opened.
      if (this.getResource() instanceof SlicedResource) {
         this.beginOperation(Localizer.translate("sample_resource.operations.convert_to_single_sample"), new OperationArgument[0]);
         this.setResource((Sample)AudioClipSlot.fromSliceSnapshot((SlicedResource)this.getResource()));
         this.commitOperation();
      }
   }

   @Override
   protected void convertToSliced() {
      EventSink slot = this.getEventSink();
      if (!$assertionsDisabled && !Assertions6.checkLenient(slot != null)) {
         throw new AssertionError();
      } else {
         // Conversion needs the sink's permission and single-clip content; other content types are
         // ignored.
         if (slot == null || slot.getCapabilities().canConvertToSliced()) {
            if (this.getResource() instanceof AudioClipSlot) {
               this.beginOperation(Localizer.translate("sample_resource.operations.convert_to_sliced"), new OperationArgument[0]);
               this.setResource((Sample)SlicedResource.fromAudioClip((AudioClipSlot)this.getResource()));
               ParameterizedDevice audioSlotContent = (ParameterizedDevice)this.findDevice(ParameterizedDevice.class);
               // The MODE default is adjusted inside the same operation, so a single undo step
               // reverts both the conversion and the mode change.
               if (audioSlotContent != null && audioSlotContent.getDefinition().getId().equals(DeviceIds.SAMPLER_DEVICE)) {
                  Object modeParam = audioSlotContent.getParameter("MODE");
                  if (modeParam instanceof ChoiceParameter) {
                     ChoiceParameter modeChoice = (ChoiceParameter)modeParam;
                     // A mode the user has already changed is kept; only an unmodified MODE
                     // parameter is moved to index 1.
                     if (!modeChoice.isModified()) {
                        modeChoice.selectIndex(1);
                     }
                  }
               }

               this.commitOperation();
            }

         }
      }
   }

   @Override
   protected void createEmptyMultisample() {
      this.beginOperation("Create empty multisample", new OperationArgument[0]);
      this.setResource((Sample)MultisampleInstrument.create());
      this.commitOperation();
   }

   @Override
   protected void clearSamplerResource() {
      this.beginOperation("Clear sampler resource", new OperationArgument[0]);
      // With null content no listeners are attached, and the zone bound drops to 0.
      this.setResource((Sample)null);
      this.commitOperation();
   }

   public SamplerEditorState stateFor(ComponentKey key) {
      return SamplerEditorState.create(this, key);
   }

   @Override
   public void readFromStream(ComponentHost host, DocumentReader reader) throws InvalidDocumentException {
      SamplerEditorState state = (SamplerEditorState)host.getComponent(SamplerEditorState.class);
      SerializedResource resource = state.getResourceData();
      this.setResource(resource != null ? (Sample)SamplerContent.read(resource, reader) : null);
      this.applyOptions(state.getOptions());
   }

   @Override
   public void writeToStream(ComponentHost host, DocumentReader writer) {
      // Acts only when the host is a SamplerEditorState; any other host writes nothing.
      if (host instanceof SamplerEditorState) {
         this.getUndoManager().restore(((SamplerEditorState)host).getNameData(), writer);
      }

   }

   @Override
   protected void setResourceLocal(Sample newResource) {
      this.detachSampleListeners((Sample)this.getResource());
      super.setResourceLocal(newResource);
      this.attachListeners(newResource);
      this.setLoopingState(this.getLoopingState());
      this.setLoopModeFlag(this.getLoopModeFlag());
      this.setOnsetsFlag(this.getOnsetsFlag());
      this.setSampleReferenceHandleFlag(this.getSampleReferenceHandleFlag());
      this.refreshSlicer();
   }

   /**
    * Even when res is null or no branch matches, the derived flags are recomputed at the end, so
    * they always reflect the current content.
    */
   private void attachListeners(Sample res) {
      if (res != null) {
         if (res instanceof SlicedResource) {
            SlicedResource clip = (SlicedResource)res;
            clip.addTriggerModeListener(this.selectKnobListener);
            clip.addPlaybackModeListener(this.loopModeListener);
            clip.addOnsetsListener(this.onsetsListener);
            clip.addZoneCountListener(this.keyRangeListener);
            clip.addLoopingListener(this.offsetListener);
         } else if (this.getResource() instanceof SlicedSampleClip) {
            ((SlicedSampleClip)this.getResource()).addOnsetsListener(this.onsetsListener);
         } else if (this.getResource() instanceof MultisampleInstrument) {
            MultisampleInstrument multisample = (MultisampleInstrument)this.getResource();
            multisample.addZoneCountListener(this.keyRangeListener);
            multisample.addLoopingListener(this.offsetListener);
         }
      }

      this.updateZoneBounds();
      this.updateSelectKnobFlag();
      this.updateLooping();
      this.updateOnsetsFlag();
      this.updateLoopingFlag();
   }

   /**
    * Mirrors attachListeners branch by branch; the flags are recomputed from whatever getResource
    * returns at the time of the call.
    */
   private void detachSampleListeners(Sample res) {
      if (res instanceof SlicedResource) {
         SlicedResource clip = (SlicedResource)res;
         clip.removeTriggerModeListener(this.selectKnobListener);
         clip.removePlaybackModeListener(this.loopModeListener);
         clip.removeOnsetsListener(this.onsetsListener);
         clip.removeZoneCountListener(this.keyRangeListener);
         clip.removeLoopingListener(this.offsetListener);
      } else if (res instanceof SlicedSampleClip) {
         ((SlicedSampleClip)res).removeOnsetsListener(this.onsetsListener);
      } else if (res instanceof MultisampleInstrument) {
         MultisampleInstrument multisample = (MultisampleInstrument)res;
         multisample.removeZoneCountListener(this.keyRangeListener);
         multisample.removeLoopingListener(this.offsetListener);
      }

      this.updateZoneBounds();
      this.updateSelectKnobFlag();
      this.updateLooping();
      this.updateOnsetsFlag();
      this.updateLoopingFlag();
   }

   @Override
   protected void setResourceSilently(SamplerContent newResource) {
      // A handle binding is created only when none exists; an existing handle keeps its target.
      super.setResourceSilently(newResource);
      if (this.sampleReferenceHandle == null) {
         this.setSampleReferenceHandle((Sample)this.resource);
      }

   }

   @Override
   protected void onSlicingChanged(boolean enabled) {
      super.onSlicingChanged(enabled);
      SamplerContent resource = this.getResource();
      if (resource != null) {
         // Walks every descendant of the content in order and refreshes the slices of each
         // SlicedSampleClip it finds.
         ObjectTree.descendants((MetadataHolder)resource, (String)null).filter(SlicedSampleClip.class::isInstance).map(SlicedSampleClip.class::cast).forEachOrdered(SlicedSampleClip::refreshSlices);
      }

   }

   @Override
   protected void setLoopingState(boolean looping) {
      super.setLoopingState(looping);
      SamplerContent resource = this.getResource();
      if (resource != null) {
         if (resource instanceof SliceableSample) {
            SliceableSample sliceable = (SliceableSample)resource;
            sliceable.setLoopingState(looping);
         } else if (resource instanceof MultisampleInstrument) {
            MultisampleInstrument multisample = (MultisampleInstrument)resource;
            multisample.setLoopingState(looping);
         }
      }

   }

   @Override
   protected void setSampleReferenceHandleFlag(boolean enabled) {
      // Stored on the editor first, then forwarded to sliceable or multisample content.
      super.setSampleReferenceHandleFlag(enabled);
      SamplerContent resource = this.getResource();
      if (resource != null) {
         if (resource instanceof SliceableSample) {
            ((SliceableSample)resource).setSampleReferenceHandleFlag(enabled);
         } else if (resource instanceof MultisampleInstrument) {
            ((MultisampleInstrument)resource).setSampleReferenceHandleFlag(enabled);
         }
      }

   }

   @Override
   protected void setLoopModeFlag(boolean loopMode) {
      // Same forwarding pattern as setLoopingState: editor value first, then the content.
      super.setLoopModeFlag(loopMode);
      SamplerContent resource = this.getResource();
      if (resource != null) {
         if (resource instanceof SliceableSample) {
            SliceableSample clip = (SliceableSample)resource;
            clip.setLoopModeFlag(loopMode);
         } else if (resource instanceof MultisampleInstrument) {
            MultisampleInstrument multisample = (MultisampleInstrument)resource;
            multisample.setLoopModeFlag(loopMode);
         }
      }

   }

   @Override
   protected void setOnsetsFlag(boolean enabled) {
      // Forwarded to sliceable or multisample content; other content types do not receive it.
      super.setOnsetsFlag(enabled);
      SamplerContent resource = this.getResource();
      if (resource != null && resource != null) {
         if (resource instanceof SliceableSample) {
            ((SliceableSample)resource).setOnsetsFlag(enabled);
         } else if (resource instanceof MultisampleInstrument) {
            ((MultisampleInstrument)resource).setOnsetsFlag(enabled);
         }
      }

   }

   @Override
   protected void setSlicingModeFlag(boolean slicingMode) {
      // Unlike the other flag setters, this one forwards to SlicedResource rather than to every
      // SliceableSample.
      super.setSlicingModeFlag(slicingMode);
      SamplerContent resource = this.getResource();
      if (resource instanceof MultisampleInstrument) {
         ((MultisampleInstrument)resource).setSlicingModeFlag(slicingMode);
      } else if (resource instanceof SlicedResource) {
         ((SlicedResource)resource).setSlicingModeFlag(slicingMode);
      }

   }

   private void refreshSlicer() {
      // Refreshes the slicer device only when one is found.
      SlicerDevice slicerDevice = (SlicerDevice)this.findDevice(SlicerDevice.class);
      if (slicerDevice != null) {
         slicerDevice.refresh();
      }

   }

   @Override
   public void unloadResource() {
      this.setResource((Sample)null);
   }

   @Override
   public void readState(boolean deep, Map childMap) {
   }

   @Override
   public DocumentElement getChild(String child) {
      return this.resource != null && this.resource.getTypeName().equals(child) ? this.resource : null;
   }

   @Override
   protected void onMasterChanged(EventSink newSink, boolean rewriteCallers) {
      super.onMasterChanged(newSink, rewriteCallers);
      // An existing handle is invalidated only when rewriteCallers is set; no handle is created
      // here.
      if (this.sampleReferenceHandle != null && rewriteCallers) {
         this.sampleReferenceHandle.invalidate();
      }

   }

   @Override
   protected void setSampleReferenceHandleValue(SampleReferenceHandle newHandle) {
      // Precondition: a non-null handle may only be set while none is held. The old handle is
      // detached before super replaces the field, and the new one is attached afterwards; setting
      // the same handle again does nothing.
      if (!$assertionsDisabled && !Assertions6.check(newHandle != null ? this.sampleReferenceHandle == null : true)) {
         throw new AssertionError();
      } else {
         if (newHandle != this.sampleReferenceHandle) {
            if (this.sampleReferenceHandle != null) {
               this.sampleReferenceHandle.detach();
               if (!$assertionsDisabled && !Assertions6.check(!this.sampleReferenceHandle.isAttached())) {
                  throw new AssertionError();
               }
            }

            super.setSampleReferenceHandleValue(newHandle);
            if (this.sampleReferenceHandle != null) {
               this.sampleReferenceHandle.attach();
               if (!$assertionsDisabled && !Assertions6.check(this.sampleReferenceHandle.isAttached())) {
                  throw new AssertionError();
               }
            }
         }

      }
   }

   @Override
   public SampleReferenceHandle getSampleReferenceHandle() {
      // Created on first access, so repeated calls return the same handle until it is cleared.
      if (this.sampleReferenceHandle == null) {
         this.setSampleReferenceHandleValue((HandleTarget)SampleReferenceHandle.create(this));
      }

      return this.sampleReferenceHandle;
   }

   @Override
   protected void releaseSampleReferenceHandle() {
      // Calls update, not detach, so the handle stays held and attached.
      if (this.sampleReferenceHandle != null) {
         this.sampleReferenceHandle.update();
      }

   }

   @Override
   protected void clearSampleReferenceHandle() {
      // Goes through the setter so that the current handle is detached properly.
      this.setSampleReferenceHandleValue((HandleTarget)null);
   }

   @Override
   protected void setSampleReferenceHandleLocal(SampleReferenceHandle handle) {
      super.setSampleReferenceHandleLocal(handle);
      // Prefers the resource the handle points to and falls back to the editor's own content.
      if (this.sampleReferenceHandle != null && this.sampleReferenceHandle.getResource() != null) {
         this.setSampleReferenceHandle((Sample)this.sampleReferenceHandle.getResource());
      } else {
         this.setSampleReferenceHandle((Sample)this.resource);
      }

   }

   @Override
   public HandleTarget getTarget() {
      return this.getSampleReferenceHandle();
   }

   @Override
   public ComponentHost createState(ComponentKey key) {
      return this.stateFor(key);
   }

   @Override
   public void collectTargets(Consumer consumer) {
      // Reports one collector containing only this editor.
      TargetCollector itemTarget = TargetCollector.create();
      itemTarget.add((TargetSource)this);
      consumer.accept(itemTarget);
   }

   @Override
   public void forEachValue(boolean deep, BiConsumer op) {
      super.forEachValue(deep, op);
      String prefix = this.getTypeName();
      NotNullFlag sample = new NotNullFlag(this.createKeyRangeState(), new NullCheck(null));
      op.accept(prefix + "_resource", this);
      op.accept(prefix + "_is_loaded", sample);
      ResourceTypeFlag multisample = new ResourceTypeFlag(this.createKeyRangeState(), (Function<SamplerContent, Boolean>)MultisampleInstrument.class::isInstance);
      op.accept(prefix + "_is_multisample", multisample);
      op.accept(prefix + "_num_max_parallel_zones", this.getMaxParallelZones());
      ResourceTypeFlag slicedsample = new ResourceTypeFlag(this.createKeyRangeState(), (Function<SamplerContent, Boolean>)SlicedResource.class::isInstance);
      op.accept(prefix + "_is_slicedsample", slicedsample);
      op.accept(prefix + "_is_slicedsample_looping", this.isSlicedLooping);
      op.accept(prefix + "_in_memory", this.sortDeferredZones());
      op.accept(prefix + "_can_use_select", this.canUseSelect);
      op.accept(prefix + "_has_onsets_loaded", this.hasOnsetsLoaded);
   }

   @Override
   public ValueNode resolvePath(String path) {
      // Only "keep_in_memory" resolves, giving the same value that forEachValue publishes under
      // "_in_memory"; every other path gives null.
      return (ValueNode)(path.equals("keep_in_memory") ? this.sortDeferredZones() : null);
   }

   private void updateSelectKnobFlag() {
      if (this.getResource() instanceof SlicedResource) {
         SlicedResource clip = (SlicedResource)this.getResource();
         TriggerMode triggerMode = clip.getTriggerMode();
         // For example, sliced content in SELECT_KNOB mode gives true, while any other trigger
         // mode gives false.
         this.canUseSelect.setBoolValue(triggerMode == TriggerMode.SELECT_KNOB);
      } else {
         this.canUseSelect.setBoolValue(this.getResource() instanceof MultisampleInstrument);
      }

   }

   private void updateZoneBounds() {
      SamplerContent foo = this.getResource();
      if (foo != null) {
         // A single clip allows one zone, sliced content and multisamples report their own count,
         // and no content gives 0; any other type keeps the previous value.
         switch (foo) {
            case AudioClipSlot audioClip -> this.setMaxParallelZones(1);
            case SlicedResource clip -> this.setMaxParallelZones(clip.getMaxParallelZones());
            case MultisampleInstrument multisample -> this.setMaxParallelZones(multisample.getMaxParallelZones());
            default -> {}
         }
      } else {
         this.setMaxParallelZones(0);
      }

   }

   private void updateLooping() {
      if (this.getResource() instanceof MultisampleInstrument) {
         MultisampleInstrument multisample = (MultisampleInstrument)this.getResource();
         // Writes only on a change, so re-syncing does not fire a redundant update when the values
         // already match.
         if (this.getLoopingFlagValue() != multisample.getLoopingFlag()) {
            this.setLoopingFlagValue(multisample.getLoopingFlag());
         }
      } else if (this.getResource() instanceof SlicedResource) {
         SlicedResource clip = (SlicedResource)this.getResource();
         if (this.getLoopingFlagValue() != clip.getLoopingFlag()) {
            this.setLoopingFlagValue(clip.getLoopingFlag());
         }
      } else {
         this.setLoopingFlagValue(false);
      }

   }

   private void updateOnsetsFlag() {
      boolean hasOnsets = false;
      if (this.getResource() instanceof SliceableSample) {
         SliceableSample sliceable = (SliceableSample)this.getResource();
         // Having onsets means a non-null list, so an empty list still counts as loaded.
         hasOnsets = sliceable.getOnsetAnalysis().getOnsets() != null;
      }

      this.hasOnsetsLoaded.setBoolValue(hasOnsets);
   }

   private void updateLoopingFlag() {
      boolean isForward = false;
      if (this.getResource() instanceof SlicedResource) {
         SlicedResource clip = (SlicedResource)this.getResource();
         // Only the two looping modes set true; every other mode falls through and leaves false.
         switch(clip.getPlaybackMode()) {
         case LOOP_FORWARD:
         case LOOP_PING_PONG:
            isForward = true;
         }
      }

      this.isSlicedLooping.setBoolValue(isForward);
   }

   static {
      // Taken from the class's desired assertion status, so enabling assertions for this class
      // turns on all checks above.
      $assertionsDisabled = !SamplerResourceEditor.class.desiredAssertionStatus();
   }
}
