package unnamed;

/** Maps between the index of one of several steps and a normalized value (0..1). */
public final class Normalization
{
   private Normalization()
   {
   }

   /** The normalized value of the index among count steps (0 for fewer than two steps). */
   public static double toNormalized(final int index, final int count)
   {
      if (count <= 1 || index < 0)
         return 0.0;
      return Math.min(index, count - 1) / (double) (count - 1);
   }

   /** The index among count steps nearest to the normalized value. */
   public static int toIndex(final double normalized, final int count)
   {
      if (count <= 1)
         return 0;
      final int index = (int) Math.round(normalized * (count - 1));
      return Math.max(0, Math.min(count - 1, index));
   }
}
