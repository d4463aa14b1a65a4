package com.drarovan.flt.app.testing;

import java.io.File;

/**
 * The folder of the files that in-app tests read (projects, preferences, audio): the property testDataDir, else
 * the environment variable BWTEST_DATA. Tests name their files relative to it.
 */
public final class TestData
{
   private TestData()
   {
   }

   /** The test data folder, or null where none is set. */
   public static File getRoot()
   {
      final String property = System.getProperty("testDataDir");
      final String path = property != null ? property : System.getenv("BWTEST_DATA");
      return path == null ? null : new File(path).getAbsoluteFile();
   }

   /** A file of the test data; fails where no test data folder is set. */
   public static File getFile(final String relativePath)
   {
      final File root = getRoot();
      if(root == null)
         throw new IllegalStateException("No test data folder: set the property testDataDir or BWTEST_DATA");
      return new File(root, relativePath);
   }
}
