package unnamed;

import com.drarovan.ramona.core.Engine;
import com.drarovan.ramona.core.ListParameter;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.StringParameter;

/**
 * A node that holds named child nodes (a branch, {@link AbstractBranch}): its name and children as member handles,
 * the root it belongs to, its class descriptor; and the registration of its member changes with the change recorder
 * of its engine (the undo of the document) before they are made.
 */
public interface ParameterHost {

   StringParameter getNameParameter();

   ListParameter getChildrenParameter();

   int getChildCount();

   MetadataHolder getRootHolder();

   ValueTypeInfo getValueTypeInfo();

   MetadataTarget getRootTarget();

   ResetType getResetType();

   /** Registers that the member of the object is about to take the value. */
   default void handleParameterChange(final MemberDescriptor member, final MetadataHolder object, final Object value) {
      final Engine engine = object.getEngine();
      if (engine != null) {
         engine.recordChange(object, member, value);
      }
   }

   /** Registers that the reference member of the object is about to point to the value (owning or not). */
   default void handleParameterChange(final MemberDescriptor member, final MetadataHolder object, final Object value,
                                      final boolean owning) {
      handleParameterChange(member, object, value);
   }

   /** Registers that the item is about to be inserted into the list member of the owner at the index. */
   default void handleListChange(final MemberDescriptor list, final MetadataHolder owner, final MetadataHolder item,
                                 final int index) {
      final Engine engine = owner.getEngine();
      if (engine != null) {
         engine.recordListChange(owner, list, item, index, true);
      }
   }

   /** Registers that the item at the index is about to be removed from the list member (to be deleted, or not). */
   default void handleListChange(final MemberDescriptor list, final MetadataHolder owner, final MetadataHolder item,
                                 final int index, final boolean deleting) {
      final Engine engine = owner.getEngine();
      if (engine != null) {
         engine.recordListChange(owner, list, item, index, false);
      }
   }

   /** Registers that all items of the list member are about to be removed. */
   default void handleListClear(final MemberDescriptor list, final MetadataHolder owner) {
      final Engine engine = owner.getEngine();
      if (engine != null) {
         engine.recordListChange(owner, list, null, -1, false);
      }
   }
}
