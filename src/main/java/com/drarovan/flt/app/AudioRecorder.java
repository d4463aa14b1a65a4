package com.drarovan.flt.app;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/** Knows which files are being recorded into, and keeps the recording session's files. */
public final class AudioRecorder
{
   /** The files recorded in this run of the program. */
   public static final class Session
   {
      public synchronized void add(final File file)
      {
         files.add(file.getAbsoluteFile());
      }

      /** Forgets a file of the session (it was moved or deleted). */
      public synchronized void discard(final File file)
      {
         files.remove(file.getAbsoluteFile());
      }

      private final Set<File> files = new LinkedHashSet<>();
   }

   public synchronized boolean isBeingRecorded(final File file)
   {
      return recording.contains(file.getAbsoluteFile());
   }

   public Session getSession()
   {
      return session;
   }

   private final Set<File> recording = new LinkedHashSet<>();
   private final Session session = new Session();
}
