package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The states of a track's automation, one value of each kind (the kind is the value's class): a state delivered to
 * the track replaces the one of its kind.
 */
public final class StateSet
{
   private final Map<Class<?>, Object> states = new LinkedHashMap<>();

   /** A set without states (every kind at its default). */
   public static StateSet defaults()
   {
      return new StateSet();
   }

   /** Takes the state: it replaces the state of its kind. */
   public void apply(final Object state)
   {
      assert Checks.check(state != null);
      states.put(state.getClass(), state);
   }

   /** The state of the kind, or null while that kind is at its default. */
   public <T> T get(final Class<T> kind)
   {
      return kind.cast(states.get(kind));
   }

   public boolean isDefault()
   {
      return states.isEmpty();
   }
}
