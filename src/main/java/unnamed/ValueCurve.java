package unnamed;

/** A curve of values shown on a timeline (a note's expression, an automation curve), as painters and editors see it. */
public interface ValueCurve
{
   /** The curvature of the curve's segments (0 for straight lines). */
   double getShape();

   boolean isSelected();

   /** How far (beats) the curve is shifted from the start of what holds it (none unless a curve says so). */
   default double getOffset()
   {
      return 0.0;
   }
}
