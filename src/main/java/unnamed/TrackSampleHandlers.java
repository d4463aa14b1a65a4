package unnamed;

/** The handlers of sample files dropped where tracks or device chains are. */
final class TrackSampleHandlers
{
   /** One instrument with all the samples, on a new track. */
   static final ConversionHandler NEW_TRACK =
      new ConversionHandler(null, "new_track", DeviceKinds.INSTRUMENT, ConversionHandler.SAMPLE_DEVICE);
   /** A device that plays the samples as audio. */
   static final ConversionHandler AUDIO_TRACK =
      new ConversionHandler(Modifier.SECOND, "audio_track", DeviceKinds.EFFECT, ConversionHandler.SAMPLE_DEVICE);
   /** An instrument that plays the samples. */
   static final ConversionHandler INSTRUMENT_TRACK =
      new ConversionHandler(Modifier.FIRST, "instrument_track", DeviceKinds.INSTRUMENT, ConversionHandler.SAMPLE_DEVICE);
   /** A drum machine with a pad for each sample. */
   static final ConversionHandler DEVICE_CHAIN =
      new ConversionHandler(Modifier.SECONDARY, "drum_machine", DeviceKinds.INSTRUMENT, ConversionHandler.DRUM_MACHINE);
   /** One device of the point's kind with all the samples. */
   static final ConversionHandler DEVICE_FALLBACK =
      new ConversionHandler(null, "device", DeviceKinds.INSTRUMENT, ConversionHandler.SAMPLE_DEVICE);

   private TrackSampleHandlers()
   {
   }
}
