package unnamed;

import java.util.Base64;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * An item chosen in a popup browser, kept on the browser's source in its encoded form (the bytes that the item's
 * codec wrote), so it is saved and copied with the source.
 */
public final class BrowserItem extends MetadataHolder
{
   BrowserItem()
   {
   }

   public static BrowserItem fromBytes(final byte[] bytes)
   {
      assert Checks.check(bytes != null);
      final BrowserItem item = (BrowserItem) BrowserItemType.INSTANCE.create();
      item.putStoredValue(BrowserItemType.DATA_ID, Base64.getEncoder().encodeToString(bytes));
      return item;
   }

   @Override
   public ContextAccess getContextAccess()
   {
      return BrowserItemType.INSTANCE;
   }
}
