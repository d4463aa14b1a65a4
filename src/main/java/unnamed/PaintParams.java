package unnamed;

/** The lane a clip item is painted on, under the name the marker items give it. */
public interface PaintParams extends TrackLane
{
}
