package unnamed;

/**
 * The slot of a modulator item in a serialized document (which of the modulator's outputs it uses).
 */
final class ModulatorSlot extends PersistentObject {

   ModulatorSlot(final PropertyElement element) {
      super(element);
   }

   void setIndex(final int index) {
      element.setInt(PropertyKeys.INDEX, index);
   }
}
