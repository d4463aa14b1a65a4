package unnamed;

/**
 * The selection behaviour of a kit all of whose slots are switched on.
 */
public final class AllEnabledBehavior implements SelectionBehavior
{
   private static final AllEnabledBehavior INSTANCE = new AllEnabledBehavior();

   private AllEnabledBehavior()
   {
   }

   public static AllEnabledBehavior get()
   {
      return INSTANCE;
   }
}
