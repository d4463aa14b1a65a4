package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/** The focus on one model object inside a widget (a launcher slot, a clip): moved by the arrow keys. */
public class ItemFocus extends FocusTarget
{
   /** The focus on the item. */
   public static ItemFocus of(final MetadataHolder item)
   {
      return new ItemFocus(item);
   }

   protected ItemFocus(final MetadataHolder item)
   {
      super(item);
   }

   /** The focused item. */
   public MetadataHolder getItem()
   {
      return (MetadataHolder)getOwner();
   }
}
