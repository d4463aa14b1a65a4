package unnamed;

/** The set-up of a test failed: the test cannot run. */
public class TestSetupException extends Exception
{
   public TestSetupException(final String message)
   {
      super(message);
   }

   public TestSetupException(final String message, final Throwable cause)
   {
      super(message, cause);
   }
}
