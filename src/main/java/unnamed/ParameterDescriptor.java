package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * A member whose value can be observed: listeners are registered on the object through its class descriptor.
 */
public abstract class ParameterDescriptor extends MemberDescriptor {

   protected ParameterDescriptor(final String name, final int id, final ContextAccess ownerClass, final int flags) {
      super(name, id, ownerClass, flags);
   }

   public boolean isObservable() {
      return true;
   }

   /** Another name for {@link #hasAttribute(String)}, used by the send filters (e.g. "dont_send", "per_machine"). */
   public boolean hasFlag(final String attribute) {
      return hasAttribute(attribute);
   }

   public boolean isSettable() {
      return !hasAttribute("read_only");
   }

   public void addListener(final MetadataTarget object, final ValueListener3 listener) {
      assert Checks.check(listener != null);
      classOf(object).addValueListener(object, getId(), listener);
   }

   public void removeListener(final MetadataTarget object, final ValueListener3 listener) {
      assert Checks.check(listener != null);
      classOf(object).removeValueListener(object, getId(), listener);
   }
}
