package unnamed;

/**
 * How an automation curve runs from one point to the next: it holds the value, or moves linearly.
 */
public enum CurveType {
   HOLD,
   LINEAR
}
