/*
 * Stores one boolean and a list of Runnable listeners; after construction, setBoolValue is the
 * only path that changes the value and the only one that runs the listeners.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A flag that holds its own value ({@link ToggleSource}): setting another value tells its listeners. */
public class ToggleState implements ToggleSource
{
   private boolean value;
   private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

   public ToggleState(final boolean value)
   {
      this.value = value;
   }

   @Override
   public boolean getBoolValue()
   {
      return value;
   }

   @Override
   public void setBoolValue(final boolean value)
   {
      // Returns early on an unchanged value, so listeners run only on a real change, e.g. false to
      // true.
      if (this.value == value)
         return;
      this.value = value;
      for (final Runnable listener : listeners)
         listener.run();
   }

   @Override
   public void addListener(final Runnable listener)
   {
      assert Assertions4.check(listener != null);
      listeners.add(listener);
   }

   @Override
   public void removeListener(final Runnable listener)
   {
      listeners.remove(listener);
   }
}
