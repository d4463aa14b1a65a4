/*
 * Runs DrarovanStudioMain.run with a temporary data folder set through the dataDir system
 * property, and checks its exit status. It returns 0 when it only writes the action and
 * selection-kind inventories as JSON, and 1 when screenSize can't be used or another holder has
 * the InstanceLock. After a failed start the lock must be free again.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.json.parser.JsonFileReader;
import com.drarovan.base.json.parser.JsonObject;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DrarovanStudioMainTest
{
   @TempDir
   Path dir;

   /**
    * The properties are JVM-wide, so dataDir is cleared after each test to keep it out of later
    * ones.
    */
   @AfterEach
   void clearDataDir()
   {
      System.clearProperty("dataDir");
   }

   @Test
   void theInventoriesAreWrittenAndTheProgramEnds() throws Exception
   {
      System.setProperty("dataDir", dir.resolve("data").toString());
      // The out folder is not created here, so run has to create it to write both files.
      final File actions = dir.resolve("out/actions.json").toFile();
      final File kinds = dir.resolve("out/kinds.json").toFile();
      final int status = DrarovanStudioMain.run(new String[] {"--dump-actions", actions.getPath(),
         "--dump-selection-kinds", kinds.getPath()});
      assertEquals(0, status);
      final JsonObject inventory = JsonFileReader.read(actions);
      assertTrue(inventory.getInt("count") > 0);
      // Exactly three selection kinds are listed.
      assertEquals(3, JsonFileReader.read(kinds).getInt("count"));
   }

   @Test
   void aBadScreenSizeEndsTheStartAndReleasesTheLock() throws Exception
   {
      final File data = dir.resolve("data").toFile();
      System.setProperty("dataDir", data.getPath());
      System.setProperty("screenSize", "wide");
      // The finally clears screenSize even when the status check fails.
      try
      {
         assertEquals(1, DrarovanStudioMain.run(new String[0]));
      }
      finally
      {
         System.clearProperty("screenSize");
      }
      // Taking the lock right after the failed run shows that run released it; a null here would
      // mean it was still held.
      final InstanceLock next = InstanceLock.acquire(data);
      assertNotNull(next);
      next.release();
   }

   @Test
   void aSecondStartWhileOneRunsIsRefused() throws Exception
   {
      final File data = dir.resolve("data").toFile();
      System.setProperty("dataDir", data.getPath());
      // The test takes the lock first, so run finds the data folder in use and returns 1; the
      // finally releases it whatever the outcome.
      final InstanceLock running = InstanceLock.acquire(data);
      assertNotNull(running);
      try
      {
         assertEquals(1, DrarovanStudioMain.run(new String[0]));
      }
      finally
      {
         running.release();
      }
   }
}
