/*
 * Holds one attribute change as a name with an old and a new value, and writes it to or reads it
 * from a binary stream. The write method emits the name and then, for each value, a presence flag
 * followed by the subclass's encoding of that value when it is set. The reading constructor
 * consumes the same sequence, so both sides must use the same subclass.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

import com.drarovan.base.io.BinaryInput;
import com.drarovan.base.io.BinaryOutput;

/**
 * A record of a change stream: the named attribute changed from an old to a new value. Subclasses write and read the
 * values of their type.
 */
public abstract class AttributeChange {

   protected AttributeChange(final String name, final Object oldValue, final Object newValue) {
      assert Checks.check(name != null);
      this.name = name;
      this.oldValue = oldValue;
      this.newValue = newValue;
   }

   protected AttributeChange(final BinaryInput input, final ObjectMapper mapper) throws IOException {
      this.name = input.readString();
      // A false flag leaves the value null, and the old value is read before the new one, matching
      // write.
      this.oldValue = input.readBoolean() ? readValue(input, mapper) : null;
      this.newValue = input.readBoolean() ? readValue(input, mapper) : null;
   }

   public abstract ChangeType getChangeType();

   protected abstract void writeValue(BinaryOutput output, Object value) throws IOException;

   protected abstract Object readValue(BinaryInput input, ObjectMapper ctx) throws IOException;

   public void write(final BinaryOutput output, final ObjectMapper mapper) throws IOException {
      output.write(name);
      output.write(oldValue != null);
      if (oldValue != null) {
         writeValue(output, oldValue);
      }
      output.write(newValue != null);
      if (newValue != null) {
         writeValue(output, newValue);
      }
   }

   public String getName() {
      return name;
   }

   @Override
   public String toString() {
      return getChangeType() + " " + name + ": " + format(oldValue) + " -> " + format(newValue);
   }

   private static String format(final Object value) {
      // Long arrays are printed element by element, since String.valueOf shows only the array's
      // identity.
      return value instanceof long[] a ? Arrays.toString(a) : String.valueOf(value);
   }

   private final String name;
   private final Object oldValue;
   private final Object newValue;
}
