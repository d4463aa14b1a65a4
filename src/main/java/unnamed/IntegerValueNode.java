/*
 * Holds an int captured for one parameter and writes it back into an IntegerParameter.
 */
package unnamed;

/** A captured value of an integer parameter. */
public class IntegerValueNode extends PresetValueNode {
   private int value;

   public IntegerValueNode(final int id, final String name, final int value) {
      super(id, name);
      this.value = value;
   }

   public int getValue() {
      return value;
   }

   public void setValue(final int value) {
      this.value = value;
   }

   @Override
   public boolean accepts(final Object component) {
      return component instanceof IntegerParameter;
   }

   /**
    * Call only after accepts returned true, or the cast fails; the parameter clamps the value into
    * its range.
    */
   @Override
   public void writeTo(final Object component) {
      ((IntegerParameter) component).setValue(value);
   }
}
