package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * What clipboard content puts on the clipboard: the items (in order), the factory (kind of selection) that made
 * it, and the patch to apply to the items when they are pasted.
 */
public final class ClipboardData
{
   public ClipboardData(final DataFactory kind, final Collection items, final ClipboardPatch patch)
   {
      this.kind = kind;
      this.items = Collections.unmodifiableList(new ArrayList<Object>(items));
      this.patch = patch;
   }

   public List<Object> getItems()
   {
      return items;
   }

   @Override
   public String toString()
   {
      return "ClipboardData[" + items.size() + " items" + (patch != null ? ", " + patch : "") + "]";
   }

   private final DataFactory kind;
   private final List<Object> items;
   private final ClipboardPatch patch;
}
