/*
 * Reads and writes a single-object reference member through the owner's class descriptor by member
 * id. When the reference owns its target, setTarget keeps parent links in step: it gives the new
 * child its parent before storing the value, and only afterwards detaches the old object.
 */
package unnamed;

import com.drarovan.ramona.core.ManagedObject;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ReferenceMember;
import com.drarovan.ramona.core.ReferenceParameter;

/**
 * A member that refers to one object of a target class (or holds it, when the reference is strong).
 */
public class FileItemParameter extends Owner2 {

   public FileItemParameter(final String name, final int id, final ContextAccess ownerClass,
                            final ContextAccess targetClass, final ReferenceStrength strength, final String serialName,
                            final boolean optional, final int flags) {
      super(name, id, ownerClass, targetClass, strength, serialName, flags);
      this.optional = optional;
   }

   public boolean isOptional() {
      return optional;
   }

   public MetadataHolder getTarget(final MetadataTarget object) {
      return (MetadataHolder) classOf(object).getMemberValue(object, getId(), MetadataHolder.class);
   }

   public MetadataHolder getTargetAt(final MetadataTarget object, final int index) {
      // The member holds one object, so only index 0 is valid, and the call goes to getTarget.
      assert Checks.check(index == 0);
      return getTarget(object);
   }

   /** Sets the referenced object; a strong reference takes the new object as its child and releases the old one. */
   public void setTarget(final MetadataTarget object, final MetadataTarget value) {
      assert Checks.check(isSettable());
      assert Checks.check(value != null || optional);
      final MetadataHolder old = getTarget(object);
      // Setting the same object again returns early, so an owning reference never detaches and
      // reattaches its own child.
      if (old == value) {
         return;
      }
      if (isOwning() && value instanceof MetadataHolder child) {
         assert Checks.check(child.getParent() == null);
         child.setParent((MetadataHolder) object, this);
      }
      classOf(object).setMemberValue(object, getId(), MetadataHolder.class, value);
      // The parent check leaves alone an old object that already has another owner.
      if (isOwning() && old != null && old.getParent() == object) {
         old.setParent(null, null);
      }
   }

   @Override
   public ReferenceMember getReferenceList(final ManagedObject object) {
      return new ReferenceParameter(object, this);
   }

   private final boolean optional;
}
