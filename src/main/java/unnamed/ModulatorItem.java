package unnamed;

/**
 * One modulator of a group of modulators in a serialized document (an element of the group's {@code modulators}
 * list), as the upgraders read it.
 */
class ModulatorItem extends PersistentObject
{
   ModulatorItem(final PropertyElement element)
   {
      super(element);
   }
}
