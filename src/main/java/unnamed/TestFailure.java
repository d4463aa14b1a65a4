package unnamed;

import com.drarovan.base.test.client.CrashEvent;

/** The error given to a test whose run ended without a result: the server crashed or the connection was lost. */
public class TestFailure extends TestMessage
{
   public TestFailure(final String location, final CrashEvent event)
   {
      super(Kind.ERROR, "Test crashed (" + location + "): " + event.describe());
      this.event = event;
   }

   public CrashEvent event()
   {
      return event;
   }

   private final CrashEvent event;
}
