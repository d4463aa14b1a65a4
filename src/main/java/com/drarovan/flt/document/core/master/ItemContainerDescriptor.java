/*
 * Describes item containers to the model through one shared descriptor whose only added member is
 * an owned, strong list of named entries. List operations for that member's id are routed to the
 * container's own item list, so the model's generic get, insert and remove all change the same
 * storage; other ids fall to the inherited handling.
 */
package com.drarovan.flt.document.core.master;

import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.ContextAccess;
import unnamed.ObjectListParameter;
import unnamed.ReferenceStrength;

/**
 * The class descriptor of the containers of named entries ({@link ItemContainer}): their owned list of entries
 * ({@link TextParameter}), kept in the container's own list.
 */
public class ItemContainerDescriptor extends ContextAccess {

   public static final ItemContainerDescriptor INSTANCE = new ItemContainerDescriptor();

   private ItemContainerDescriptor() {
      super("item_container", 6011);
   }

   @Override
   protected void collectFields(final List fields) {
      super.collectFields(fields);
      addField(getChildListField(), fields);
      setAttribute("not_engine", Boolean.TRUE);
   }

   @Override
   public Class getInstanceClass() {
      return ItemContainer.class;
   }

   public ObjectListParameter getChildListField() {
      if (childListField == null) {
         // Built on first use and cached, so every call returns the same list member whose id the
         // list accessors below compare against.
         childListField = new ObjectListParameter("items", 0x7F11, INSTANCE, NamedParameterDescriptor.INSTANCE,
                                                  ReferenceStrength.STRONG, "item", 0, null, 0);
      }
      return childListField;
   }

   @Override
   public List getList(final MetadataTarget target, final int id) {
      return id == 0x7F11 ? ((ContainerBase) target).getItems() : super.getList(target, id);
   }

   @Override
   protected void insertListElement(final MetadataTarget target, final int id, final MetadataHolder item,
                                    final int index) {
      if (id == 0x7F11) {
         ((ContainerBase) target).insertItem((TextParameter) item, index);
      } else {
         super.insertListElement(target, id, item, index);
      }
   }

   @Override
   protected MetadataHolder removeListElement(final MetadataTarget target, final int id, final int index) {
      if (id == 0x7F11) {
         final ContainerBase container = (ContainerBase) target;
         // The entry is read before it is removed so it can be returned to the caller.
         final TextParameter item = container.getItem(index);
         container.removeItem(item, index, false);
         return item;
      }
      return super.removeListElement(target, id, index);
   }

   private static ObjectListParameter childListField;
}
