/*
 * Starts an app controller in a temporary directory for each test and stops it in a finally block.
 * The tests check three start-up behaviours: how long two cache policies keep a value fresh, and
 * that the device and multisample file types are found again by their default extensions. The
 * third is how the license dialog is accepted, skipped once accepted, and declined. The acceptance
 * is written at once to preferences.properties in that directory.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.CacheKey;
import unnamed.EulaDialog;
import unnamed.PanelBase;

class StartupTest
{
   /**
    * JUnit gives each test a fresh directory, which holds the controller's files such as its
    * preferences.
    */
   @TempDir
   Path dir;

   @Test
   void aCachedValueLivesAsLongAsItsPolicy() throws Exception
   {
      final AppController app = AppControllerTestSupport.start(dir.toFile());
      try
      {
         final CacheKey key = new CacheKey("package-list", "store");
         // A fixed now makes the checks depend only on the ages, not on the clock.
         final long now = 1_000_000_000_000L;
         final TenMinuteCachePolicy tenMinutes = new TenMinuteCachePolicy(app);
         // Ages of 9 and 11 minutes fall on either side of the ten-minute limit.
         assertTrue(tenMinutes.isFresh(key, now - 9 * 60_000L, now));
         assertTrue(!tenMinutes.isFresh(key, now - 11 * 60_000L, now));
         final ThreeDayCachePolicy threeDays = new ThreeDayCachePolicy(app);
         // Ages of 71 and 73 hours fall on either side of three days, which is 72 hours.
         assertTrue(threeDays.isFresh(key, now - 71 * 3_600_000L, now));
         assertTrue(!threeDays.isFresh(key, now - 73 * 3_600_000L, now));
      }
      finally
      {
         AppControllerTestSupport.stop(app);
      }
   }

   @Test
   void theStartRegistersTheLibrarysFileTypes() throws Exception
   {
      final AppController app = AppControllerTestSupport.start(dir.toFile());
      try
      {
         final unnamed.FileMetadata devices = unnamed.DeviceFileType.instance();
         // forExtension must return the very instance that was registered at the start.
         assertSame(devices, unnamed.FileMetadata.forExtension(devices.getDefaultExtension()));
         final unnamed.FileMetadata multisamples = unnamed.MultisampleFormat.getInstance();
         assertSame(multisamples, unnamed.FileMetadata.forExtension(multisamples.getDefaultExtension()));
      }
      finally
      {
         AppControllerTestSupport.stop(app);
      }
   }

   @Test
   void theEulaShownAtTheStartIsAcceptedOnceAndDecliningItQuits() throws Exception
   {
      final AppController app = AppControllerTestSupport.start(dir.toFile());
      try
      {
         app.syncExec(() -> {
            DrarovanStudioMain.showEula(app);
            final EulaDialog eula = (EulaDialog) PanelBase.getOpenDialogs().getLast();
            assertTrue(eula.getLabel().contains("End User License Agreement"));
            assertTrue(eula.getOkButton().click());
         });
         // kept at once, as a crash before the quit would lose it otherwise
         assertTrue(Files.readString(dir.resolve("preferences.properties")).contains("eula_accepted=true"));
         app.syncExec(() -> {
            // Once the license is accepted, a second showEula opens no dialog and does not quit.
            final int open = PanelBase.getOpenDialogs().size();
            DrarovanStudioMain.showEula(app);
            assertEquals(open, PanelBase.getOpenDialogs().size());
            assertFalse(app.isQuitting());

            // Clearing the preference makes the dialog show again, and its Cancel button makes the
            // app quit.
            app.getPreferences().set(DrarovanStudioMain.EULA_ACCEPTED, null);
            DrarovanStudioMain.showEula(app);
            assertTrue(((EulaDialog) PanelBase.getOpenDialogs().getLast()).getCancelButton().click());
            assertTrue(app.isQuitting());
         });
      }
      finally
      {
         AppControllerTestSupport.stop(app);
      }
   }
}
