/*
 * Holds one captured double for a decimal parameter and applies it to a component: accepts admits
 * only RangeValue components, and writeTo pushes the stored value into one.
 */
package unnamed;

/** A captured value of a decimal parameter ({@link RangeValue}). */
public class DecimalValueNode extends PresetValueNode {
   private double value;

   public DecimalValueNode(final int id, final String name, final double value) {
      super(id, name);
      this.value = value;
   }

   public double getValue() {
      return value;
   }

   public void setValue(final double value) {
      this.value = value;
   }

   @Override
   public boolean accepts(final Object component) {
      return component instanceof RangeValue;
   }

   /**
    * Casts without checking, so callers must test accepts first or a non-RangeValue throws
    * ClassCastException.
    */
   @Override
   public void writeTo(final Object component) {
      ((RangeValue) component).setValue(value);
   }
}
