package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.Test;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.AppController;
import com.drarovan.flt.app.testing.DrarovanStudioTest;

import unnamed.PanelContext;

/**
 * In-app tests that the test server offers when the test classes are on its class path: a project is created on
 * the event thread, a test that is known to fail, and a disabled test.
 */
@TestCategory("Smoke")
public class SmokeTests extends DrarovanStudioTest
{
   @Test(order = 1)
   public void newProjectIsOpen()
   {
      final AppController app = getApplication().getController();
      // Counts are read through get, as the creation is, and the project must add exactly one open
      // document.
      final int before = get(() -> app.getOpenDocuments().size());
      final PanelContext project = get(() -> app.newProject("Smoke"));
      check(project).isNotNull();
      check("open projects", get(() -> app.getOpenDocuments().size())).isEqualTo(before + 1);
   }

   /**
    * The failing check is expected. TestServerTest matches its text "one equals two".
    */
   @Test(order = 2, shouldFail = true)
   public void aFailedCheckFailsTheTest()
   {
      check("one equals two", 1L).isEqualTo(2L);
   }

   /**
    * This test is never run. The fail makes it visible if it ever is.
    */
   @Test(order = 3, enabled = false)
   public void disabledTestIsSkipped()
   {
      fail("a disabled test ran");
   }

   @Test(order = 4)
   public void anExceptionFailsTheTest()
   {
      // The test is not marked shouldFail, so it must end as FAILED. TestServerTest matches its
      // message.
      throw new IllegalStateException("thrown on purpose");
   }
}
