package unnamed;

import java.util.concurrent.TimeUnit;

/** A check that failed because what a test waited for did not happen in time. */
public class TimeoutCheck extends CheckResult
{
   public TimeoutCheck(final String what, final long timeout, final TimeUnit unit)
   {
      super(Severity.ERROR, what + " did not happen within " + timeout + " " + unit.name().toLowerCase(), null, false);
   }
}
