package unnamed;

import com.drarovan.base.geom.Range;
import com.drarovan.flt.document.core.iface.DocumentTrack;

/**
 * The view of a clip on a track of a clip panel: the clip's segment placed on the panel's grid, its content and
 * the track it lies on. Subclasses say where it lies in time ({@link #getTimeRange()}) and draw it.
 */
public abstract class ClipViewBase
{
   private final ClipPanel panel;
   private final GridSource gridSource = new GridSource(new GridModel());

   protected ClipViewBase(final ClipPanel panel, final Fallback owner)
   {
      assert panel != null;
      this.panel = panel;
   }

   /** The selection kind the view's time range belongs to. */
   public abstract TimeSelectionPanel getRenderHints();

   /** Where the clip lies on the panel's timeline (beats), or null when it is not placed. */
   public abstract Range getTimeRange();

   public abstract void drawClip(DrawContext context, double from, double to, ViewQuery query, RenderContext renderContext,
      boolean relative, boolean ruler);

   public ClipPanel getParentView()
   {
      return panel;
   }

   /** The grid of the clip's own content. */
   public GridSource getGridSource()
   {
      return gridSource;
   }

   public Segment getClipTargetPosition()
   {
      return null;
   }

   public Object getContent()
   {
      return null;
   }

   public DocumentTrack getTrackFromHandle()
   {
      return null;
   }

   public boolean isLocked()
   {
      return false;
   }

   /**
    * Where the clip's content starts (beats): on the timeline, or from the clip's start when relative; on a ruler the
    * content is placed where the clip lies on the panel's grid.
    */
   public TimeValue getOffset(final boolean relative, final boolean ruler)
   {
      return new TimeValue(0.0);
   }

   /** The part of from..to that lies in the range (on a ruler), or from..to itself; null where nothing is left. */
   public Range createRange(final double from, final double to, final Range range, final boolean ruler)
   {
      final double start = ruler && range != null ? Math.max(from, range.getStart()) : from;
      final double end = ruler && range != null ? Math.min(to, range.getEnd()) : to;
      return end > start ? new Range(start, end) : null;
   }
}
