package unnamed;

/** The values of a lane over time: the value at a time (ticks) and where its values start and end (beats). */
public interface LaneTimeline
{
   double getValueAtTime(long time);

   double getLeftEdge();

   double getRightEdge();
}
