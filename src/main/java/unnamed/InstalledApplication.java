package unnamed;

import java.io.File;

/** An application that runs from an installed executable (not from a class path, as in a development build). */
public interface InstalledApplication
{
   /** The executable that starts the application. */
   File getExecutable();
}
