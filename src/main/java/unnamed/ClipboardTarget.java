package unnamed;

import java.util.List;

/**
 * Where copied items go: the application's clipboard, or a view that shows what would be copied. A
 * {@link ClipboardBuilder} hands the items to it.
 */
public interface ClipboardTarget
{
   /** Drops what the target holds (the clipboard's earlier contents). */
   void clear();

   /** Adds the items, in order, to what the target holds. */
   void addItems(List<?> items);
}
