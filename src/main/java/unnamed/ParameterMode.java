package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The mode of a parameter, known by its name; one instance per name.
 */
public final class ParameterMode {

   private static final Map<String, ParameterMode> MODES = new ConcurrentHashMap<>();

   /** The mode a parameter starts with. */
   public static final ParameterMode DEFAULT = of("default");

   public static ParameterMode of(final String name) {
      assert Checks.check(name != null && !name.isEmpty());
      return MODES.computeIfAbsent(name, ParameterMode::new);
   }

   private ParameterMode(final String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }

   @Override
   public String toString() {
      return name;
   }

   private final String name;
}
