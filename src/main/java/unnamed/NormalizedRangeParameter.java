/*
 * Document parameter holding a sub-range min..max inside 0..1, plus a mapping of values into it.
 * Setters validate bounds on the calling thread, then hand the change to exec. The update asserts
 * it is on the document thread, stores the value, and calls an overridable hook only if the value
 * differs.
 */
package unnamed;

public abstract class NormalizedRangeParameter extends DocumentParameterBase implements NormalizedRange
{
   private double minNormalizedValue;
   private double maxNormalizedValue;

   public NormalizedRangeParameter (final ParameterOwner store, final ParameterMetadata metadata,
      final double minNormalizedValue, final double maxNormalizedValue)
   {
      super (store, metadata);

      // Each bound must lie in 0..1, checked before either field is assigned.
      inRange (minNormalizedValue, 0., 1., "minNormalizedValue");
      inRange (maxNormalizedValue, 0., 1., "maxNormalizedValue");
      this.minNormalizedValue = minNormalizedValue;
      this.maxNormalizedValue = maxNormalizedValue;
   }

   @Override
   public double getMinNormalized () {
      assert check(isDocumentThread());
      return minNormalizedValue;
   }

   @Override
   public double getMaxNormalized () {
      assert check(isDocumentThread());
      return maxNormalizedValue;
   }

   @Override
   public final void setMinNormalizedValue (final double min)
   {
      inRange (min, 0., 1., "min");
      exec (() -> updateMinNormalizedValue(min));
   }

   private void updateMinNormalizedValue (final double minNormalizedValue)
   {
      assert check (isDocumentThread ());

      // An exact comparison is used, so setting the current value fires no hook.
      if (minNormalizedValue != this.minNormalizedValue)
      {
         this.minNormalizedValue = minNormalizedValue;
         onMinNormalizedValueChanged (minNormalizedValue);
      }
   }

   /**
    * Empty hook. Subclasses override it to react after the field is updated.
    */
   protected void onMinNormalizedValueChanged (final double minNormalizedValue)
   {
   }

   @Override
   public final void setMaxNormalizedValue (final double max)
   {
      inRange (max, 0., 1., "max");
      exec (() -> updateMaxNormalizedValue (max));
   }

   private void updateMaxNormalizedValue (final double maxNormalizedValue)
   {
      assert check (isDocumentThread ());

      if (maxNormalizedValue != this.maxNormalizedValue)
      {
         this.maxNormalizedValue = maxNormalizedValue;
         onMaxNormalizedValueChanged (maxNormalizedValue);
      }
   }

   protected void onMaxNormalizedValueChanged (final double maxNormalizedValue)
   {
   }

   @Override
   public final void setNormalizedRange (final double min, final double max)
   {
      inRange (min, 0., 1., "min");
      inRange (min, 0., 1., "max");
      exec (() -> updateNormalizedRange (min, max));
   }

   /**
    * Min is updated before max, so the min hook always fires first.
    */
   private void updateNormalizedRange (final double min, final double max)
   {
      assert check (isDocumentThread ());
      updateMinNormalizedValue(min);
      updateMaxNormalizedValue(max);
   }

   public double getMinNormalizedValue() {
      assert check(isDocumentThread());
      return minNormalizedValue;
   }

   public double getMaxNormalizedValue() {
      assert check(isDocumentThread());
      return maxNormalizedValue;
   }

   /**
    * Maps 0..1 linearly onto min..max. For example, with min 0.2, max 0.6 and value 0.5 the result
    * is 0.2 + 0.4 * 0.5 = 0.4. The full range 0..1 returns the value unchanged.
    */
   public double scaleToRange(final double value) {
      final double minValue = minNormalizedValue;
      final double maxValue = maxNormalizedValue;

      if (minValue == 0. && maxValue == 1.)
         return value;

      return minValue + (maxValue - minValue) * value;
   }

}
