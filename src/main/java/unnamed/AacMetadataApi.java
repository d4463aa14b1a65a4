package unnamed;

/** The metadata of an AAC (ADTS) file, with the kind of file it was read from. */
public interface AacMetadataApi extends AacMetadataBaseApi
{
   /**
    * The file's codec information, as a device reference.
    */
   DeviceReferenceBase getCodecInfo();
}
