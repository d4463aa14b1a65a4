/*
 * Keeps a scalar attribute's bounds and tests values against them; both bounds are inclusive, and
 * a null bound leaves that side unchecked.
 */
package unnamed;

/**
 * A numeric attribute with an optional range.
 */
public abstract class NumberDescriptor extends ScalarDescriptor {

   protected NumberDescriptor(final String name, final int id, final ContextAccess ownerClass,
                              final Number defaultValue, final int flags, final Number minimum, final Number maximum) {
      super(name, id, ownerClass, defaultValue, flags);
      this.minimum = minimum;
      this.maximum = maximum;
   }

   /**
    * Minimum 0, no maximum: -1 fails, 5 passes; NaN fails any set bound.
    */
   public boolean isInRange(final double value) {
      return (minimum == null || value >= minimum.doubleValue()) && (maximum == null || value <= maximum.doubleValue());
   }

   private final Number minimum;
   private final Number maximum;
}
