package unnamed;

/**
 * One modulator of a group of modulators in a serialized document (an element of the group's {@code modulators}
 * list), as the upgraders read it: whether it is on, the key of the slot it modulates, its index, its slot and its
 * routing.
 */
class ModulatorItem extends PersistentObject
{
   ModulatorItem(final PropertyElement element)
   {
      super(element);
      this.value = element;
   }

   void setEnabled(final boolean enabled)
   {
      element.setBoolean(PropertyKeys.ENABLED, enabled);
   }

   void setKey(final String key)
   {
      element.setString(PropertyKeys.KEY, key);
   }

   void setIndex(final int index)
   {
      element.setInt(PropertyKeys.INDEX, index);
   }

   void setSlot(final ModulatorSlot slot)
   {
      element.setElement(PropertyKeys.SLOT, slot.getElement());
   }

   /** The slot that the item modulates, named by the key it stores. */
   SlotRef getSlotRef()
   {
      return new SlotRef(element);
   }

   /** The item's routing (created, empty, when it has none). */
   ModulatorRouting getRouting()
   {
      if (!(element.get(PropertyKeys.ROUTING) instanceof PropertyElement routing))
      {
         final PropertyElement created = new PropertyElement(PropertyKeys.ROUTING_TYPE);
         element.setElement(PropertyKeys.ROUTING, created);
         return new ModulatorRouting(created);
      }
      return new ModulatorRouting(routing);
   }

   /** The item's element (as it is added to a group). */
   final PropertyElement value;
}
