package unnamed;

/** A container file format whose files are loaded: the kind of the files it holds, and its entries as a library. */
public interface Loadable
{
    /** The kind of the file at the path (by its extension), or null if none is registered. */
    FileMetadata getMetadata(String path);

    /** The entries of the container file, read as a resource library. */
    AudioInfo readAudioInfo(CursorData file);
}
