package unnamed;

/** The handlers of a sample file dropped onto a drum pad or an instrument's place. */
final class DrumSampleHandlers
{
   /** The pad plays the sample with a sampler. */
   static final ConversionHandler SAMPLER =
      new ConversionHandler(null, "sampler", DeviceKinds.INSTRUMENT, ConversionHandler.SAMPLE_DEVICE);
   /** The sample goes onto a pad of a new drum machine. */
   static final ConversionHandler DRUM_PAD =
      new ConversionHandler(Modifier.FIRST, "drum_pad", DeviceKinds.INSTRUMENT, ConversionHandler.DRUM_MACHINE);
   /** An instrument that plays the sample. */
   static final ConversionHandler INSTRUMENT =
      new ConversionHandler(null, "instrument", DeviceKinds.INSTRUMENT, ConversionHandler.SAMPLE_DEVICE);
   /** A simple sampler that plays the sample. */
   static final ConversionHandler SIMPLER =
      new ConversionHandler(Modifier.SECOND, "simpler", DeviceKinds.INSTRUMENT, ConversionHandler.SAMPLE_DEVICE);
   /** A drum machine that holds the sample on its first pad. */
   static final ConversionHandler DEVICE =
      new ConversionHandler(Modifier.FIRST, "drum_machine", DeviceKinds.INSTRUMENT, ConversionHandler.DRUM_MACHINE);

   private DrumSampleHandlers()
   {
   }
}
