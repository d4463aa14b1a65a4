package unnamed;

import java.util.function.UnaryOperator;

/**
 * A change that pasting clipboard data makes to each of its items (e.g. moves them to a time, renames them): it
 * is applied to the pasted copies, never to the items on the clipboard.
 */
public final class ClipboardPatch
{
   public ClipboardPatch(final String description, final UnaryOperator<Object> change)
   {
      this.description = description;
      this.change = java.util.Objects.requireNonNull(change);
   }

   @Override
   public String toString()
   {
      return "ClipboardPatch[" + description + "]";
   }

   private final String description;
   private final UnaryOperator<Object> change;
}
