package com.drarovan.flt.app.testing;

import com.drarovan.base.async.FutureResult;
import com.drarovan.base.testing.AttachOrLaunchRunner;
import com.drarovan.base.testing.ChoiceValue;

import java.io.File;
import java.util.concurrent.TimeUnit;

import unnamed.CursorData;

/**
 * The base of the in-app tests of Drarovan Studio: the application under test, its test data, and waiting for
 * the application's asynchronous work.
 */
public abstract class DrarovanStudioTest extends ChoiceValue
{
   /** The application under test (while the test runs or lists its children). */
   public TestApplication getApplication()
   {
      final AttachOrLaunchRunner runner = getTestRunner();
      if(runner == null)
         throw new IllegalStateException("Test " + getTestPath() + " is not running");
      return runner.getHarness().getApplication();
   }

   /** A file of the test data folder (see {@link TestData}). */
   public CursorData getTestDataFile(final String relativePath)
   {
      return CursorData.fromFile(TestData.getFile(relativePath));
   }

   public File getTestDataDirectory()
   {
      return TestData.getRoot();
   }

   /** Waits for an asynchronous task's result; a timeout or failure fails the test. */
   public Object waitForAsyncTask(final String what, final FutureResult future, final long timeout, final TimeUnit unit)
   {
      try
      {
         return future.awaitWithTimeout(timeout, unit, false);
      }
      catch(RuntimeException e)
      {
         fail(what + " failed", e);
         return null;
      }
   }
}
