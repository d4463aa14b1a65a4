package unnamed;

/** How a value is spread over the travel of its control. */
public enum CurveKind
{
   LINEAR,
   EXPONENTIAL,
   LOGARITHMIC
}
