package unnamed;

/**
 * Where clips of a timeline are painted: it keeps a handle on each clip it shows in a lane, and draws a clip at an x
 * and y, with its height, its content (as a curve of values), its colour (a palette index) and its state.
 */
public interface PaintTarget
{
   /** The handle of the clip shown in the lane, made when {@code create} is set and there is none, else null. */
   ClipHandle getHandle(TimelineLane lane, boolean create);

   /**
    * Draws a looped clip: the loop's start and end are marked where {@code showLoopStart}/{@code showLoopEnd} say.
    */
   void drawClip(ClipSource clip, TimelineLane lane, double x, double height, double y, boolean showLoopStart,
      boolean showLoopEnd, ValueCurve curve, ClipWithContent content, int color, boolean dimmed, boolean selected,
      boolean editing);

   /** Draws a clip that does not loop: no loop marks. */
   default void drawClip(final ClipSource clip, final TimelineLane lane, final double x, final double height,
      final double y, final ValueCurve curve, final ClipWithContent content, final int color, final boolean dimmed,
      final boolean selected, final boolean editing)
   {
      drawClip(clip, lane, x, height, y, false, false, curve, content, color, dimmed, selected, editing);
   }
}
