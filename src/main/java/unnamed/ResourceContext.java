package unnamed;

import java.io.File;

/** Where a resource is loaded from: the file it was read from. */
public interface ResourceContext {
   File getFile();
}
