package unnamed;

/**
 * A problem reported to the user: a message (title and details), how bad it is, whether it stays until the user
 * dismisses it, and the actions offered with it.
 */
public abstract class Problem
{
   protected Problem(final UndoStep message)
   {
      this.message = message;
   }

   /** Adds the actions the user is offered to deal with the problem. */
   protected abstract void addActions(ActionCollector collector);

   public abstract Severity getSeverity();

   /** True when the problem is shown until dismissed, rather than for a while. */
   public boolean isPersistent()
   {
      return false;
   }

   @Override
   public String toString()
   {
      return getSeverity() + ": " + message;
   }

   private final UndoStep message;
}
