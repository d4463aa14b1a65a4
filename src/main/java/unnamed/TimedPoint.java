package unnamed;

/**
 * A point in time.
 */
public interface TimedPoint {

   double getTime();
}
