package unnamed;

/** A container file format whose files are loaded: the kind of the files it holds. */
public interface Loadable
{
    /** The kind of the file at the path (by its extension), or null if none is registered. */
    FileMetadata getMetadata(String path);
}
