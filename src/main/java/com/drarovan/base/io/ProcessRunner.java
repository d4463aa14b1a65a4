package com.drarovan.base.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Runs an external program and collects its exit code and output.
 */
public final class ProcessRunner
{
   /**
    * No instances; everything goes through the static run().
    */
   private ProcessRunner()
   {
   }

   /**
    * @param command The program and its arguments
    * @param workingDirectory Directory to run in, or null for the current one
    * @param timeoutMillis Time after which the process is killed and a {@link ProcessException} thrown; 0 for none
    * @param input Text written to the program's standard input, or null
    * @param environment Variables added to the inherited environment, or null
    */
   public static ProcessResult run(final String[] command, final File workingDirectory, final long timeoutMillis,
                                   final String input, final Map<String, String> environment) throws ProcessException
   {
      // Checked before anything starts, so no process is made for an empty command.
      if (command == null || command.length == 0 || command[0] == null)
      {
         throw new ProcessException("No program to run");
      }
      final ProcessBuilder builder = new ProcessBuilder(command);
      if (workingDirectory != null)
      {
         builder.directory(workingDirectory);
      }
      if (environment != null)
      {
         // Added to the inherited variables; a given name replaces the inherited value.
         builder.environment().putAll(environment);
      }
      final Process process;
      try
      {
         process = builder.start();
      }
      catch (final IOException e)
      {
         throw new ProcessException("Could not start " + command[0] + ": " + e.getMessage(), e);
      }
      final ByteArrayOutputStream out = new ByteArrayOutputStream();
      final ByteArrayOutputStream err = new ByteArrayOutputStream();
      // Both streams are drained from the start on threads of their own, so a program filling one
      // pipe cannot block while the other is read.
      final Thread outPump = pump(process.getInputStream(), out);
      final Thread errPump = pump(process.getErrorStream(), err);
      try
      {
         // Input is written on its own thread, so a program that writes much before reading cannot
         // stall run(). Closing stdin ends the input even when it is null.
         final Thread feeder = new Thread(() ->
         {
            try (OutputStream stdin = process.getOutputStream())
            {
               if (input != null)
               {
                  stdin.write(input.getBytes(StandardCharsets.UTF_8));
               }
            }
            catch (final IOException e)
            {
               // the program does not read its input
            }
         }, "process input");
         // Daemon threads do not keep the JVM running if the program hangs.
         feeder.setDaemon(true);
         feeder.start();
         if (timeoutMillis > 0)
         {
            if (!process.waitFor(timeoutMillis, TimeUnit.MILLISECONDS))
            {
               // On timeout the pumps are not joined and the output collected so far is dropped.
               process.destroyForcibly();
               throw new ProcessException(command[0] + " did not finish within " + timeoutMillis + " ms");
            }
         }
         else
         {
            // A timeout of 0 or less waits without limit.
            process.waitFor();
         }
         // Joining after the exit makes sure the buffers hold all the output before it is decoded.
         outPump.join();
         errPump.join();
      }
      catch (final InterruptedException e)
      {
         process.destroyForcibly();
         // Restores the interrupt flag for the caller.
         Thread.currentThread().interrupt();
         throw new ProcessException("Interrupted while running " + command[0], e);
      }
      // A non-zero exit code is returned, not thrown; both outputs are decoded as UTF-8.
      return new ProcessResult(process.exitValue(), out.toString(StandardCharsets.UTF_8),
         err.toString(StandardCharsets.UTF_8));
   }

   private static Thread pump(final InputStream in, final ByteArrayOutputStream sink)
   {
      final Thread t = new Thread(() ->
      {
         try (in)
         {
            in.transferTo(sink);
         }
         catch (final IOException e)
         {
            // the process went away
         }
      }, "process output");
      t.setDaemon(true);
      t.start();
      return t;
   }
}
