package unnamed;

/** Clips made from automation curves. */
final class CurveClips
{
   private CurveClips()
   {
   }

   /**
    * The clip that spans the points of the curve on the timeline (its content starting with the first point), or
    * null when there is no timeline or the curve has no time span (fewer than two points apart).
    */
   static ClipData toClip(final CurveData curve, final Timeline timeline)
   {
      if (curve == null || timeline == null)
         return null;
      final InterpolatedSeries points = curve.getSeries();
      if (points == null || points.size() < 2)
         return null;
      final double start = points.valueAt(0);
      final double end = points.valueAt(points.size() - 1);
      return end > start ? new ClipData(start, end - start, start) : null;
   }
}
