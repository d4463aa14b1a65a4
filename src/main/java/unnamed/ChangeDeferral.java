package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Defers member changes: while it is active, a change is queued instead of made, and {@link #flush()} makes the
 * queued changes in order. A later change of the same member of the same object replaces the queued one.
 * <p>
 * The generated classes read the state as {@link #active} or {@link #enabled} (both always equal).
 */
public final class ChangeDeferral {

   /** Whether changes are deferred. */
   public static volatile boolean active;

   /** Another name of {@link #active}. */
   public static volatile boolean enabled;

   private ChangeDeferral() {
   }

   /** Starts deferring changes. */
   public static synchronized void begin() {
      setActive(true);
   }

   /** Stops deferring and makes the queued changes. */
   public static void end() {
      setActive(false);
      flush();
   }

   private static synchronized void setActive(final boolean value) {
      active = value;
      enabled = value;
   }

   /** Queues the change of the member of the object (replacing a queued change of the same member). */
   public static synchronized void defer(final Object object, final Object member, final Runnable change) {
      assert Checks.check(object != null);
      assert Checks.check(change != null);
      final Key key = new Key(object, member);
      PENDING.remove(key);
      PENDING.put(key, change);
   }

   /** Makes the queued changes, in the order they were queued. */
   public static void flush() {
      final List<Runnable> changes;
      synchronized (ChangeDeferral.class) {
         changes = new ArrayList<>(PENDING.values());
         PENDING.clear();
      }
      for (final Runnable change : changes) {
         change.run();
      }
   }

   private record Key(Object object, Object member) {
      @Override
      public boolean equals(final Object other) {
         return other instanceof Key key && key.object == object && Objects.equals(key.member, member);
      }

      @Override
      public int hashCode() {
         return System.identityHashCode(object) * 31 + Objects.hashCode(member);
      }
   }

   private static final Map<Key, Runnable> PENDING = new LinkedHashMap<>();
}
