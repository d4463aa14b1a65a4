package unnamed;

/**
 * Paints the points of automation one by one, as an {@link AutomationPointPainter} finds them in the playback of a
 * clip's curve.
 */
public interface AutomationPointRenderer
{
   /** Paints the point, which lies at the timeline position {@code tickTime}. */
   void paintPoint(AutomationPoint point, double tickTime);
}
