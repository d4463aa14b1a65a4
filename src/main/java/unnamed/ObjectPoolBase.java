package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/**
 * A pool of reusable items of some size (buffers, say): {@link #acquire} hands out a free item at least as large
 * as asked for, or creates one; {@link #release} takes it back, reset, while the pool holds fewer than its
 * capacity.
 */
public abstract class ObjectPoolBase<T>
{
   protected ObjectPoolBase(final int capacity)
   {
      assert capacity > 0;
      this.capacity = capacity;
   }

   protected abstract T createItem(int size);

   protected abstract void resetItem(T item);

   protected abstract int sizeOf(T item);

   public synchronized T acquire(final int size)
   {
      for(final Iterator<T> it = free.iterator(); it.hasNext(); )
      {
         final T item = it.next();
         if(sizeOf(item) >= size)
         {
            it.remove();
            return item;
         }
      }
      return createItem(size);
   }

   public synchronized void release(final T item)
   {
      if(free.size() >= capacity)
         return;
      resetItem(item);
      free.push(item);
   }

   private final int capacity;
   private final Deque<T> free = new ArrayDeque<>();
}
