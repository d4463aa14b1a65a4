package unnamed;

/** The part of the source that a send covers, from a start to an end position (in beats). */
public final class SendRange
{
   public SendRange(final double start, final double end)
   {
      if (!(start <= end))
         throw new IllegalArgumentException("Empty send range [" + start + ", " + end + "]");
      this.start = start;
      this.end = end;
   }

   public double getStart()
   {
      return start;
   }

   public double getLength()
   {
      return end - start;
   }

   @Override
   public String toString()
   {
      return "[" + start + ", " + end + "]";
   }

   private final double start;
   private final double end;
}
