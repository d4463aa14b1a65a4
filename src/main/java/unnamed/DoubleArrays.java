package unnamed;

import java.util.function.DoubleUnaryOperator;

/** Helpers on arrays of doubles. */
public final class DoubleArrays
{
   private DoubleArrays()
   {
   }

   /** The values each mapped by the function, as a new array. */
   public static double[] map(final double[] values, final DoubleUnaryOperator function)
   {
      final double[] mapped = new double[values.length];
      for (int i = 0; i < values.length; i++)
         mapped[i] = function.applyAsDouble(values[i]);
      return mapped;
   }
}
