package unnamed;

/**
 * The source held by a slot of a module (e.g. the sample source of a sampler module): a document object owned by the
 * module through its source relation.
 */
public abstract class SourceSlot extends DocumentObject implements NodeBase {

   protected SourceSlot() {
   }

   /** The class descriptor, under the name the slot level gives it. */
   public abstract SlotType getSlotType();

   public SourceSlot cloneSlot() {
      return (SourceSlot) copy();
   }
}
