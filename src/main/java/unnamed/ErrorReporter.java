package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Reports unexpected errors: logged, and kept for the error report the user may send. */
public final class ErrorReporter
{
   private ErrorReporter()
   {
   }

   public static void report(final Throwable error)
   {
      synchronized(reported)
      {
         reported.add(error);
         if(reported.size() > MAX_KEPT)
            reported.remove(0);
      }
      Checks.log.log("Unexpected error", error);
   }

   private static final int MAX_KEPT = 100;
   private static final List<Throwable> reported = new ArrayList<>();
}
