package unnamed;

/**
 * A label that stands for an action where the action is offered: the key or modifiers that trigger it (in a hint),
 * or the text of an action row. Its key cap (when shown) marks the text as a key to press.
 */
public class ActionHandle extends TextLabel
{
   public ActionHandle(final String text, final boolean showsKey)
   {
      super(text);
      this.showsKey = showsKey;
   }

   /** Whether the label is drawn as a key cap. */
   public boolean showsKey()
   {
      return showsKey;
   }

   private final boolean showsKey;
}
