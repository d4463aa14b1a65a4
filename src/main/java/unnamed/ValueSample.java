package unnamed;

/**
 * The range and value of a modulated parameter slot in a serialized document (its range element): the top and bottom
 * of the range and the value in it, the center that modulations swing around.
 */
class ValueSample {

   ValueSample(final PropertyElement slotElement) {
      assert Checks.check(slotElement != null);
      range = SlotRef.fromElement(slotElement).getRange();
   }

   double getTop() {
      return range.getMax();
   }

   double getBottom() {
      return range.getMin();
   }

   double getCenter() {
      return range.getValue();
   }

   private final ValueRange range;
}
