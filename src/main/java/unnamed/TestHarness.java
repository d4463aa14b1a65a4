package unnamed;

import com.drarovan.flt.app.testing.TestApplication;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the tests of a test server share: the application they test, the counts of errors and warnings over all
 * tests run, the places of failed assertions (with how often), and whether fixable checks are auto-corrected.
 */
public class TestHarness
{
   public TestHarness(final TestApplication application)
   {
      this.application = application;
   }

   public TestApplication getApplication()
   {
      return application;
   }

   public boolean isAutoCorrecting()
   {
      return autoCorrecting;
   }

   public void setAutoCorrecting(final boolean autoCorrecting)
   {
      this.autoCorrecting = autoCorrecting;
   }

   public void countError()
   {
      errors.incrementAndGet();
   }

   public void countWarning()
   {
      warnings.incrementAndGet();
   }

   public synchronized void recordFailedAssertion(final String location)
   {
      failedAssertions.merge(location, 1, Integer::sum);
   }

   private final TestApplication application;
   private volatile boolean autoCorrecting;
   private final AtomicInteger errors = new AtomicInteger();
   private final AtomicInteger warnings = new AtomicInteger();
   private final Map<String, Integer> failedAssertions = new LinkedHashMap<>();
}
