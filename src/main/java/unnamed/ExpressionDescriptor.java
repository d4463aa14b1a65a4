package unnamed;

import java.util.Collection;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * The member descriptor of a note expression (a double value that each note event carries, such as its timbre,
 * pressure or tempo): what bindings and note actions read and write. Applying it copies the expression's value from
 * a target onto events.
 */
public class ExpressionDescriptor extends DoubleDescriptor {

   public ExpressionDescriptor(final String name, final int id, final ContextAccess ownerClass,
                               final Double defaultValue, final int flags, final Double minimum,
                               final Double maximum) {
      super(name, id, ownerClass, defaultValue, flags, minimum, maximum);
   }

   /** Gives every event that carries the expression the value that the target holds for it. */
   public void apply(final Collection<?> events, final Object target) {
      assert Checks.check(target instanceof MetadataTarget);
      final double value = getDouble((MetadataTarget) target);
      for (final Object event : events) {
         if (event instanceof MetadataTarget object) {
            setDouble(object, value);
         }
      }
   }
}
