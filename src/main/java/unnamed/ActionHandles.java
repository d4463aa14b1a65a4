package unnamed;

/** Makes the labels ({@link ActionHandle}) that hints and action rows show for their actions. */
public final class ActionHandles
{
   private ActionHandles()
   {
   }

   /** A new, empty label, drawn as a key cap or not (the hint's label is set on it when it is shown). */
   public static ActionHandle of(final boolean showsKey)
   {
      return new ActionHandle("", showsKey);
   }
}
