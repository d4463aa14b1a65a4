package unnamed;

/** The capability of a sample resource that came from the library: the path of its entry there. */
public interface LibraryAsset
{
   String getLibraryPath();
}
