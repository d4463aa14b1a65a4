package unnamed;

/** The classes that the items of object lists may be of. */
public final class ListElementTypes
{
   private ListElementTypes()
   {
   }

   /** Any model object: the root class. */
   public static final ContextAccess DEFAULT = ClassRegistry.getInstance().getRootAccess();
}
