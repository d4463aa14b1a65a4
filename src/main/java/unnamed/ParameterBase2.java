package unnamed;

/**
 * The base of the immutable parameter value sets (e.g. {@link ScaledValues}: the values of a curve between two
 * bounds in steps).
 */
public abstract class ParameterBase2 {

   protected ParameterBase2() {
   }
}
