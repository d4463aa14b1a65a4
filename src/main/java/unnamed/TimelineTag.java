package unnamed;

/**
 * What the values of a timeline lane stand for (the automated parameter): how its points are shown, and how a point
 * of it is made.
 */
public interface TimelineTag
{
   AutomationDisplayMode getDisplayMode();

   /** How the points are shown (another name of {@link #getDisplayMode()}). */
   default AutomationDisplayMode getKind()
   {
      return getDisplayMode();
   }

   /** A new point of this lane at the time, with the normalized value, the curve leaving it and its shape. */
   NewEvent create(double time, double value, CurveType curve, double shape);
}
