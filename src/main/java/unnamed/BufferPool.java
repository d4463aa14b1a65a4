package unnamed;

import java.util.ArrayDeque;

/** Lends float buffers to painters, reusing those given back, so that painting each frame allocates none. */
public final class BufferPool
{
   private final ArrayDeque<PooledBuffer> free = new ArrayDeque<>();

   public synchronized PooledBuffer acquire()
   {
      final PooledBuffer buffer = free.isEmpty() ? new PooledBuffer(this) : free.pop();
      buffer.lend();
      return buffer;
   }

   synchronized void giveBack(final PooledBuffer buffer)
   {
      assert Checks.check(!buffer.isLent());
      free.push(buffer);
   }
}
