/*
 * Receives the outcome of fetching a URI: a temporary file or an IOException.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.URI;

public interface DownloadCallback
{
   void onFileReady (URI url, File tempFile);

   void onError (URI url, IOException exception);
}
