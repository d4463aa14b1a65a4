package unnamed;

/** Maps between pixels from a left edge and positions of a series (time from that edge). */
public interface PositionMapper
{
   /** The series position (time from the left edge) at the x. */
   double toSeriesPosition(double leftEdge, double x);

   /** The pixels from the left edge at the series position. */
   double toScreenPosition(double leftEdge, double position);
}
