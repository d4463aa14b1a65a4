package unnamed;

/**
 * The time scale of a view that shows audio over time (a waveform): its grid of steps ({@link TimeAxis}) and the
 * limits of its zoom.
 */
public interface TimeMapper extends TimeAxis
{
   /** The duration (seconds) that the view shows when it has no zoom of its own yet. */
   double getDefaultDuration();

   /** The highest zoom (pixels per second) that a view of the width (pixels) may have. */
   double getMaxZoom(long viewWidth);
}
