/*
 * Chooses the loader by comparing the given file type with the two format singletons by identity.
 * Any other type is rejected with an IOException that names it.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class MultisampleReader2
{
    public static MultisampleData readMultisample(File file, FileMetadata fileType) throws IOException
    {
        if (fileType == MultisampleFormat.getInstance())
        {
            return MultisampleReader.load(file);
        }
        else if (fileType == SecondaryMultisampleFormat.getInstance())
        {
            return SecondaryMultisampleReader.load(file);
        }
        throw new IOException("Unknown multisample file type: " + fileType);
    }
}
