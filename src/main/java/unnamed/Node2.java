package unnamed;

import com.drarovan.ramona.core.Engine;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A node that holds child nodes ({@link ContainerNode}): the root object it stands for, and the registration of its
 * member changes with the change recorder of its engine (the undo of the document) before they are made.
 */
public interface Node2 {

   MetadataHolder getRootObject();

   MetadataTarget getRootTarget();

   /** Registers that the flag member of the object is about to take the value. */
   default void recordBooleanChange(final MemberDescriptor member, final MetadataHolder object, final boolean value) {
      recordValueChange(member, object, value);
   }

   /** Registers that the member of the object is about to take the value. */
   default void recordValueChange(final MemberDescriptor member, final MetadataHolder object, final Object value) {
      final Engine engine = object.getEngine();
      if (engine != null) {
         engine.recordChange(object, member, value);
      }
   }

   /** Registers that the child is about to be inserted into the list member of the owner at the index. */
   default void recordInsert(final MemberDescriptor list, final MetadataHolder owner, final MetadataHolder child,
                             final int index) {
      final Engine engine = owner.getEngine();
      if (engine != null) {
         engine.recordListChange(owner, list, child, index, true);
      }
   }

   /** Registers that the child at the index is about to be removed from the list member. */
   default void recordRemove(final MemberDescriptor list, final MetadataHolder owner, final MetadataHolder child,
                             final int index, final boolean detach) {
      final Engine engine = owner.getEngine();
      if (engine != null) {
         engine.recordListChange(owner, list, child, index, false);
      }
   }

   /** Registers that all children of the list member are about to be removed. */
   default void recordClear(final MemberDescriptor list, final MetadataHolder owner) {
      final Engine engine = owner.getEngine();
      if (engine != null) {
         engine.recordListChange(owner, list, null, -1, false);
      }
   }

   /** Called after a child has been attached to the node (subclasses react to it; nothing more to do by default). */
   default void onChildAttached(final MetadataHolder child) {
   }
}
