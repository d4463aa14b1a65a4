package unnamed;

/**
 * A work buffer of floats lent to one thread for one computation (a search in the audio of a sample); closing it
 * gives it back, and the thread gets the same buffer next time.
 */
public final class ScratchBuffer implements AutoCloseable
{
   private static final ThreadLocal<ScratchBuffer> FREE = new ThreadLocal<>();

   private float[] data = new float[4096];
   private boolean lent;

   private ScratchBuffer()
   {
   }

   /** The buffer of the calling thread (a new one while the thread's own is lent). */
   public static ScratchBuffer acquire()
   {
      ScratchBuffer buffer = FREE.get();
      if (buffer == null || buffer.lent)
      {
         buffer = new ScratchBuffer();
         if (FREE.get() == null)
            FREE.set(buffer);
      }
      buffer.lent = true;
      return buffer;
   }

   /** The buffer's floats, at least the size asked for. */
   public float[] get(final int size)
   {
      if (data.length < size)
         data = new float[Math.max(size, data.length * 2)];
      return data;
   }

   @Override
   public void close()
   {
      lent = false;
   }
}
