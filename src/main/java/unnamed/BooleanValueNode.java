/*
 * Captures one boolean under an id and name and writes it back to a component. writeTo casts
 * without checking, so callers are expected to ask accepts first, which admits only BooleanValue
 * instances.
 */
package unnamed;

/** A captured value of an on/off parameter. */
public class BooleanValueNode extends PresetValueNode {
   private boolean value;

   public BooleanValueNode(final int id, final String name, final boolean value) {
      super(id, name);
      this.value = value;
   }

   public boolean getValue() {
      return value;
   }

   public void setValue(final boolean value) {
      this.value = value;
   }

   @Override
   public boolean accepts(final Object component) {
      return component instanceof BooleanValue;
   }

   @Override
   public void writeTo(final Object component) {
      ((BooleanValue) component).setValue(value);
   }
}
