package unnamed;

import com.drarovan.flt.document.core.iface.IParamOwner;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.StringParameter;

/**
 * A model item with an editable name and an index among its owner's items (a parameter of a device's parameter
 * page): it hands out a handle on its name, the object that stands for it in copies, its class descriptor and its
 * owner.
 */
public interface NamedIndexedItem
{
   String getName();

   int getIndex();

   /** A handle on the item's name member. */
   StringParameter createHandle();

   /** The object that stands for the item when it is copied. */
   MetadataHolder getCopyRef();

   /** The class descriptor of the item. */
   ContextAccess getContextKey();

   /** The object that the item refers to (the one that stands for it). */
   MetadataTarget getBaseRef();

   /** The descriptor that owns the item's members. */
   ContextAccessor getContextOwner();

   /** The owner of the item, or null while it has none. */
   IParamOwner getOwnerIface();
}
