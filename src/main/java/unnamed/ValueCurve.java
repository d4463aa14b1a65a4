package unnamed;

/** A curve of values shown on a timeline (a note's expression, an automation curve), as painters and editors see it. */
public interface ValueCurve
{
   /** The curvature of the curve's segments (0 for straight lines). */
   double getShape();

   boolean isSelected();
}
