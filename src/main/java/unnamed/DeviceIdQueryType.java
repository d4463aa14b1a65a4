package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A kind of library query for the presets of a device, by a kind of device id. It names the query types it answers
 * and creates a {@link FileMatcher} per indexed preset.
 */
public abstract class DeviceIdQueryType {
   private final String name;
   private List<String> queryTypes;

   protected DeviceIdQueryType(final String name) {
      this.name = name;
   }

   public final String getName() {
      return name;
   }

   /** Adds the names of the query types this type answers; subclasses add theirs after calling super. */
   protected void addQueryTypes(final Collection pQueryTypes) {
      pQueryTypes.add(name);
   }

   public final synchronized List<String> getQueryTypes() {
      if (queryTypes == null) {
         final List<String> list = new ArrayList<>();
         addQueryTypes(list);
         queryTypes = Collections.unmodifiableList(list);
      }
      return queryTypes;
   }

   public final boolean answers(final String queryType) {
      return getQueryTypes().contains(queryType);
   }

   public abstract FileMatcher createMatcher(IndexedPreset pDevice, DeviceIdentifier pDeviceIdentifier,
      int pDeviceIdentifierType, MediaLocation pLocation);
}
