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

   /** The component of the given Java class: this host itself when it is one, else the first owned one, or {@code null}. */
   public <T> T get(final Class<T> type) {
      assert Checks.check(type != null);
      return type.isInstance(this) ? type.cast(this) : type.cast(getComponent(type));
   }

   /** A copy of this host with its components. */
   public ComponentHost duplicateBase() {
      return (ComponentHost) copy();
   }
}
