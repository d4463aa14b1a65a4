/*
 * Holds a volatile boolean with a copy-on-write list of Consumer listeners. setBoolValue returns
 * early when the value is unchanged, otherwise stores it and passes the new value to each
 * listener. toggle uses that same path.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** A boolean value that others can read, set and observe. */
public class BooleanValueBase
{
   public BooleanValueBase(final boolean initialState)
   {
      this.value = initialState;
   }

   public boolean getBoolValue()
   {
      return value;
   }

   public void setBoolValue(final boolean value)
   {
      // An equal value returns before any listener runs.
      if(this.value == value)
         return;
      this.value = value;
      for(final Consumer<Boolean> listener : listeners)
         listener.accept(value);
   }

   public void toggle()
   {
      setBoolValue(!value);
   }

   private volatile boolean value;
   private final List<Consumer<Boolean>> listeners = new CopyOnWriteArrayList<>();
}
