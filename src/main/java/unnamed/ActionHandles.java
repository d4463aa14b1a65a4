package unnamed;

/** Makes the labels ({@link ActionHandle}) that hints and action rows show for their actions. */
public final class ActionHandles
{
   private ActionHandles()
   {
   }

   /** A new, empty label, drawn as a key cap or not; the hint's text is set on it when shown. */
   public static ActionHandle of(final boolean showsKey)
   {
      return new ActionHandle("", showsKey);
   }

   /** A label showing the text, drawn as a key cap or not. */
   public static ActionHandle of(final String text, final boolean showsKey)
   {
      return new ActionHandle(text, showsKey);
   }
}
