package unnamed;

/**
 * A check that a test made and that did not hold: how bad it is, its message, the exception behind it if any,
 * and whether it is critical (the test goes on no further).
 */
public class CheckResult
{
   public CheckResult(final Severity severity, final String message, final Throwable exception, final boolean critical)
   {
      this.severity = severity;
      this.message = message;
      this.exception = exception;
      this.critical = critical;
   }

   public Severity getSeverity()
   {
      return severity;
   }

   public String getMessage()
   {
      return message;
   }

   public Throwable getException()
   {
      return exception;
   }

   public boolean isCritical()
   {
      return critical;
   }

   @Override
   public String toString()
   {
      return severity + ": " + message;
   }

   private final Severity severity;
   private final String message;
   private final Throwable exception;
   private final boolean critical;
}
