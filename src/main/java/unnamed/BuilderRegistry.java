package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The builders that clipboard contributions registered, one for each key, in the order they registered. */
public class BuilderRegistry {
   /** A builder, found again under its key. */
   public interface Builder {
      Object getKey();
   }

   private final Map<Object, Builder> builders = new LinkedHashMap<>();

   /** The builder registered under the key, or {@code null}. */
   public Builder find(final Object key) {
      return builders.get(key);
   }

   public void register(final Builder builder) {
      assert Checks.check(builder != null && !builders.containsKey(builder.getKey()));
      builders.put(builder.getKey(), builder);
   }

   /** Lets each of the contributions register its builders. */
   public void collect(final List<? extends ClipboardContribution> contributions) {
      for (final ClipboardContribution contribution : contributions) {
         contribution.contributeTo(this);
      }
   }

   public List<Builder> getBuilders() {
      return Collections.unmodifiableList(new ArrayList<>(builders.values()));
   }
}
