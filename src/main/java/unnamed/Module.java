package unnamed;

/** A clip item that stands for a device (a device clip): the device, and whether its onsets were analysed. */
public interface Module extends ClipItem
{
   /**
    * The device this device clip stands for.
    */
   Device getDevice();

   /** Whether the onsets of the device's audio were analysed (the clip shows a mark). */
   boolean isAnalyzedOnsetsAvailable();
}
