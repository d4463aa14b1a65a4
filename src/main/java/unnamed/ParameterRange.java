package unnamed;

/**
 * The range of a modulated parameter (see {@link ValueSample}) as a modulator's value is computed from it: its
 * bounds and center.
 */
final class ParameterRange extends ValueSample {

   ParameterRange(final SlotRef slot) {
      super(slot.getElement());
   }

   double getUpperBound() {
      return getTop();
   }

   double getLowerBound() {
      return getBottom();
   }
}
