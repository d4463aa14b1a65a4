package unnamed;

import java.util.List;

import com.drarovan.ramona.core.DocumentObject;
import com.drarovan.ramona.core.ManagedObject;
import com.drarovan.ramona.core.MetadataHolder;

/**
 * A document object that hosts components: the objects it owns, found by their Java class (a device's hooks, a
 * preset's state, a parameter's parts).
 */
public abstract class ComponentHost extends DocumentObject {

   protected ComponentHost() {
   }

   /** The owned objects. */
   public List<ManagedObject> getChildren() {
      return getChildren(null);
   }

   /** The first owned object of the given Java class, or {@code null}. */
   public MetadataHolder getComponent(final Class<?> type) {
      assert Checks.check(type != null);
      for (final ManagedObject child : getChildren()) {
         if (type.isInstance(child)) {
            return (MetadataHolder) child;
         }
      }
      return null;
   }

   /** A copy of this host with its components. */
   public ComponentHost duplicateBase() {
      return (ComponentHost) copy();
   }
}
