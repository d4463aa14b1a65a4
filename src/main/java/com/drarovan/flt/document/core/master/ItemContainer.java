package com.drarovan.flt.document.core.master;

/**
 * A container of named entries ({@code item_container}); the class that {@link ItemContainerDescriptor} creates.
 */
public class ItemContainer extends ContainerBase {

   protected ItemContainer() {
      initContainerBase();
   }

   public static ItemContainer create() {
      return (ItemContainer) ItemContainerDescriptor.INSTANCE.create();
   }
}
