package unnamed;

/** An expression could not be parsed or evaluated. */
public class EvaluationException extends Exception
{
   public EvaluationException(final String message)
   {
      super(message);
   }

   public EvaluationException(final String message, final Throwable cause)
   {
      super(message, cause);
   }
}
