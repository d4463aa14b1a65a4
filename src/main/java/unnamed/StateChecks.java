package unnamed;

/** Checks of the life state of views, for assertions. */
public final class StateChecks
{
   private StateChecks()
   {
   }

   /** Whether a view in the state may be used: it is made or created, not disposed of. */
   public static boolean isValid(final AudioViewBase.ViewState state)
   {
      return state != null && state != AudioViewBase.ViewState.DISPOSED;
   }
}
