package unnamed;

/** What the generated base of {@code AIFFMetadata} offers: the metadata of an AIFF file. */
public interface AIFFMetadataBaseApi
{
   String getTitle();

   String getComment();

   int getChannelCount();

   int getBitsPerSample();

   double getSampleRate();

   double getDuration();
}
