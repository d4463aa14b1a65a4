package unnamed;

import com.drarovan.base.geom.Bounds;
import com.drarovan.flt.widget.core.timeline.EventsSkin;
import com.drarovan.flt.widget.core.timeline.PixelSnap;
import com.drarovan.flt.widget.core.timeline.TimeAxis;
import com.drarovan.flt.widget.theme.ColorSet;
import com.drarovan.flt.widget.theme.LaneTheme;
import com.drarovan.graphics.GraphicsContext;

import java.util.function.Consumer;

/**
 * The base of the lanes that paint the automation of clips into a timeline: the lane covers its bounds in the window,
 * shows the ticks from {@link #startTick} for {@link #tickLength} across its width and normalized values from the
 * bottom (0) to the top (1) of its height. Painting goes clip by clip ({@link #beginClip}, the playback callbacks of
 * the clip's curve, {@link #endClip}); while a clip is painted its tag tells what the values are of.
 */
public abstract class AbstractLane
{
   private final GraphicsContext graphics;
   private final ChildWindow window;
   private final TimeAxis timeAxis;
   private final EventsSkin eventsSkin;
   private final SelectionContext selectionContext;
   private final Bounds bounds;
   private final boolean locked;
   private final LaneModel model;
   private final long id;
   private final int height;
   private final LaneTheme laneTheme;
   /** Finds how the selection holds the points painted. */
   protected final EventRecords useAnalyzedRootF0 = new EventRecords();
   /** The first tick the lane shows. */
   protected long startTick;
   /** How many ticks the lane shows across its width. */
   protected long tickLength;
   private Clip currentClip;
   private double clipX;
   private double clipY;
   private double clipWidth;
   private int clipDepth;

   protected AbstractLane(final GraphicsContext graphics, final ChildWindow window, final TimeAxis timeAxis,
      final EventsSkin eventsSkin, final SelectionContext selectionContext, final Bounds bounds, final boolean locked,
      final LaneModel model, final long id, final int height, final LaneTheme laneTheme)
   {
      assert Checks.check(graphics != null);
      assert Checks.check(window != null);
      assert Checks.check(bounds != null);
      assert Checks.check(laneTheme != null);
      assert Checks.check(height >= 0);
      this.graphics = graphics;
      this.window = window;
      this.timeAxis = timeAxis;
      this.eventsSkin = eventsSkin;
      this.selectionContext = selectionContext;
      this.bounds = bounds;
      this.locked = locked;
      this.model = model;
      this.id = id;
      this.height = height;
      this.laneTheme = laneTheme;
      this.tickLength = Math.max(1L, bounds.getWidth());
   }

   // ---- painting a clip

   /** Paints the automation of the clip into the rectangle. */
   public abstract void paintAutomation(double x, double y, double width, double height, Clip clip);

   /** The value before the first point of the clip's curve is played from {@code start} to {@code end}. */
   public abstract void automationBeforeStartPointWillBePlayedBack(AutomationPoint startPoint, double time,
      double start, double end);

   /** The point is played at the tick, and the curve runs on to the next point. */
   public abstract void automationWillBePlayedBack(AutomationPoint point, AutomationPoint nextPoint, double tick);

   /** The part of the curve from {@code startTime} to {@code endTime} is played from the tick on. */
   public abstract void automationSegmentWillBePlayedBack(AutomationPoint start, AutomationPoint end,
      double startTime, double endTime, double tick);

   /** The value after the last point of the clip's curve is played from {@code start} to {@code end}. */
   public abstract void automationAfterEndPointWillBePlayedBack(AutomationPoint point, double time, double start,
      double end);

   /** Whether the lane must prepare what it paints with before the next clip is painted. */
   public abstract boolean ensureAnalyzedAmplitudeEnvelopeAvailable();

   /** The clip starts being painted at x, y, across the width, nested at the depth. */
   public void beginClip(final Clip clip, final double x, final double y, final double width, final int depth)
   {
      assert Checks.check(clip != null);
      currentClip = clip;
      clipX = x;
      clipY = y;
      clipWidth = width;
      clipDepth = depth;
   }

   /** The clip is painted. */
   public void endClip(final Clip clip, final double x, final double y, final double width, final int depth)
   {
      assert Checks.check(currentClip == clip);
      currentClip = null;
   }

   /** The tag of the clip being painted (what its values are of), or null. */
   public TimelineTag getCurrentTag()
   {
      return currentClip != null ? currentClip.getTag() : null;
   }

   /** What the values being painted are of: the clip being painted. */
   public TrackContext2 getTrackContext()
   {
      return this::getCurrentTag;
   }

   public double getClipX()
   {
      return clipX;
   }

   /** Whether the lane paints points (rather than only the curve between them). */
   public boolean isPointBased()
   {
      return false;
   }

   // ---- geometry

   /** The x of the tick in the window. */
   public double computeX(final double tick)
   {
      return bounds.getX() + (tick - startTick) * bounds.getWidth() / (double) tickLength;
   }

   /** The tick at the x of the window. */
   public double computeTick(final double x)
   {
      return startTick + (x - bounds.getX()) * tickLength / (double) Math.max(1L, bounds.getWidth());
   }

   /** The y in the lane of the normalized value (0 at the bottom, 1 at the top). */
   protected double valueToY(final double value, final TrackContext2 context)
   {
      return getLaneTop() + (1.0 - value) * getLaneHeight();
   }

   /** The x where the point at the position and tick is drawn. */
   protected double getPointX(final Object position, final double tick)
   {
      return computeX(tick);
   }

   /** The x where the label of the point at the position and tick starts. */
   protected double getLabelX(final Object position, final double tick)
   {
      return computeX(tick);
   }

   /** Where, from the top (0) to the bottom (1) of the lane, the point at the position and tick is anchored. */
   protected double getVerticalAnchor(final Object position, final double tick)
   {
      return 0.5;
   }

   /** The x snapped to the left edge of its device pixel. */
   protected double alignToPixel(final double x)
   {
      final double scale = getPixelScale();
      return PixelSnap.snap(x * scale) / scale;
   }

   public double getPixelScale()
   {
      return graphics.getScale();
   }

   /** The length (unscaled pixels) in the lane's device pixels. */
   protected long scaledSize(final long length)
   {
      return graphics.scaled(length);
   }

   public long getLaneTop()
   {
      return bounds.getY();
   }

   public long getLaneHeight()
   {
      return height;
   }

   // ---- what the lane paints with

   public GraphicsContext getGraphics()
   {
      return graphics;
   }

   /** Runs the work with the lane's graphics context, whose state is restored afterwards. */
   protected void withGraphics(final Consumer<GraphicsContext> work)
   {
      graphics.save();
      try
      {
         work.accept(graphics);
      }
      finally
      {
         graphics.restore();
      }
   }

   public ChildWindow getWindow()
   {
      return window;
   }

   public TimeAxis getTimeAxis()
   {
      return timeAxis;
   }

   public SelectionContext getSelectionContext()
   {
      return selectionContext;
   }

   public LaneTheme getLaneTheme()
   {
      return laneTheme;
   }

   public long getId()
   {
      return id;
   }

   /** The colour as the lane paints it: at half strength while the lane is locked. */
   protected PaintColor adjustColor(final PaintColor originalColor)
   {
      return locked ? originalColor.withAlpha(originalColor.alpha() * 0.5) : originalColor;
   }

   /**
    * A colour of the lane's theme by its name: "Light Text" is the text colour of the lane, "Medium Light Text" that
    * colour a third of the way towards the background, "Background" the lane's background.
    */
   protected PaintColor getThemeColor(final String name)
   {
      final ColorSet colors = laneTheme.getDefaultColors();
      switch (name)
      {
         case "Light Text":
            return colors.foreground();
         case "Medium Light Text":
            return colors.foreground().blend(colors.background(), 1.0f / 3.0f);
         case "Background":
            return colors.background();
         default:
            assert Checks.check(false) : "no theme colour " + name;
            return colors.foreground();
      }
   }

   // ---- selection and hover

   /** Whether the selection of the lane's context holds the point. */
   protected boolean isPointSelected(final AutomationPoint point)
   {
      if (selectionContext == null)
         return false;
      return selectionContext.contains(useAnalyzedRootF0.lookup(point, selectionContext.getScope().getKey()));
   }

   /** Whether the mouse is over the point (painted at the tick). */
   protected boolean isEventHovered(final AutomationPoint point, final double tick)
   {
      return false;
   }
}
