package unnamed;

/**
 * The owner of a model object: what a container refers to as the object it belongs to (told to refresh itself when
 * the container takes it), and what an upgrade of a document's modulations asks for the modulator setup of a slot.
 */
public interface Owner extends Reference {

   /** Brings the owner up to date with the objects that refer to it. */
   void refresh();

   /** The modulator setup of the slot at the index. */
   ModulatorSetup getSetup(int index);
}
