package unnamed;

/** What the selection modes mean for the items selected. */
public final class SelectionModes
{
   private SelectionModes()
   {
   }

   /** Whether the items are chosen by the key played (by hand), rather than by the select knob. */
   public static boolean isKeyMapped(final SelectionMode mode)
   {
      return mode == SelectionMode.MANUAL;
   }
}
