package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The value of an item ({@link BaseItem#getValue()}): a switchable value whose content is the state of the item's
 * toggle, and which tells on which side of the item its settings are shown. An item that holds its value by a strong
 * reference attaches it to itself ({@link #attach(ReferenceInfo, MetadataHolder)}).
 */
public abstract class ItemValue extends ValueBase
{
   protected ItemValue()
   {
   }

   /** The state of the item's toggle. */
   public ToggleValue getContent()
   {
      return ToggleValue.OFF;
   }

   /** Whether the item's settings are shown on its left side (else on its right). */
   public boolean isLeftSide()
   {
      return false;
   }

   /** Attaches the value to the item that holds it by the reference (null, null: detaches it). */
   public void attach(final ReferenceInfo reference, final MetadataHolder item)
   {
      setOwner(reference, item);
   }
}
