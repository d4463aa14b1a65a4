package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Changes the lock of events for an edit that must move a locked event: {@link #lock} sets the lock and remembers
 * what it was, {@link #unlock} puts the remembered lock back.
 */
public final class EventMutator
{
   public static final EventMutator INSTANCE = new EventMutator();

   private final Map<InsertEvent, Boolean> previous = new IdentityHashMap<>();

   private EventMutator()
   {
   }

   /** Sets the event's lock, remembering the lock it had. */
   public synchronized void lock(final InsertEvent event, final boolean locked)
   {
      previous.putIfAbsent(event, event.isLocked());
      event.setLocked(locked);
   }

   /** Gives the event back the lock it had before {@link #lock}. */
   public synchronized void unlock(final InsertEvent event)
   {
      final Boolean before = previous.remove(event);
      assert Checks.check(before != null);
      event.setLocked(before);
   }
}
