package unnamed;

/**
 * A value of a proxy that a hardware control is bound to, as a normalized number (0..1).
 */
public abstract class ProxyValue {

   /** The normalized value (0..1). */
   public abstract double getValue();

   /** Sets the normalized value (0..1), clamped. */
   public abstract void setValue(double value);
}
