package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** A container file format whose entries are read as streams. */
public interface Streamable
{
    long getLength(File file, String entryName) throws IOException;

    InputStream openStream(File file, String entryName) throws IOException;

    void copyFile(File source, File target) throws IOException;
}
