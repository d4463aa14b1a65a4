package unnamed;

/** A float buffer lent by a {@link BufferPool}; closing it gives it back. */
public final class PooledBuffer implements AutoCloseable
{
   private final BufferPool pool;
   private float[] data = new float[0];
   private boolean lent;

   PooledBuffer(final BufferPool pool)
   {
      this.pool = pool;
   }

   /** The buffer's array, at least the size given (its contents are undefined). */
   public float[] array(final int minSize)
   {
      assert Checks.check(lent);
      if (data.length < minSize)
         data = new float[Math.max(minSize, data.length * 2)];
      return data;
   }

   void lend()
   {
      lent = true;
   }

   boolean isLent()
   {
      return lent;
   }

   @Override
   public void close()
   {
      assert Checks.check(lent);
      lent = false;
      pool.giveBack(this);
   }
}
