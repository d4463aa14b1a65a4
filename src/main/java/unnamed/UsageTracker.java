package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Keeps the telemetry reports as files, one a user and day, in the "telemetry" folder of the data folder: the
 * file of the day being reported on, and the older ones; a report saved is sent to the telemetry server, if one is set.
 */
public class UsageTracker
{
   public static final String FILE_SUFFIX = ".telemetry.json";

   public UsageTracker()
   {
   }

   /** The folder the reports are kept in. */
   public File getDirectory()
   {
      final ActionRegistry app = ActionRegistry.getInstance();
      final File dataDir = app != null ? app.getDataDir() : new File(System.getProperty("user.home"), ".DrarovanStudio");
      return new File(dataDir, "telemetry");
   }

   /** Starts tracking the day's report of the user; returns its file (which may not exist yet). */
   public synchronized File start(final String user, final String date)
   {
      current = new File(getDirectory(), FileNamesHelper.safe(user) + "-" + date + FILE_SUFFIX);
      return current;
   }

   public synchronized void stop()
   {
      current = null;
   }

   /** The report files in the folder. */
   public Collection<File> getFiles()
   {
      final File[] files = getDirectory().listFiles((dir, name) -> name.endsWith(FILE_SUFFIX));
      final List<File> list = new ArrayList<>();
      if(files != null)
         list.addAll(Arrays.asList(files));
      return list;
   }

   /**
    * Writes the report to the file of the day being tracked and sends it to the telemetry server that the settings
    * name: the system property {@code telemetryServer}, else the preference {@code telemetry_server} (none: the report
    * stays here).
    */
   public synchronized void save(final Report report)
   {
      if(current == null)
         return;
      try
      {
         report.writeToFile(current);
      }
      catch(IOException e)
      {
         Debug.logger.info("Could not save the telemetry report to " + current, e);
         return;
      }
      final String server = System.getProperty("telemetryServer",
         ActionRegistry.getInstance() instanceof final com.drarovan.flt.app.Application app
            ? app.getPreferences().getString("telemetry_server", "") : "");
      if(!server.isEmpty())
         send(current, server);
   }

   /** Posts the report file (JSON) to the server. */
   private static void send(final File file, final String server)
   {
      try
      {
         final HttpURLConnection connection = (HttpURLConnection) URI.create(server).toURL().openConnection();
         connection.setConnectTimeout(5000);
         connection.setReadTimeout(5000);
         connection.setRequestMethod("POST");
         connection.setRequestProperty("Content-Type", "application/json");
         connection.setDoOutput(true);
         try(OutputStream out = connection.getOutputStream())
         {
            Files.copy(file.toPath(), out);
         }
         if(connection.getResponseCode() / 100 != 2)
            throw new IOException("HTTP " + connection.getResponseCode());
      }
      catch(IOException | IllegalArgumentException e)
      {
         Debug.logger.info("Could not send the telemetry report to " + server, e);
      }
   }

   /** File-name cleaning, local to the telemetry files. */
   private static final class FileNamesHelper
   {
      static String safe(final String name)
      {
         return com.drarovan.base.io.FileNames.toSafeName(name);
      }
   }

   private File current;
}
