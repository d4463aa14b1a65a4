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

   public DataFactory getKind()
   {
      return kind;
   }

   public List<Object> getItems()
   {
      return items;
   }

   public ClipboardPatch getPatch()
   {
      return patch;
   }

   public boolean isEmpty()
   {
      return items.isEmpty();
   }

   /** The items as they are pasted: with the patch applied when there is one. */
   public List<Object> getPastedItems()
   {
      if (patch == null)
         return items;
      final List<Object> pasted = new ArrayList<>(items.size());
      for (final Object item : items)
         pasted.add(patch.apply(item));
      return pasted;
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
