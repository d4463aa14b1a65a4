package unnamed;

/** A painter of ranges of a clip's content in a lane: its state, and the passes that paint the content and its ranges. */
public interface Painter
{
   boolean isSelected();

   boolean isHighlighted();

   boolean isHovered();

   void layoutChildren(double x, double y, int width, int height);

   void onDetach();

   void paintContent(PaintGraphics g, ZoomState zoom, ClipWithContent clip, DrawProvider provider, double x, double width,
      double leftOffset, double top, double bottom, double sourceStart, int mode, boolean simple, boolean proxy,
      boolean overlay, boolean mini, boolean clipped, boolean highlighted);

   void paintRanges(AutomationRange range, ScrollPanel lane, DrawingContext context, DrawProvider provider, double x,
      double width, double leftOffset, double top, double bottom, double sourceStart, int mode, boolean simple,
      boolean proxy, boolean overlay, boolean mini, boolean clipped, boolean highlighted);
}
