package unnamed;

/** Metadata that a metadata type made for a file (e.g. from the names of the file and its folders). */
public interface MetadataEntry
{
}
