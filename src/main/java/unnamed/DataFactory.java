package unnamed;

import java.util.Collection;

/**
 * Makes the clipboard data of copied items: what a kind of selection ({@link DocumentSelectionKind}) puts on the
 * clipboard for its items.
 */
public interface DataFactory
{
   /** Clipboard data with no items (nothing to paste). */
   default ClipboardData create()
   {
      return new ClipboardData(this, java.util.List.of(), null);
   }

   /** Clipboard data holding the items. */
   default ClipboardData createFor(final Collection items)
   {
      return createFor(items, null);
   }

   /** Clipboard data holding the items, to be changed by the patch when pasted (null: as they are). */
   default ClipboardData createFor(final Collection items, final ClipboardPatch patch)
   {
      return new ClipboardData(this, items, patch);
   }
}
