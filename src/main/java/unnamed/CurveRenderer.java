package unnamed;

/**
 * Renders the points and curves of a lane into a target (the graphics, or the lane's target object), at the zoom
 * of the editor: points at x, y; curves through the xs with the ys from the first to the second array.
 */
public interface CurveRenderer
{
   void renderPoint(Object target, double x, double y, double value, boolean hasValue, boolean test, CurveType type,
      TimelineZoom zoom);

   void renderPoint(Object target, double x, double y, double offset, CurveType type, TimelineZoom zoom);

   void renderCurve(Object target, double[] xs, double[] y1s, double[] y2s, boolean reversed, CurveType type,
      boolean ignoreThrough, boolean darker, TimelineZoom zoom);

   void renderCurve(Object target, double[] xs, double[] y1s, double[] y2s, boolean reversed, CurveType type,
      boolean closePath, TimelineZoom zoom);

   void renderCurve(Object target, double[] xs, double[] y1s, CurveType type, double[] y2s, boolean inGroup,
      LabelledItem item, int itemCount, TimelineZoom zoom);

   void renderCurveReversed(Object target, double[] xs, double[] y1s, CurveType type, double[] y2s, boolean inGroup,
      LabelledItem item, int itemCount, TimelineZoom zoom);
}
