package unnamed;

import com.drarovan.audio.prefs.ClipColorPreference;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.graphics.GraphicsContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Paints the handles of clip events laid out in rows (one row per item, say per key or per lane) over a widget:
 * where a clip has no marker events, {@link #paintEmptyRegion} paints the handle of each of its events.
 */
public abstract class RowEventRenderer extends TimelineEventRenderer
{
   private final List<Object> rows = new ArrayList<>();
   private boolean selected;

   protected RowEventRenderer(final GraphicsContext graphics, final ChildWindow owner, final TimelineContext timeline,
      final PaintContext paintContext, final IntRectangle bounds, final boolean compact)
   {
      super(graphics, owner, timeline, paintContext, bounds, compact);
   }

   @Override
   public void paintEmptyRegion(final EmptyLane lane, final ClipEvent event, final ClipContext clip,
      final PaintState state, final double position, final double start, final double offset, final double end,
      final double loopLength, final double referenceTime, final int index, final boolean selected,
      final boolean hovered, final boolean editing, final boolean highlighted, final boolean muted,
      final boolean previewing)
   {
      final GraphicsContext graphics = graphicsContext();
      if (graphics == null || event == null || event.isHidden())
         return;
      this.selected = selected;
      final TrackInfo track = clip != null ? clip.track() : lane.track();
      final DoubleRectangle handle = handleBounds(event, clip, index, position, offset, end - start);
      paintHandle(graphics, event, track, state, index, position, start, offset, end, end - start, selected, hovered,
         editing, highlighted, muted || event.isMuted(), handle);
   }

   /** Paints the handle of an event within its bounds. */
   protected abstract void paintHandle(GraphicsContext graphics, ClipEvent event, TrackInfo track, PaintState state,
      int index, double position, double start, double offset, double end, double length, boolean selected,
      boolean hovered, boolean editing, boolean highlighted, boolean muted, DoubleRectangle bounds);

   /** The row of the item: its index among the rows, or the number it is when the item is a number. */
   protected int rowIndex(final Object item)
   {
      final int index = rows.indexOf(item);
      if (index >= 0)
         return index;
      if (item instanceof Number number)
         return number.intValue();
      return 0;
   }

   /** Whether the event being painted is selected. */
   public boolean getSelected()
   {
      return selected;
   }

   /**
    * The colour of an event: its own palette colour or its track's, as the preference says, dimmed when muted and
    * with the opacity.
    */
   protected static PaintColor resolveColor(final ClipEvent event, final TrackInfo track, final boolean useEventColor,
      final float alpha, final ClipColorPreference prefs, final int colorIndex, final boolean selected)
   {
      final PaintColor trackColor = track != null ? track.color() : PaintColor.NEUTRAL;
      PaintColor color = useEventColor ? prefs.colorFor(colorIndex, trackColor) : trackColor;
      if (track != null && track.isMuted() || event != null && event.isMuted())
         color = color.mix(PaintColor.NEUTRAL, 0.7f);
      if (selected)
         color = color.mix(PaintColor.WHITE, 0.35f);
      return color.withAlpha(alpha);
   }
}
