/*
 * Describes BrowserItem to the metadata framework: one shared instance, one string field for the
 * encoded bytes, and a factory that makes the empty items that BrowserItem.fromBytes then fills.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;

/** The class descriptor of {@link BrowserItem}: the encoded item as its one member. */
public final class BrowserItemType extends ContextAccess
{
   public static final BrowserItemType INSTANCE = new BrowserItemType();

   /**
    * The id under which BrowserItem.fromBytes stores the Base64 text; the string field added in
    * collectFields carries the same id.
    */
   public static final int DATA_ID = 53201;

   private BrowserItemType()
   {
      super("browser_item", 5320);
   }

   @Override
   protected void collectFields(final List list)
   {
      addField(new StringDescriptor("data", DATA_ID, this, "", 264), list);
   }

   @Override
   public Class getInstanceClass()
   {
      return BrowserItem.class;
   }

   @Override
   protected MetadataHolder createObject()
   {
      return new BrowserItem();
   }
}
