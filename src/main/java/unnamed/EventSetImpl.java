/*
 * Keeps events in a set that compares them by reference (==) rather than equals, so two equal but
 * distinct events are stored and found separately.
 */
package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/** An {@link EventSet} over an identity hash set. */
public final class EventSetImpl implements EventSet
{
   private final Set<InsertEvent> events;

   public EventSetImpl(final int expectedSize)
   {
      // expectedSize only sizes the backing map up front; the set still grows past it.
      events = Collections.newSetFromMap(new IdentityHashMap<>(expectedSize));
   }

   @Override
   public boolean contains(final InsertEvent event)
   {
      return events.contains(event);
   }

   @Override
   public void add(final InsertEvent event)
   {
      events.add(event);
   }
}
