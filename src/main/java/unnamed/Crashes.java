package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.time.Instant;

/**
 * Crashes the application on purpose, the way the debug menu's Crash Application does: the crash is written as a
 * report with its Java stack trace to the crash report folder, logged, and the process ends.
 */
public final class Crashes
{
   /** The exit status of a process ended by a crash. */
   public static final int EXIT_STATUS = 70;

   private static volatile File reportDirectory = new File(System.getProperty("java.io.tmpdir"), "crash-report");

   private Crashes()
   {
   }

   /** Where crash reports are written: {@code crash-report} in the log folder, once the application sets it. */
   public static void setReportDirectory(final File directory)
   {
      assert Checks.check(directory != null);
      reportDirectory = directory;
   }

   /** Writes the crash report of the error and returns the file, or null when it could not be written. */
   public static File writeReport(final Throwable error)
   {
      final File directory = reportDirectory;
      if(!directory.isDirectory() && !directory.mkdirs())
         return null;
      final File report = new File(directory, "crash-" + System.currentTimeMillis() + "-"
         + ProcessHandle.current().pid() + ".txt");
      try(PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(report),
         StandardCharsets.UTF_8)))
      {
         out.println("time: " + Instant.now());
         out.println("thread: " + Thread.currentThread().getName());
         out.println("java: " + System.getProperty("java.version"));
         error.printStackTrace(out);
      }
      catch(IOException e)
      {
         return null;
      }
      return report;
   }

   /** Crashes the application with the message: the report is written, the crash logged, the process ended. */
   public static void crash(final String message)
   {
      final RuntimeException error = new IllegalStateException(message);
      final File report = writeReport(error);
      Checks.log.error("Crash: " + message + (report != null ? " - report " + report : ""), error);
      System.err.println("Crash: " + message);
      error.printStackTrace();
      Runtime.getRuntime().halt(EXIT_STATUS);
   }
}
