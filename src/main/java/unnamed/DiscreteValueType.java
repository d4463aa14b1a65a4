package unnamed;

/** The type of a value that takes a fixed number of steps (a switch, a choice), not a continuous range. */
public interface DiscreteValueType
{
   /** The number of values (at least 2). */
   int getStepCount();

   /** The normalized value (0..1) rounded to the nearest step. */
   default double snap(final double normalized)
   {
      final int last = getStepCount() - 1;
      return Math.round(ClampUtil.clamp(normalized, 0.0, 1.0) * last) / (double) last;
   }
}
