package unnamed;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import com.drarovan.ramona.core.CoreObject;

/**
 * Maps the objects of a change stream to the ids they are written under, so that an object is embedded once and
 * referred to by id afterwards; reading resolves the ids again. Open until {@link #close()}.
 */
public class ObjectMapper {

   /** The object itself when it has been mapped before, else {@code null}. */
   public CoreObject findMapped(final CoreObject object) {
      return idsByObject.containsKey(object) ? object : null;
   }

   /** The id under which the mapped object is written. */
   public String getMappedId(final int objectId, final CoreObject mapped) {
      final String result = idsByObject.get(mapped);
      assert Checks.check(result != null);
      return result;
   }

   /** Maps the object under the given id (when writing or reading an embedded object). */
   public String map(final String id, final CoreObject object) {
      assert Checks.check(open);
      assert Checks.check(id != null && object != null);
      idsByObject.put(object, id);
      objectsById.put(id, object);
      return id;
   }

   /** Maps the object under a new id made from its object id. */
   public String map(final CoreObject object) {
      final String existing = idsByObject.get(object);
      if (existing != null) {
         return existing;
      }
      String id = Integer.toString(object.getId());
      while (objectsById.containsKey(id)) {
         id = id + "'";
      }
      return map(id, object);
   }

   public CoreObject resolve(final String id) throws ObjectResolveException {
      final CoreObject result = objectsById.get(id);
      if (result == null) {
         throw new ObjectResolveException("no object with id " + id + " in this change stream");
      }
      return result;
   }

   public boolean isOpen() {
      return open;
   }

   public void close() {
      open = false;
   }

   private boolean open = true;
   private final Map<CoreObject, String> idsByObject = new IdentityHashMap<>();
   private final Map<String, CoreObject> objectsById = new HashMap<>();
}
