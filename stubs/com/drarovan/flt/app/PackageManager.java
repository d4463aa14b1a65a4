/*
 * Stand-in for the package store (an online service in the product): it answers that no package is paid for; the
 * free packages the user acquired are listed in a file beside the packages folder; the registry of installed packages
 * is the local packages folder.
 */
package com.drarovan.flt.app;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the package manager's store side: the product asks an online package store which packages the user
 * may install. This one answers that none is paid for (purchases stay in force: only a test's own call to
 * {@link #markPaidForTest} changes that). The registry of installed packages is local and real: each package is a
 * folder under the packages folder.
 */
public final class PackageManager
{
   /** The packages installed on this machine. */
   public static final class Registry
   {
      Registry(final File packagesDirectory)
      {
         this.packagesDirectory = packagesDirectory;
      }

      /** The id of the installed package that holds the file, or null. */
      public String findInstalled(final File file)
      {
         final File root = packagesDirectory.getAbsoluteFile();
         for(File f = file.getAbsoluteFile(); f != null; f = f.getParentFile())
         {
            final File parent = f.getParentFile();
            if(parent != null && parent.equals(root))
               return f.isDirectory() ? f.getName() : null;
         }
         return null;
      }

      public File getPackagesDirectory()
      {
         return packagesDirectory;
      }

      private final File packagesDirectory;
   }

   public PackageManager(final File packagesDirectory)
   {
      this.registry = new Registry(packagesDirectory);
      this.acquiredFile = new File(packagesDirectory.getAbsoluteFile().getParentFile(), "acquired-packages.txt");
   }

   public Registry getRegistry()
   {
      return registry;
   }

   /** Whether the store says the user has paid for the package. */
   public synchronized boolean isPaid(final String packageId)
   {
      return paidForTest.getOrDefault(packageId, false);
   }

   /** Whether the user acquired the (free) package from the store, in this run or an earlier one. */
   public synchronized boolean isAcquired(final String packageId)
   {
      try
      {
         return acquiredFile.isFile()
                && Files.readAllLines(acquiredFile.toPath(), StandardCharsets.UTF_8).contains(packageId);
      }
      catch(IOException e)
      {
         System.err.println("Could not read " + acquiredFile + ": " + e);
         return false;
      }
   }

   /** Remembers that the user acquired the (free) package. */
   public synchronized void acquire(final String packageId)
   {
      if(isAcquired(packageId))
         return;
      try
      {
         acquiredFile.getParentFile().mkdirs();
         Files.writeString(acquiredFile.toPath(), packageId + "\n", StandardCharsets.UTF_8, StandardOpenOption.CREATE,
            StandardOpenOption.APPEND);
      }
      catch(IOException e)
      {
         System.err.println("Could not write " + acquiredFile + ": " + e);
      }
   }

   /** For tests only: lets the store answer that the package is paid for. */
   public synchronized void markPaidForTest(final String packageId)
   {
      paidForTest.put(packageId, true);
   }

   private final Registry registry;
   private final File acquiredFile;
   private final Map<String, Boolean> paidForTest = new LinkedHashMap<>();
}
