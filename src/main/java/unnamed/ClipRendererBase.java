package unnamed;

/**
 * Paints a clip on a timeline: where it lies (start and duration, beats), its loop (start and length) and play start,
 * its colour and name, and whether it may be edited. A clip without duration shows nothing. A time range of a clip
 * is painted as a flat curve shifted to the range's start.
 */
public abstract class ClipRendererBase
{
   private double start;
   private double duration;
   private double loopStart;
   private double loopLength;
   private double playStart;
   private PaintColor color = PaintColor.DEFAULT_EVENT;
   private String name = "";
   private boolean readOnly;

   protected ClipRendererBase()
   {
   }

   /** Paints the clip (or the part of it the curve shows) onto the target. */
   public abstract void paint(PaintTarget target, ValueCurve curve, ClipWithContent content, PaintStyle style, double y,
      double height, double timeOffset, double left, double right, int color, boolean selected, boolean hovered,
      boolean focused, boolean dimmed, boolean editing, boolean muted);

   /** Paints the time range of the clip onto the canvas. */
   public void paint(final CanvasHandle handle, final TimeRange range, final ClipWithContent content,
      final PaintStyle style, final double y, final double height, final double timeOffset, final double left,
      final double right, final int color, final boolean selected, final boolean hovered, final boolean focused,
      final boolean dimmed, final boolean editing, final boolean muted)
   {
      assert Checks.check(range != null);
      final ValueCurve flat = new ValueCurve()
      {
         @Override
         public double getShape()
         {
            return 0.0;
         }

         @Override
         public boolean isSelected()
         {
            return selected;
         }

         @Override
         public double getOffset()
         {
            return range.getStart();
         }
      };
      paint((PaintTarget) handle, flat, content, style, y, height, timeOffset, left, right, color, selected, hovered,
         focused, dimmed, editing, muted);
   }

   /** Whether nothing of the clip is shown: it has no duration. */
   public boolean isHidden()
   {
      return duration <= 0.0;
   }

   public void setStart(final double start)
   {
      this.start = start;
   }

   public void setDuration(final double duration)
   {
      assert Checks.check(duration >= 0.0);
      this.duration = duration;
   }

   public void setLoopStart(final double loopStart)
   {
      this.loopStart = loopStart;
   }

   public void setLoopLength(final double loopLength)
   {
      assert Checks.check(loopLength >= 0.0);
      this.loopLength = loopLength;
   }

   public void setPlayStart(final double playStart)
   {
      this.playStart = playStart;
   }

   public void setColor(final PaintColor color)
   {
      this.color = color != null ? color : PaintColor.DEFAULT_EVENT;
   }

   public void setName(final String name)
   {
      this.name = name != null ? name : "";
   }

   /** Whether the clip may not be edited where it is painted. */
   public void setReadOnly(final boolean readOnly)
   {
      this.readOnly = readOnly;
   }
}
