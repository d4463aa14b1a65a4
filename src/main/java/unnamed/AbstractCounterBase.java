package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntConsumer;

/** A counter whose changes are told to listeners. */
public abstract class AbstractCounterBase implements Countable
{
   protected AbstractCounterBase()
   {
   }

   /** Sets the count back to zero. */
   protected void resetCounter()
   {
      count = 0;
   }

   /** Ends the set-up; the counter is usable from now on. */
   protected void setup()
   {
      setUp = true;
   }

   /** True when the counter is set up and its count is consistent. */
   public boolean validate()
   {
      return setUp && count >= 0;
   }

   /** Changes the count, through {@link #setValue}, when it differs. */
   protected final void updateCount(final int value)
   {
      if(value != count)
         setValue(value);
   }

   protected void setValue(final int value)
   {
      count = value;
      for(final IntConsumer listener : listeners)
         listener.accept(value);
   }

   @Override
   public int getCount()
   {
      return count;
   }

   protected int count;
   private boolean setUp;
   private final List<IntConsumer> listeners = new CopyOnWriteArrayList<>();
}
