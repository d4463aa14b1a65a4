package unnamed;

/**
 * How an automation curve reads outside its points (before the first and after the last one).
 */
public enum Sentinel
{
   /** Nothing set: the curve's lane decides. */
   NONE,
   /** The parameter's default value. */
   DEFAULT
}
