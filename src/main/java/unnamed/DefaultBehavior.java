package unnamed;

/**
 * The selection behaviour of a kit some of whose slots are switched off (and of devices that are no kits).
 */
public final class DefaultBehavior implements SelectionBehavior
{
   private static final DefaultBehavior INSTANCE = new DefaultBehavior();

   private DefaultBehavior()
   {
   }

   public static DefaultBehavior get()
   {
      return INSTANCE;
   }
}
