package unnamed;

/**
 * The source of a group of modulators in a serialized document (the element under the group's {@code source}
 * key), as the upgraders read it.
 */
class ModulatorEntry extends PersistentObject
{
   ModulatorEntry(final PropertyElement element)
   {
      super(element);
   }
}
