package unnamed;

/** The metadata of an AIFF file, with the kind of file it was read from. */
public interface AIFFMetadataApi extends AIFFMetadataBaseApi
{
   AIFFFileMetadata getChunkInfo();
}
