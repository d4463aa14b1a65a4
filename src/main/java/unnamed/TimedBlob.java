package unnamed;

/** A piece of data placed at an offset (in a stream, or in time). */
public class TimedBlob
{
   public TimedBlob(final long offset)
   {
      this.offset = offset;
   }

   private final long offset;
}
