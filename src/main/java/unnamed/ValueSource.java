package unnamed;

import java.util.Objects;

/**
 * A source of a value: the target (e.g. a member handle) that the value is set into or read from, and the value it
 * stands for (e.g. a loop mode). {@link ValueSources#none()} stands for no source.
 */
public final class ValueSource {

   public ValueSource(final Object target, final Object value) {
      this.target = target;
      this.value = value;
   }

   public Object getValue() {
      return value;
   }

   /** The name of the value (an enum item's name), or empty for no value. */
   public String getName() {
      if (value == null) {
         return "";
      }
      return value instanceof Enum<?> item ? item.name() : value.toString();
   }

   @Override
   public boolean equals(final Object other) {
      return other instanceof ValueSource that && Objects.equals(that.target, target)
             && Objects.equals(that.value, value);
   }

   @Override
   public int hashCode() {
      return Objects.hash(target, value);
   }

   @Override
   public String toString() {
      return "ValueSource[" + getName() + "]";
   }

   private final Object target;
   private final Object value;
}
