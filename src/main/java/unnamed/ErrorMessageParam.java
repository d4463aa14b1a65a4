/*
 * Pairs a parameter name with its value type; both must be non-null and are fixed once built.
 */
package unnamed;

import com.drarovan.ramona.type.ValueType;

/**
 * A named, typed parameter of an action or event member.
 */
public final class ErrorMessageParam {

   public ErrorMessageParam(final String name, final ValueType type) {
      assert Checks.check(name != null);
      assert Checks.check(type != null);
      this.name = name;
      this.type = type;
   }

   public String getName() {
      return name;
   }

   @Override
   public String toString() {
      // Renders as "name: type", using the type's own toString.
      return name + ": " + type;
   }

   private final String name;
   private final ValueType type;
}
