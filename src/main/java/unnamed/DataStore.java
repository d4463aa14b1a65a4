package unnamed;

import java.util.HashMap;
import java.util.Map;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * Data that a node keeps beside its members (values by key), attached to the node under one of its members.
 */
public class DataStore {

   public DataStore() {
   }

   /** Attaches the store to the node under the member. */
   public void attach(final MemberDescriptor member, final MetadataHolder node) {
      assert Checks.check(member != null && node != null);
      this.member = member;
      this.node = node;
   }

   public Object get(final String key) {
      return values.get(key);
   }

   public void put(final String key, final Object value) {
      values.put(key, value);
   }

   public Object remove(final String key) {
      return values.remove(key);
   }

   private final Map<String, Object> values = new HashMap<>();
   private MemberDescriptor member;
   private MetadataHolder node;
}
