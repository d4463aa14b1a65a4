package unnamed;

/** Whether a resource of a kind was changed since it was last saved or loaded. */
public class StateHolder
{
   private final String kind;
   private boolean modified;

   public StateHolder(final String kind)
   {
      this.kind = kind;
   }

   public static StateHolder forMultisample()
   {
      return new StateHolder("multisample");
   }

   public boolean isModified()
   {
      return modified;
   }

   public void setModified(final boolean modified)
   {
      this.modified = modified;
   }
}
