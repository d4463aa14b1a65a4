package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A store of objects (e.g. the parameter wrappers of a device view): the stored objects enter it when they are made
 * and leave it when they are released.
 */
public class ObjectStore {

   public ObjectStore() {
   }

   public synchronized void add(final Object object) {
      assert Checks.check(object != null && !objects.contains(object));
      objects.add(object);
   }

   public synchronized boolean remove(final Object object) {
      return objects.remove(object);
   }

   public synchronized boolean contains(final Object object) {
      return objects.contains(object);
   }

   public synchronized int size() {
      return objects.size();
   }

   private final List<Object> objects = new ArrayList<>();
}
