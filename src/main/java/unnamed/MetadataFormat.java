package unnamed;

/**
 * The meta information that a sliced sample (audio loop) file carries beside its sample ("metainfo.xml" and
 * "audioslices.xml": a MetaInformation element of Attribute id/value pairs, and the loop's slices).
 */
public class MetadataFormat
{
    private static final MetadataFormat instance = new MetadataFormat();

    private static final String MIME_TYPE = "audio/x-drarovan-audioloop";

    private MetadataFormat()
    {
    }

    public static MetadataFormat getInstance()
    {
        return instance;
    }

    public String getMimeType()
    {
        return MIME_TYPE;
    }
}
