package unnamed;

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
}
