package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners on the flag members of one widget, by member id: each change of a flag is told to them as a
 * {@link ValueContext} (the widget, the member, the old and the new value).
 */
final class FlagListeners
{
   private Map<Integer, List<ValueListener3>> listeners;

   synchronized void add(final int id, final ValueListener3 listener)
   {
      assert Checks.check(listener != null);
      if (listeners == null)
         listeners = new HashMap<>();
      listeners.computeIfAbsent(id, key -> new CopyOnWriteArrayList<>()).add(listener);
   }

   synchronized void remove(final int id, final ValueListener3 listener)
   {
      final List<ValueListener3> list = listeners == null ? null : listeners.get(id);
      if (list != null)
      {
         list.remove(listener);
         if (list.isEmpty())
            listeners.remove(id);
      }
   }

   /** Tells the listeners of the member that its value changed on the widget. */
   @SuppressWarnings("unchecked")
   void fire(final ChildWindow widget, final int id, final Object oldValue, final Object newValue)
   {
      final List<ValueListener3> list;
      synchronized (this)
      {
         list = listeners == null ? null : listeners.get(id);
      }
      if (list == null)
         return;
      final ContextAccess type = widget.getContextAccess();
      final ValueContext event = new ValueContext(widget, type == null ? null : type.getMember(id), oldValue, newValue);
      for (final ValueListener3 listener : list)
         listener.eventOccurred(event);
   }
}
