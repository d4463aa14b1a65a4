package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * A model object with a name, and the registration of its member changes with the change recorder of its engine (the
 * undo of the document) before they are made: references, flags, and the insertion, removal and clearing of the items
 * of its lists.
 */
public abstract class NamedNode extends ModelObject {

   protected NamedNode() {
   }

   public String getName() {
      return name;
   }

   public void setName(final String newName) {
      assert Checks.check(newName != null);
      name = newName;
   }

   /** Sets the node up once its members have their initial values; subclasses add their own setup. */
   protected void initializeSelf() {
      initialized = true;
   }

   /** Whether {@link #initializeSelf()} has run. */
   public boolean isInitialized() {
      return initialized;
   }

   /** Registers that the reference member of the object is about to point to the new value. */
   protected void willChangeReference(final MemberDescriptor member, final MetadataHolder object, final Object newValue,
                                      final boolean owning) {
      recordChange(member, object, newValue);
   }

   /** Registers that the flag member of the object is about to take the value. */
   protected void willChangeBoolean(final MemberDescriptor member, final MetadataHolder object, final boolean value) {
      recordChange(member, object, value);
   }

   /** Registers that the item is about to be inserted into the list member of the owner at the index. */
   protected void willInsertChild(final MemberDescriptor list, final MetadataHolder owner, final Item item,
                                  final int index) {
      notifyInserting(list, owner, (MetadataHolder) item, index);
   }

   /** Registers that the item at the index is about to be removed from the list member (for good, or to move). */
   protected void willRemoveChild(final MemberDescriptor list, final MetadataHolder owner, final Item item,
                                  final int index, final boolean permanent) {
      notifyRemoving(list, owner, (MetadataHolder) item, index, permanent);
   }

   /** Registers that all items of the list member are about to be removed. */
   protected void willClearChildren(final MemberDescriptor list, final MetadataHolder owner) {
      notifyClearing(list, owner);
   }

   /** Makes an item that this node has just taken part of this node's engine. */
   protected void registerChild(final Item item) {
      registerChild((MetadataHolder) item);
   }

   private String name = "";
   private boolean initialized;
}
