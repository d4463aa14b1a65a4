package unnamed;

/** The handler of a file dropped where audio effects go. */
final class AudioEffectSampleHandlers
{
   /** The plug-in of a plug-in file, else an effect that plays the sample. */
   static final ConversionHandler AUDIO_EFFECT =
      new ConversionHandler(null, "audio_effect", DeviceKinds.EFFECT, ConversionHandler.PLUGIN_OR_SAMPLE_DEVICE);

   private AudioEffectSampleHandlers()
   {
   }
}
