package unnamed;

import java.io.File;

/** The capability of a sample resource that can be put into the library: its name and the file of its audio. */
public interface LibraryAsset
{
   String getName();

   File getFile();
}
