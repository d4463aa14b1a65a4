package unnamed;

import java.util.List;

/**
 * An item that a copy puts on the clipboard (or into a view): the entries it holds (clips, spans of time of tracks),
 * in the order they were copied.
 */
public interface ClipboardItem
{
   /** The entries of the item. */
   List<Object> getEntries();

   /** An item holding the entries, added to the builder (the clipboard or the view it fills). */
   static ClipboardItem create(final List<?> entries, final ClipboardBuilder builder)
   {
      assert Checks.check(entries != null && !entries.isEmpty());
      final List<Object> copy = List.copyOf(entries);
      final ClipboardItem item = new ClipboardItem()
      {
         @Override
         public List<Object> getEntries()
         {
            return copy;
         }

         @Override
         public String toString()
         {
            return "ClipboardItem" + copy;
         }
      };
      builder.add(item);
      return item;
   }
}
