package com.drarovan.base.test.client;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.Checks;
import unnamed.TestMessage;

/**
 * Keeps a transcript of the test messages that a local server sends, beside that server's log: attached to the
 * application's log file and the file the transcript is appended to (both named by the server).
 */
public final class Recorder
{
   private Recorder(final File logFile, final File transcriptFile)
   {
      this.logFile = logFile;
      this.transcriptFile = transcriptFile;
   }

   public static synchronized void attach(final File logFile, final File transcriptFile)
   {
      current = new Recorder(logFile, transcriptFile);
   }

   public static synchronized Recorder current()
   {
      return current;
   }

   public synchronized void record(final TestMessage message)
   {
      messages.add(message);
      try(Writer out = new FileWriter(transcriptFile, StandardCharsets.UTF_8, true))
      {
         out.write(message.toString());
         out.write(System.lineSeparator());
      }
      catch(IOException e)
      {
         Checks.LOG.warn("Could not append to the test transcript " + transcriptFile, e);
      }
   }

   private static Recorder current;
   private final File logFile;
   private final File transcriptFile;
   private final List<TestMessage> messages = new ArrayList<>();
}
