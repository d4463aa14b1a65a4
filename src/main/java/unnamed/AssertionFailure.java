package unnamed;

/**
 * An assertion of the program that failed while a test ran, recorded once per place in the code with how often it
 * failed there.
 */
public class AssertionFailure extends CheckResult
{
   public AssertionFailure(final String message, final String expression, final Version result,
                           final String failureMessage, final StackTraceElement[] stackTrace)
   {
      super(Severity.ERROR, "Assertion failed: " + (message != null ? message : expression)
         + (failureMessage != null ? " (" + failureMessage + ")" : ""), null, false);
      this.expression = expression;
      this.result = result;
      this.stackTrace = stackTrace.clone();
      this.location = stackTrace.length > 0 ? stackTrace[0].toString() : "unknown";
   }

   public String getLocation()
   {
      return location;
   }

   public synchronized void incrementCount()
   {
      count++;
   }

   public synchronized int getCount()
   {
      return count;
   }

   private final String expression;
   private final Version result;
   private final StackTraceElement[] stackTrace;
   private final String location;
   private int count = 1;
}
