package com.drarovan.base.platform;

import java.io.File;

import unnamed.OsType;

/** Facts about the system the program runs on, and the per-thread set-up the platform needs. */
public class Platform
{
   /** The file a Flatpak sandbox describes itself in. */
   public static final File flatpakInfoFile = new File("/.flatpak-info");

   protected Platform()
   {
   }

   public static OsType current()
   {
      return OsType.getType();
   }

   public static boolean isLinux()
   {
      return OsType.getType() == OsType.LINUX;
   }

   public static boolean isWindows()
   {
      return OsType.getType() == OsType.WINDOWS;
   }

   public static boolean isMac()
   {
      return OsType.getType() == OsType.MAC;
   }

   public static boolean isUnix()
   {
      return isLinux() || isMac();
   }

   /** True when the program runs inside a Flatpak sandbox. */
   public static boolean isFlatpak()
   {
      return isLinux() && flatpakInfoFile.isFile();
   }

   /** Marks the calling thread as a worker of the program (named, and a daemon's priority). */
   public static void initializeThread()
   {
      final Thread thread = Thread.currentThread();
      workerThreads.set(Boolean.TRUE);
      if(thread.getPriority() > Thread.NORM_PRIORITY)
         thread.setPriority(Thread.NORM_PRIORITY);
   }

   /** Checks that the calling thread is a worker thread set up with {@link #initializeThread}. */
   public static void checkWorkerThread()
   {
      if(workerThreads.get() != Boolean.TRUE)
         throw new IllegalStateException("Not on a worker thread: " + Thread.currentThread().getName());
   }

   /** Ends the process at once, as a crash of native code does (for testing how crashes are handled). */
   public static void simulateNativeCrash()
   {
      System.err.println("Simulated native crash");
      Runtime.getRuntime().halt(134);
   }

   /** Throws the error running out of memory throws (for testing how it is handled). */
   public static void simulateOutOfMemory()
   {
      throw new OutOfMemoryError("Simulated out of memory");
   }

   private static final ThreadLocal<Boolean> workerThreads = new ThreadLocal<>();
}
