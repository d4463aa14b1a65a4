/*
 * Wraps one PaintColor, possibly null, as a value compared by content: equals and hashCode both
 * use the Objects helpers, so two wrappers of equal colours, or both of null, are equal and hash
 * alike.
 */
package unnamed;

import java.util.Objects;

/**
 * A value that is a color.
 */
public class ColorValueBase {

   public ColorValueBase(final PaintColor value) {
      this.value = value;
   }

   public PaintColor getValue() {
      return value;
   }

   @Override
   public boolean equals(final Object other) {
      return other instanceof ColorValueBase that && Objects.equals(value, that.value);
   }

   @Override
   public int hashCode() {
      return Objects.hashCode(value);
   }

   @Override
   public String toString() {
      return String.valueOf(value);
   }

   private final PaintColor value;
}
