package unnamed;

/**
 * A point in time with a value.
 */
public interface ValuedPoint extends TimedPoint {

   double getValue();
}
