package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.drarovan.base.io.DataStream;
import com.drarovan.base.io.FileLocation;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceDescriptor;
import com.drarovan.flt.document.core.master.device.DeviceParameter;
import com.drarovan.flt.document.core.master.device.GridModule;
import com.drarovan.flt.document.core.master.device.SampleHolder;
import com.drarovan.flt.document.core.master.device.SamplerDevices;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A device made from sample files: it plays its samples, as an instrument (on notes), as an audio effect (mixed
 * into the audio it gets) or as a mixer input. It can be put into a chain or, as a module, into a modular device.
 */
public class SampleInstrumentDevice extends Device implements GridModule, SampleHolder {
   /**
    * Built once for the class; the members below name it as their owner, so it is defined before
    * them.
    */
   public static final DeviceDescriptor TYPE = new Type();

   /** What the device was made as (see {@link DeviceKinds}), by its name. */
   public static final StringDescriptor KIND = new StringDescriptor("kind", -32009, TYPE, "instrument", 0) {
      @Override
      public Object getValue(final MetadataTarget object) {
         // The document stores the kind by name; DeviceKinds.named turns it back on reading.
         return ((SampleInstrumentDevice) object).kind.getName();
      }

      @Override
      public void setRawValue(final MetadataTarget object, final Object value) {
         ((SampleInstrumentDevice) object).kind = DeviceKinds.named((String) value);
      }
   };

   /**
    * The files that the device plays, as it was made from them (see {@link #load}); a device read from a document
    * loads them once its members are read ({@link #source}).
    */
   public static final AttributeDescriptor FILES = new AttributeDescriptor("files", -32010, TYPE, List.of(), 0) {
      @Override
      public Object getValue(final MetadataTarget object) {
         final SampleInstrumentDevice device = (SampleInstrumentDevice) object;
         final List<String> files = new ArrayList<>();
         device.getSamples().forEach(sample -> files.add(sample.toString()));
         // The multisample or sliced loop file comes after the audio files: on reload each audio
         // file replaces the resource with its own slot, so the resource file has to be loaded
         // last to stay what the device plays.
         if (device.resourceFile != null) {
            files.add(device.resourceFile.toString());
         }
         return files;
      }

      @Override
      public void setRawValue(final MetadataTarget object, final Object value) {
         ((SampleInstrumentDevice) object).filesToLoad = List.copyOf((List<?>) value);
      }
   };

   /**
    * The zones of the multisample that the device plays, as edited: for each zone, in order, its place among the zones
    * of the multisample file and its key, velocity and select ranges and root key; a device read from a document
    * gives the multisample read from its file these zones ({@link #source}). Null for another resource.
    */
   public static final AttributeDescriptor ZONES = new AttributeDescriptor("zones", -32013, TYPE, null, 0) {
      @Override
      public Object getValue(final MetadataTarget object) {
         final SampleInstrumentDevice device = (SampleInstrumentDevice) object;
         // A zone not taken from the file gets index -1 from indexOf, and restoreZones drops it.
         // For example, "2 36 48 0 127 0 127 40" is the file's third zone with keys 36 to 48,
         // velocities 0 to 127, select 0 to 127 and root key 40.
         return device.resource instanceof final MultisampleInstrument multisample ? multisample.getZones().stream()
            .map(zone -> device.fileZones.indexOf(zone) + " " + zone.getKeyLow() + " " + zone.getKeyHigh() + " "
               + zone.getVelocityLow() + " " + zone.getVelocityHigh() + " " + zone.getSelectLow() + " "
               + zone.getSelectHigh() + " " + zone.getRootKey()).toList() : null;
      }

      @Override
      public void setRawValue(final MetadataTarget object, final Object value) {
         ((SampleInstrumentDevice) object).zonesToLoad = (List<?>) value;
      }
   };

   /**
    * The slices of the sliced loop that the device plays, as edited: for each slice, in order, its position and length,
    * 1 when it was placed by hand (else 0) and its three zone parameters; a device read from a document gives the loop
    * read from its file these slices ({@link #source}). Null for another resource.
    */
   public static final AttributeDescriptor SLICES = new AttributeDescriptor("slices", -32014, TYPE, null, 0) {
      @Override
      public Object getValue(final MetadataTarget object) {
         // For example, "0.0 0.25 1 0.5 0.0 1.0" is a slice at 0 of length 0.25, placed by hand,
         // with parameters 0.5, 0 and 1.
         return ((SampleInstrumentDevice) object).resource instanceof final SlicedSampleResource2 sliced ? sliced
            .getSliceSegments().stream().map(slice -> slice.getPosition() + " " + slice.getLength() + " "
               + (slice.isUserDefined() ? 1 : 0) + " " + slice.getParameter1() + " " + slice.getParameter2() + " "
               + slice.getParameter3()).toList() : null;
      }

      @Override
      public void setRawValue(final MetadataTarget object, final Object value) {
         ((SampleInstrumentDevice) object).slicesToLoad = (List<?>) value;
      }
   };

   /**
    * The defaults 0 and 1 play the whole sample.
    */
   public static final DoubleDescriptor PLAY_START = playParameter("play_start", -32011, 0.0);
   public static final DoubleDescriptor PLAY_END = playParameter("play_end", -32012, 1.0);

   private final List<SamplerDevices.SamplerData> samples = new ArrayList<>();
   private DeviceKinds kind;
   private boolean keepSettings;
   private final DeviceParameter playStart = new DeviceParameter("play_start", 0.0);
   private final DeviceParameter playEnd = new DeviceParameter("play_end", 1.0);
   private Object resource;
   /** The multisample or sliced loop file that the resource was read from; null for another resource. */
   private DataStream resourceFile;
   /**
    * Empty unless a document gives files, so source then loads nothing.
    */
   private List<?> filesToLoad = List.of();
   /** The zones of the multisample as its file has them, in their order there. */
   private List<MultisampleZone> fileZones = List.of();
   private List<?> zonesToLoad;
   private List<?> slicesToLoad;
   private transient ListenableValue sampleValue;

   protected SampleInstrumentDevice(final DeviceKinds kind) {
      assert Checks.check(kind != null);
      this.kind = kind;
   }

   /** An instrument with no sample yet. */
   public static SampleInstrumentDevice create() {
      return create(DeviceKinds.INSTRUMENT);
   }

   /** A device of the kind (instrument, effect, mixer) with no sample yet. */
   public static SampleInstrumentDevice create(final DeviceKinds kind) {
      return new SampleInstrumentDevice(kind);
   }

   /** The member that stands for the play parameter of the name (a fraction of the samples, 0 to 1). */
   private static DoubleDescriptor playParameter(final String name, final int id, final double defaultValue) {
      return new DoubleDescriptor(name, id, TYPE, defaultValue, 0, 0.0, 1.0) {
         @Override
         public Object getValue(final MetadataTarget object) {
            // Reaches playStart or playEnd through the getParameter override.
            return ((DeviceParameter) ((SampleInstrumentDevice) object).getParameter(name)).getNormalizedValue();
         }

         @Override
         public void setRawValue(final MetadataTarget object, final Object value) {
            ((DeviceParameter) ((SampleInstrumentDevice) object).getParameter(name))
               .setNormalizedValue(((Number) value).doubleValue());
         }
      };
   }

   /**
    * Makes the file the device's resource: a multisample or a sliced loop becomes what it plays, another file (audio)
    * its next sample ({@link #loadSample}).
    */
   public void load(final DataStream file, final boolean keepSettings) throws IOException {
      setKeepSettings(keepSettings);
      final String extension = file.getFileType();
      if (MultisampleFormat.getInstance().hasExtension(extension)) {
         // A multisample file that holds "singlesample.xml" is read as a single-sample slot.
         setResource(FormatRegistry.getInstance().scan(CursorData.of(file)).contains("singlesample.xml")
            ? AudioClipSlot.fromSingleSampleFile(file) : MultisampleInstrument.fromFile(file, false));
         // Taken just after reading, before any edit, so a stored zone index refers to the file's
         // order; empty for a single-sample slot.
         fileZones = resource instanceof final MultisampleInstrument multisample ? multisample.getZones() : List.of();
      } else if (AudioloopFileMetadata.getInstance().hasExtension(extension)) {
         setResource(SlicedSampleResource2.loadFromFile(new FileLocation(file.getFile())));
      } else {
         // An audio file goes into samples, and loadSample clears resourceFile itself, so the
         // return skips the assignment below.
         loadSample(file, keepSettings);
         return;
      }
      resourceFile = file;
   }

   /** Loads the files that the document being read stores for the device ({@link #FILES}). */
   @Override
   public void source(final com.drarovan.ramona.serial.DocumentReader reader) throws InvalidDocumentException {
      // Runs first so the members' setRawValue has filled the pending lists; the files load before
      // zones and slices are restored, because both act on the resource that loading makes.
      super.source(reader);
      loadFiles(filesToLoad);
      // Cleared so that a later source does not load the same files again.
      filesToLoad = List.of();
      restoreZones(zonesToLoad);
      zonesToLoad = null;
      restoreSlices(slicesToLoad);
      slicesToLoad = null;
   }

   /** Plays its files from the paths that {@code moved} gives for them (their copies, say); the others stay. */
   public void relocateFiles(final java.util.Map<String, String> moved) throws InvalidDocumentException {
      // Zones and slices are read before the reload, because reloading replaces the resource with
      // the file's version. Nothing happens unless at least one file moved.
      final List<?> files = (List<?>) FILES.getValue(this);
      if (files.stream().anyMatch(moved::containsKey)) {
         final List<?> zones = (List<?>) ZONES.getValue(this);
         final List<?> slices = (List<?>) SLICES.getValue(this);
         // Cleared so the reload does not add the samples a second time.
         samples.clear();
         resourceFile = null;
         // Paths with no entry in moved stay as they are.
         loadFiles(files.stream().map(file -> moved.getOrDefault(file, (String) file)).toList());
         restoreZones(zones);
         restoreSlices(slices);
      }
   }

   /** Gives the sliced loop read from its file the slices stored (see {@link #SLICES}); with none it keeps its file's. */
   private void restoreSlices(final List<?> slices) {
      // With null the loop keeps its file's slices. An entry with fewer than six values throws
      // ArrayIndexOutOfBoundsException, and a value that is not a number throws
      // NumberFormatException.
      if (slices != null && resource instanceof final SlicedSampleResource2 sliced) {
         sliced.restoreSlices(slices.stream().map(stored -> Arrays.stream(((String) stored).split(" "))
            .mapToDouble(Double::parseDouble).toArray()).map(values -> new SliceSegment(values[0], values[1],
               values[2] != 0, values[3], values[4], values[5])).toList());
      }
   }

   /** Gives the multisample read from its file the zones stored (see {@link #ZONES}); with none it keeps its file's. */
   private void restoreZones(final List<?> zones) {
      if (zones == null || !(resource instanceof final MultisampleInstrument multisample)) {
         return;
      }
      // Every file zone is removed first; only the stored ones come back, in their stored order,
      // so a file zone that is not listed stays removed.
      fileZones.forEach(zone -> multisample.removeZone(zone, false));
      for (final Object stored : zones) {
         final int[] values = Arrays.stream(((String) stored).split(" ")).mapToInt(Integer::parseInt)
            .toArray();
         // Skips -1 and indexes past the file's zone count (a file that now has fewer zones).
         if (values[0] >= 0 && values[0] < fileZones.size()) {
            // The file's own zone objects are changed and added back.
            final MultisampleZone zone = fileZones.get(values[0]);
            zone.setKeyLow(values[1]);
            zone.setKeyHigh(values[2]);
            zone.setVelocityLow(values[3]);
            zone.setVelocityHigh(values[4]);
            zone.setSelectLow(values[5]);
            zone.setSelectHigh(values[6]);
            zone.setRootKey(values[7]);
            multisample.addZone(zone);
         }
      }
   }

   private void loadFiles(final List<?> files) throws InvalidDocumentException {
      for (final Object path : files) {
         final String text = (String) path;
         final DataStream file = DataStream.parse(text);
         try {
            // Uses the keepSettings already set on the device, and load sets it again to the same
            // value.
            load(file, keepSettings);
         } catch (final IOException e) {
            // A missing file gets its own message; any other read error keeps the IOException's
            // message.
            throw new InvalidDocumentException(file.exists() ? e.getMessage() : "No such file: " + text, e);
         }
      }
   }

   /** Loads the sample of the stream as the device's next sample. */
   public void addSample(final DataStream stream) throws IOException {
      samples.add((SamplerDevices.SamplerData) SamplerDevices.loadSamplerStream(stream));
   }

   /**
    * Loads the sample as the sampler's next sample, which its resource then plays (a slot with the whole sample);
    * {@code keepSettings} keeps the settings stored with it.
    */
   @Override
   public void loadSample(final DataStream sample, final boolean keepSettings) throws IOException {
      setKeepSettings(keepSettings);
      addSample(sample);
      // Each sample replaces the resource with a slot of its own, so with several samples the last
      // one plays.
      setResource(AudioClipSlot.fromAudioClip(com.drarovan.flt.document.core.master.SampleReference2.read(sample)));
      // The sample is already in samples, so FILES does not list it twice.
      resourceFile = null;
   }

   /** What the sampler plays: a single-sample slot, a multisample or a sliced sample; null before a sample is loaded. */
   public Object getResource() {
      return resource;
   }

   /** Plays the resource; a sample (single or sliced) is analysed as it comes (see {@link Sample#analyzeFile}). */
   public void setResource(final Object resource) {
      this.resource = resource;
      if (resource instanceof final Sample sample) {
         // Runs on every set, including a copy taking its original's resource.
         sample.analyzeFile();
      }
      // Only notifies once getSampleValue has made the value; a multisample or sliced-loop
      // resource that is not a Sample gives null.
      if (sampleValue != null) {
         sampleValue.setValue(resource instanceof Sample ? resource : null);
      }
   }

   /** The single sample that the sampler plays (null while it plays none, or a multisample) as an observable value. */
   @Override
   public ListenableValue getSampleValue() {
      // Made on first request; it is transient, so it is not stored with the device.
      if (sampleValue == null) {
         sampleValue = new ListenableValue(resource instanceof Sample ? resource : null);
      }
      return sampleValue;
   }

   /** The part of the samples played: "play_start" and "play_end" (see {@link #getPlayStart()}), else the device's. */
   @Override
   public Parameter getParameter(final String id) {
      return id.equals(playStart.getName()) ? playStart : id.equals(playEnd.getName()) ? playEnd : super.getParameter(id);
   }

   /** The files of the device's samples, in order. */
   public List<DataStream> getSamples() {
      final List<DataStream> result = new ArrayList<>();
      for (final SamplerDevices.SamplerData sample : samples) {
         result.add(sample.sample());
      }
      return Collections.unmodifiableList(result);
   }

   /**
    * Loads the sample as the sampler's next sample and plays only its part from {@code start} to {@code end}
    * (fractions of the sample, 0 to 1), e.g. one slice of a sliced sample.
    */
   public void loadSampleRange(final DataStream sample, final double start, final double end,
                               final boolean keepSettings) throws IOException {
      // Checked only when assertions are on; otherwise the values are passed on unchecked.
      assert Checks.check(start >= 0.0 && start < end && end <= 1.0);
      loadSample(sample, keepSettings);
      // Set after loading, so the range applies to the sample just loaded.
      playStart.setNormalizedValue(start);
      playEnd.setNormalizedValue(end);
   }

   /** Where the part of the samples that the device plays starts (a fraction of the sample; 0 plays from its start). */
   public double getPlayStart() {
      return playStart.getNormalizedValue();
   }

   /** Where the part of the samples that the device plays ends (a fraction of the sample; 1 plays to its end). */
   public double getPlayEnd() {
      return playEnd.getNormalizedValue();
   }

   public int getSampleCount() {
      return samples.size();
   }

   /** What the device was made as. */
   public DeviceKinds getKind() {
      return kind;
   }

   public void setKeepSettings(final boolean keep) {
      keepSettings = keep;
   }

   /** An instrument takes notes; an effect or a mixer input takes audio. */
   @Override
   public SignalFlow getSignalFlow() {
      // Every kind but INSTRUMENT takes audio.
      return kind == DeviceKinds.INSTRUMENT ? SignalFlow.NOTE_TO_AUDIO : SignalFlow.AUDIO_TO_AUDIO;
   }

   /** A copy plays the samples and the resource of its original (its members are copied as such). */
   @Override
   public void copyFrom(final MetadataHolder original) {
      super.copyFrom(original);
      final SampleInstrumentDevice other = (SampleInstrumentDevice) original;
      // The copy holds the same sample entries, zone list and resource objects as the original.
      samples.addAll(other.samples);
      keepSettings = other.keepSettings;
      resourceFile = other.resourceFile;
      fileZones = other.fileZones;
      // The copy already has its samples, so it has nothing left to load.
      filesToLoad = List.of();
      setResource(other.resource);
   }

   @Override
   public DeviceDescriptor checkInvariants() {
      return TYPE;
   }

   @Override
   public MetadataHolder getContents() {
      return this;
   }

   @Override
   protected Operation createOperation(final List items) {
      return com.drarovan.flt.document.core.master.device.DrumMachine.removal(this, items);
   }

   private static final class Type extends DeviceDescriptor {
      Type() {
         // The descriptor always says NOTE_TO_AUDIO; an instance reports by its kind through
         // getSignalFlow.
         super("sample_instrument", 4474, SignalFlow.NOTE_TO_AUDIO);
      }

      @Override
      public Class getObjectClass() {
         return SampleInstrumentDevice.class;
      }

      /** A new device is an instrument until it is made otherwise (a copy takes the kind of its original). */
      @Override
      protected MetadataHolder createInstance() {
         // A document's KIND member then sets the stored kind.
         return new SampleInstrumentDevice(DeviceKinds.INSTRUMENT);
      }
   }
}
