package unnamed;

/** The handler of sample files dropped onto the pads of a drum machine. */
final class DrumPadSampleHandlers
{
   /** A drum machine with a pad for each sample. */
   static final ConversionHandler DRUM_PAD_ROOT =
      new ConversionHandler(Modifier.SECONDARY, "drum_pads", DeviceKinds.INSTRUMENT, ConversionHandler.DRUM_MACHINE);

   private DrumPadSampleHandlers()
   {
   }
}
