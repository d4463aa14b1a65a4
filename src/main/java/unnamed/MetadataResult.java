package unnamed;

/** What reading a stored metadata value of a library item gives (a reader over the stored value). */
public interface MetadataResult
{
}
