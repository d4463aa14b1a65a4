package unnamed;

/** What the generated base of {@code AacMetadata} offers: the metadata of an AAC (ADTS) file. */
public interface AacMetadataBaseApi
{
   int getChannelCount();

   /**
    * A double, so a sample rate that is not a whole number can be given.
    */
   double getSampleRate();

   int getBitRate();

   double getDuration();
}
