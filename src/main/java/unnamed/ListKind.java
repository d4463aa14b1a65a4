package unnamed;

/** The classes whose objects a list member may hold; {@link #DEFAULT} is any object of the model. */
public final class ListKind
{
   /** The root class of the model: a list of this target may hold any object. */
   public static final ContextAccess DEFAULT = ClassRegistry.getInstance().getRootAccess();

   private ListKind()
   {
   }
}
