package unnamed;

import java.io.File;

/**
 * What data was opened for (see {@link com.drarovan.base.io.DataStream#getSource()}) when it is backed by a file on
 * disk: the file that holds it.
 */
public interface FileBackedSource
{
   File getFile();
}
