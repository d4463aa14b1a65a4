package unnamed;

import java.util.List;

import com.drarovan.base.geom.Range;
import com.drarovan.flt.document.core.iface.EditSession;
import com.drarovan.flt.widget.core.timeline.TimelineCanvas;

/**
 * The view of a marker clip in a layer of a panel: the clip placed on the panel's grid, drawn and split into ranges,
 * and the writing of curve points into what the clip plays. The layer that owns the view is a {@link MarkerLayer}.
 */
public abstract class MarkerViewBase
{
   private final LabelledItem clip;
   private final LayerOwner owner;
   private final GridSource grid = new GridSource(new GridModel());

   protected MarkerViewBase(final PanelContext context, final LabelledItem clip, final LayerOwner owner)
   {
      assert clip != null && owner instanceof MarkerLayer;
      this.clip = clip;
      this.owner = owner;
   }

   public abstract void drawRange(TimelineCanvas canvas, LayerContext layerContext, Target target, double from, double to,
      ViewQuery query, boolean ruler);

   public abstract void splitRanges(WriteTarget target, double from, double to, boolean ruler, List list);

   public abstract void splitRangesWithPaint(DrawContext context, ClipWithContent clip, double from, double to,
      boolean ruler, List list);

   /** Where the clip lies on the grid (beats), or null when it is not placed. */
   public abstract Range getTimeRange();

   public abstract void writeEvents(double time, double value, double curveParam, CurveType curveType, EditSession session);

   public abstract void writeEventsInverse(double time, double value, double curveParam, CurveType curveType,
      EditSession session);

   public abstract void writeEventsArray(double[] times, double[] values, double[] curveParams, CurveType curveType,
      EditSession session);

   public abstract void writeEventsArrayInverse(double[] times, double[] values, double[] curveParams,
      CurveType curveType, EditSession session);

   public abstract TrackSelectionBase getRulerModel();

   public abstract TimeSelectionPanel getRenderHints();

   public LabelledItem getClipRef()
   {
      return clip;
   }

   public Object getContent()
   {
      return clip.getContent();
   }

   public MarkerLayer getLayerRef()
   {
      return (MarkerLayer) owner;
   }

   public MarkerRenderer getRenderer()
   {
      return null;
   }

   /** The grid of the panel the clip is placed on. */
   public GridSource getColorScheme()
   {
      return grid;
   }

   /** Where the clip's content starts (beats): where the clip starts, or where the layer places it on a ruler. */
   public TimeValue getOffset(final boolean ruler)
   {
      return new TimeValue(ruler ? getLayerRef().getOffset(this) : clip.getStart());
   }

   /** The part of from..to inside the range, or null where nothing is left. */
   public Range createRange(final double from, final double to, final Range range)
   {
      final double start = Math.max(from, range.getStart());
      final double end = Math.min(to, range.getEnd());
      return end > start ? new Range(start, end) : null;
   }
}
