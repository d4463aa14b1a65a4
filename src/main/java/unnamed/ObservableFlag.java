/*
 * Holds one boolean and notifies each registered listener, passing the new value, whenever
 * setBoolValue or setValue actually changes it.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A settable {@link ObservableBoolean} that tells its listeners (with the new value) when it changes. */
public class ObservableFlag implements ObservableBoolean
{
   /**
    * A copy-on-write list, so a listener may add or remove listeners while it is being notified
    * without disturbing the loop in progress.
    */
   private final List<ValueListener<Boolean>> listeners = new CopyOnWriteArrayList<>();
   private boolean value;

   public ObservableFlag()
   {
   }

   public ObservableFlag(final boolean value)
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
      // Setting the same value again returns early, so listeners hear only real changes; for
      // example, setting false while the flag is false fires nothing.
      if (this.value == value)
         return;
      this.value = value;
      for (final ValueListener<Boolean> listener : listeners)
         listener.eventOccurred(value);
   }

   @Override
   public Boolean getValue()
   {
      return value;
   }

   @Override
   public void setValue(final Boolean value)
   {
      // A null Boolean counts as false.
      setBoolValue(value != null && value);
   }

   @Override
   public boolean isObservable()
   {
      return true;
   }

   @Override
   public boolean canValueChangeAtRuntime()
   {
      return true;
   }

   @Override
   public boolean isSettable()
   {
      return true;
   }

   @Override
   public void addListener(final ValueListener<Boolean> listener)
   {
      listeners.add(listener);
   }

   @Override
   public void removeListener(final ValueListener<Boolean> listener)
   {
      listeners.remove(listener);
   }
}
