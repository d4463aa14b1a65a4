package unnamed;

import java.util.List;

/**
 * Maps the time of a clip's audio (seconds) to beats: through its beat markers (straight between them, at the slope of
 * the nearest pair beyond them), or at the scale (beats per second) without two markers.
 */
public class TimeMapping
{
   public TimeMapping(final BreakpointLane markers, final double scale)
   {
      assert Checks.check(scale > 0.0);
      this.markers = markers;
      this.scale = scale;
   }

   public double getScale()
   {
      return scale;
   }

   /** The markers as they are now. */
   public TimeMappingState getState()
   {
      final List<Breakpoint> points = markers != null ? markers.getPoints() : List.of();
      final double[] times = new double[points.size()];
      final double[] beats = new double[points.size()];
      for (int i = 0; i < points.size(); i++)
      {
         times[i] = points.get(i).getTime();
         beats[i] = points.get(i).getValue();
      }
      return new TimeMappingState(times, beats);
   }

   public double map(final double time, final TimeMappingState state, final double scale)
   {
      final int n = state.size();
      if (n < 2)
         return time * scale;
      int i = 1;
      while (i < n - 1 && state.times()[i] < time)
         i++;
      final double t0 = state.times()[i - 1];
      final double t1 = state.times()[i];
      final double b0 = state.beats()[i - 1];
      final double b1 = state.beats()[i];
      return t1 > t0 ? b0 + (time - t0) * (b1 - b0) / (t1 - t0) : b0;
   }

   /** The position (beats) of the time of the audio. */
   public double toScreenPosition(final double time)
   {
      return map(time, getState(), scale);
   }

   /** The time of the audio at the position (beats): the inverse of {@link #toScreenPosition}. */
   public double toLocalTime(final double beats)
   {
      final TimeMappingState state = getState();
      final int n = state.size();
      if (n < 2)
         return beats / scale;
      int i = 1;
      while (i < n - 1 && state.beats()[i] < beats)
         i++;
      final double t0 = state.times()[i - 1];
      final double t1 = state.times()[i];
      final double b0 = state.beats()[i - 1];
      final double b1 = state.beats()[i];
      return b1 > b0 ? t0 + (beats - b0) * (t1 - t0) / (b1 - b0) : t0;
   }

   private final BreakpointLane markers;
   private final double scale;
}
