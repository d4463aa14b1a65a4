package unnamed;

/**
 * What gives the normalized value (0..1) of a point of a parameter's automation: the parameter (whose kinds of
 * points hold their values in their own way).
 */
public interface ValueConverter
{
   /** The normalized value (0..1) that the point has for this parameter. */
   double toNormalized(AutomationEvent point);
}
