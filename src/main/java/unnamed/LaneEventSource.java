package unnamed;

import java.util.List;

/** A lane whose events a clip plays: the times (seconds of the audio) of its events within a range. */
public interface LaneEventSource
{
   List<Double> eventTimes(double from, double to);
}
