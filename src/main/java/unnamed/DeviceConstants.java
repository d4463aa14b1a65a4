/*
 * Describes the fields of the generic device class through one shared descriptor, reached by
 * INSTANCE. collectFields lists the inherited fields first and then one ObjectProperty per device
 * property, each taken from its accessor. Every accessor goes through field, which creates the
 * property on first use with the id CLASS_ID + 1 + index and keeps it in members. Later calls, and
 * the list that collectFields builds, therefore all see the same object for an index.
 */
package unnamed;

import java.util.List;

/**
 * The class descriptor of the generic devices ({@link AbstractDevice}): one member per device property (volume, pan,
 * ..., undo), each holding the {@link DeviceProperty} object that the device creates and attaches under it.
 */
public class DeviceConstants extends ContextAccess implements HolderMetadata, TargetMetadata {

   /**
    * The one descriptor: the constructor is private, so every caller shares this object and the
    * properties it caches.
    */
   public static final DeviceConstants INSTANCE = new DeviceConstants();

   /**
    * Base of all ids here: the class itself gets it, and the member at index i gets CLASS_ID + 1 +
    * i, so index 0 is 0x7D01 and index 57 is 0x7D3A.
    */
   private static final int CLASS_ID = 0x7D00;

   private DeviceConstants() {
      super("generic_device", CLASS_ID);
   }

   @Override
   public Class getInstanceClass() {
      return AbstractDevice.class;
   }

   @Override
   protected void collectFields(final List fields) {
      // Inherited fields come first, so the device properties follow them in the list; the order
      // below is the order they are added in, which is not the index order.
      super.collectFields(fields);
      // Each accessor call here creates its property unless an earlier call did, and the 58 calls
      // cover indexes 0 to 57, so after this method every slot of members is filled.
      addField(volumeField(), fields);
      addField(panField(), fields);
      addField(muteField(), fields);
      addField(soloField(), fields);
      addField(armField(), fields);
      addField(sendField(), fields);
      addField(modulationField(), fields);
      addField(filterField(), fields);
      addField(envelopeField(), fields);
      addField(oscillatorField(), fields);
      addField(lfoField(), fields);
      // Listed twelfth but stored at index 57, the last slot of members, so its id is 0x7D3A and
      // not the one after lfo (index 10, 0x7D0B); the next property takes index 11.
      addField(trackBankField(), fields);
      addField(sampleRateField(), fields);
      addField(bufferSizeField(), fields);
      addField(latencyField(), fields);
      addField(gainField(), fields);
      addField(tempoField(), fields);
      addField(transportField(), fields);
      addField(cursorField(), fields);
      addField(scrollField(), fields);
      addField(zoomField(), fields);
      addField(pitchField(), fields);
      addField(velocityField(), fields);
      addField(brightnessField(), fields);
      addField(resonanceField(), fields);
      addField(reverbField(), fields);
      addField(delayField(), fields);
      addField(chorusField(), fields);
      addField(distortionField(), fields);
      addField(compressorField(), fields);
      addField(limiterField(), fields);
      addField(equalizerField(), fields);
      addField(noiseGateField(), fields);
      addField(panoramaField(), fields);
      addField(tremoloField(), fields);
      addField(vibratoField(), fields);
      addField(phaserField(), fields);
      addField(flangerField(), fields);
      addField(wahField(), fields);
      addField(rotaryField(), fields);
      addField(ringModField(), fields);
      addField(bitCrusherField(), fields);
      addField(saturatorField(), fields);
      addField(transientField(), fields);
      addField(sidechainField(), fields);
      addField(meterField(), fields);
      addField(peakHoldField(), fields);
      addField(rmsLevelField(), fields);
      addField(clipIndicatorField(), fields);
      addField(automationField(), fields);
      addField(lanesField(), fields);
      addField(clipsField(), fields);
      addField(scenesField(), fields);
      addField(selectionField(), fields);
      addField(markersField(), fields);
      addField(loopsField(), fields);
      addField(playheadField(), fields);
      // Last in the list, at index 56, with id 0x7D39.
      addField(undoField(), fields);
   }

   /**
    * Returns the cached property for the index, creating it the first time with the given name,
    * this descriptor as owner and the id CLASS_ID + 1 + index; the index must lie in 0 to 57, the
    * range of members, or the array access throws.
    */
   private ObjectProperty field(final int index, final String name) {
      // A null slot means not yet created; once a slot is filled, the name passed on later calls
      // is ignored, so each index must always be used with one name.
      if (members[index] == null) {
         members[index] = new ObjectProperty(name, CLASS_ID + 1 + index, this, 0);
      }
      return members[index];
   }

   /**
    * Index 0: id 0x7D00 + 1 + 0 = 0x7D01.
    */
   public ObjectProperty volumeField() {
      return field(0, "volume");
   }

   public ObjectProperty panField() {
      return field(1, "pan");
   }

   public ObjectProperty muteField() {
      return field(2, "mute");
   }

   public ObjectProperty soloField() {
      return field(3, "solo");
   }

   public ObjectProperty armField() {
      return field(4, "arm");
   }

   public ObjectProperty sendField() {
      return field(5, "send");
   }

   public ObjectProperty modulationField() {
      return field(6, "modulation");
   }

   public ObjectProperty filterField() {
      return field(7, "filter");
   }

   public ObjectProperty envelopeField() {
      return field(8, "envelope");
   }

   public ObjectProperty oscillatorField() {
      return field(9, "oscillator");
   }

   public ObjectProperty lfoField() {
      return field(10, "lfo");
   }

   public ObjectProperty trackBankField() {
      return field(57, "track_bank");
   }

   /**
    * Index 11, id 0x7D0C; the numbering resumes here after lfo, since track_bank sits at 57.
    */
   public ObjectProperty sampleRateField() {
      return field(11, "sample_rate");
   }

   public ObjectProperty bufferSizeField() {
      return field(12, "buffer_size");
   }

   public ObjectProperty latencyField() {
      return field(13, "latency");
   }

   public ObjectProperty gainField() {
      return field(14, "gain");
   }

   public ObjectProperty tempoField() {
      return field(15, "tempo");
   }

   public ObjectProperty transportField() {
      return field(16, "transport");
   }

   public ObjectProperty cursorField() {
      return field(17, "cursor");
   }

   public ObjectProperty scrollField() {
      return field(18, "scroll");
   }

   public ObjectProperty zoomField() {
      return field(19, "zoom");
   }

   public ObjectProperty pitchField() {
      return field(20, "pitch");
   }

   public ObjectProperty velocityField() {
      return field(21, "velocity");
   }

   public ObjectProperty brightnessField() {
      return field(22, "brightness");
   }

   public ObjectProperty resonanceField() {
      return field(23, "resonance");
   }

   public ObjectProperty reverbField() {
      return field(24, "reverb");
   }

   public ObjectProperty delayField() {
      return field(25, "delay");
   }

   public ObjectProperty chorusField() {
      return field(26, "chorus");
   }

   public ObjectProperty distortionField() {
      return field(27, "distortion");
   }

   public ObjectProperty compressorField() {
      return field(28, "compressor");
   }

   public ObjectProperty limiterField() {
      return field(29, "limiter");
   }

   public ObjectProperty equalizerField() {
      return field(30, "equalizer");
   }

   public ObjectProperty noiseGateField() {
      return field(31, "noise_gate");
   }

   public ObjectProperty panoramaField() {
      return field(32, "panorama");
   }

   public ObjectProperty tremoloField() {
      return field(33, "tremolo");
   }

   public ObjectProperty vibratoField() {
      return field(34, "vibrato");
   }

   public ObjectProperty phaserField() {
      return field(35, "phaser");
   }

   public ObjectProperty flangerField() {
      return field(36, "flanger");
   }

   public ObjectProperty wahField() {
      return field(37, "wah");
   }

   public ObjectProperty rotaryField() {
      return field(38, "rotary");
   }

   public ObjectProperty ringModField() {
      return field(39, "ring_mod");
   }

   public ObjectProperty bitCrusherField() {
      return field(40, "bit_crusher");
   }

   public ObjectProperty saturatorField() {
      return field(41, "saturator");
   }

   public ObjectProperty transientField() {
      return field(42, "transient");
   }

   public ObjectProperty sidechainField() {
      return field(43, "sidechain");
   }

   public ObjectProperty meterField() {
      return field(44, "meter");
   }

   public ObjectProperty peakHoldField() {
      return field(45, "peak_hold");
   }

   public ObjectProperty rmsLevelField() {
      return field(46, "rms_level");
   }

   public ObjectProperty clipIndicatorField() {
      return field(47, "clip_indicator");
   }

   public ObjectProperty automationField() {
      return field(48, "automation");
   }

   public ObjectProperty lanesField() {
      return field(49, "lanes");
   }

   public ObjectProperty clipsField() {
      return field(50, "clips");
   }

   public ObjectProperty scenesField() {
      return field(51, "scenes");
   }

   public ObjectProperty selectionField() {
      return field(52, "selection");
   }

   public ObjectProperty markersField() {
      return field(53, "markers");
   }

   public ObjectProperty loopsField() {
      return field(54, "loops");
   }

   public ObjectProperty playheadField() {
      return field(55, "playhead");
   }

   /**
    * Index 56 is the highest index in declaration order; 57 is held by track_bank.
    */
   public ObjectProperty undoField() {
      return field(56, "undo");
   }

   /**
    * One slot per property index, 0 to 57; its length must grow with any new index, and as an
    * instance field it is assigned only after the ContextAccess constructor has run.
    */
   private final ObjectProperty[] members = new ObjectProperty[58];
}
