/*
 * Paints, splits and writes the time range of one labelled item on a timeline. getTimeRange takes
 * the range from the grid span of the item. The draw and split methods subtract an offset from the
 * requested window and bound it by that range. The split methods fill the parts of the window that
 * a sorted list of ranges leaves uncovered, and insert each gap into the list. The write methods
 * turn timeline times into clip positions before they go to the renderer's curve writer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MarkerRangeView extends MarkerViewBase {

    public MarkerRangeView(PanelContext context, LabelledItem item, LayerOwner owner) {
        super(context, item, owner);
    }

    /**
     * getRulerModel and getRenderHints both return this same object.
     */
    public TrackSelectionLayer getEmptyMarker() {
        return TrackSelectionLayer.getInstance();
    }

    @Override
    public void drawRange(final com.drarovan.flt.widget.core.timeline.TimelineCanvas canvas, final LayerContext layerContext, final Target target, final double from, final double to,
            final ViewQuery query, final boolean ruler) {
        final MarkerData data = (MarkerData)this.getContent();
        // Nothing is painted when there is no content, when the content already carries a value,
        // or when the renderer is hidden.
        if (data == null || data.getValue() != null) {
            return;
        }
        if(getRenderer().isHidden()) {
            return;
        }
        final com.drarovan.base.geom.Range range = this.getTimeRange();
        assert AssertUtil.check(range != null);
        if (range != null) {
            // offset is the shift from range coordinates to the requested coordinates. Example: an
            // offset value of 12 and a range start of 4 give offset 8, so a window of [10, 20]
            // becomes [2, 12] before it is bounded by range.
            double offset = this.getOffset(ruler).getValue() - range.getStart();
            final com.drarovan.base.geom.Range clipped = this.createRange(from - offset, to - offset, range);
            if (clipped != null) {
                // The predicate passed to the painter accepts every segment.
                com.drarovan.flt.widget.core.timeline.ClipPainter.paint(layerContext, canvas, clipped.getStart(), clipped.getEnd(), getColorScheme(),
                        segment -> isAlwaysTrue((Segment) segment), true, offset);
            }
        }
    }

    /**
     * Writes every part of the shifted window that list does not cover, and inserts each written
     * gap into list. Example: window [0, 10] with list [[2, 4], [6, 8]] writes [0, 2], [4, 6] and
     * [8, 10], and list ends with five ranges in order.
     */
    @Override
    public void splitRanges(final WriteTarget target, final double from, final double to, final boolean ruler, final List list) {
        final com.drarovan.base.geom.Range range = this.getTimeRange();
        assert AssertUtil.check(range != null);
        if (range == null) {
            return;
        }
        double offset = this.getOffset(ruler).getValue() - range.getStart();
        // With ruler true the window is bounded by the item's range. Otherwise it is bounded only
        // by the full span from EventIndex.MIN_TIME to EventIndex.MAX_TIME.
        final com.drarovan.base.geom.Range clipped = this.createRange(from - offset, to - offset, ruler ? range : new com.drarovan.base.geom.Range(EventIndex.MIN_TIME, EventIndex.MAX_TIME));
        if (clipped != null) {
            final ClipRangeWriter writer = new ClipRangeWriter((LayerOwner) this.getLayerRef(), offset);
            final Comparator<com.drarovan.base.geom.Range> comparator = Comparator.comparingDouble(com.drarovan.base.geom.Range::getStart);
            double cursor = clipped.getStart();
            // The loop walks a copy because list grows inside it. list must be sorted by start,
            // both for the early break and for binarySearch.
            for (final com.drarovan.base.geom.Range existing : new ArrayList<com.drarovan.base.geom.Range>(list)) {
                // Ranges that end at or before the window start do not touch it.
                if (existing.getEnd() <= clipped.getStart()) {
                    continue;
                }
                // Because list is sorted by start, no later range can reach into the window
                // either.
                if (existing.getStart() >= clipped.getEnd()) {
                    break;
                }
                // The space between cursor and this range's start is not covered, so it is written
                // and recorded.
                if (existing.getStart() > cursor) {
                    writer.writeRange(target, cursor, existing.getStart());
                    final com.drarovan.base.geom.Range gap = new com.drarovan.base.geom.Range(cursor, existing.getStart());
                    int binarySearch = Collections.binarySearch(list, gap, comparator);
                    if (binarySearch < 0) {
                        // A negative result r encodes the insertion point as -r - 1. A
                        // non-negative result means a range with the same start exists, and the
                        // gap is inserted before it.
                        binarySearch = -binarySearch - 1;
                    }
                    list.add(binarySearch, gap);
                }
                // The cursor moves to the end of the covered part, capped at the window end.
                cursor = Math.min(existing.getEnd(), clipped.getEnd());
            }
            // Whatever lies between the last covered range and the window end is the final gap.
            if (clipped.getEnd() > cursor) {
                writer.writeRange(target, cursor, clipped.getEnd());
                final com.drarovan.base.geom.Range gap = new com.drarovan.base.geom.Range(cursor, clipped.getEnd());
                int binarySearch = Collections.binarySearch(list, gap, comparator);
                if (binarySearch < 0) {
                    binarySearch = -binarySearch - 1;
                }
                list.add(binarySearch, gap);
            }
        }
    }

    /**
     * Walks the window and list exactly as splitRanges does, but paints each gap on the clip's
     * track with default paint styles instead of writing it.
     */
    @Override
    public void splitRangesWithPaint(final DrawContext context, final ClipWithContent clip, final double from, final double to, final boolean ruler, final List list) {
        final com.drarovan.base.geom.Range range = this.getTimeRange();
        assert AssertUtil.check(range != null);
        if (range == null) {
            return;
        }
        final TrackHandle track = clip.getPlayer().getTrackRef();
        double offset = this.getOffset(ruler).getValue() - range.getStart();
        final com.drarovan.base.geom.Range clipped = this.createRange(from - offset, to - offset, ruler ? range : new com.drarovan.base.geom.Range(EventIndex.MIN_TIME, EventIndex.MAX_TIME));
        if (clipped != null) {
            final Comparator<com.drarovan.base.geom.Range> comparator = Comparator.comparingDouble(com.drarovan.base.geom.Range::getStart);
            double cursor = clipped.getStart();
            for (final com.drarovan.base.geom.Range existing : new ArrayList<com.drarovan.base.geom.Range>(list)) {
                if (existing.getEnd() <= clipped.getStart()) {
                    continue;
                }
                if (existing.getStart() >= clipped.getEnd()) {
                    break;
                }
                if (existing.getStart() > cursor) {
                    com.drarovan.flt.widget.core.timeline.ClipPainter.paint(track, context, cursor, existing.getStart(), getColorScheme(), false, PaintStyle.defaults(), PaintStyle.defaults(), PaintStyle.defaults(), true, offset);
                    final com.drarovan.base.geom.Range gap = new com.drarovan.base.geom.Range(cursor, existing.getStart());
                    int binarySearch = Collections.binarySearch(list, gap, comparator);
                    if (binarySearch < 0) {
                        binarySearch = -binarySearch - 1;
                    }
                    list.add(binarySearch, gap);
                }
                cursor = Math.min(existing.getEnd(), clipped.getEnd());
            }
            if (clipped.getEnd() > cursor) {
                com.drarovan.flt.widget.core.timeline.ClipPainter.paint(track, context, cursor, clipped.getEnd(), getColorScheme(), false, PaintStyle.defaults(), PaintStyle.defaults(), PaintStyle.defaults(), true, offset);
                final com.drarovan.base.geom.Range gap = new com.drarovan.base.geom.Range(cursor, clipped.getEnd());
                int binarySearch = Collections.binarySearch(list, gap, comparator);
                if (binarySearch < 0) {
                    binarySearch = -binarySearch - 1;
                }
                list.add(binarySearch, gap);
            }
        }
    }

    /**
     * Accepts every segment; it is used as the segment predicate in drawRange.
     */
    private static boolean isAlwaysTrue(Segment segment) {
        return true;
    }

    /**
     * Returns null when the grid has no span for the item. Example: span start 4 with an unwarped
     * item of duration 2 gives [4, 6].
     */
    @Override
    public com.drarovan.base.geom.Range getTimeRange() {
        final GridModel grid = (GridModel) getColorScheme().getValue();
        assert AssertUtil.check(grid != null);
        final LabelledItem item = getClipRef();
        final ClipSpan span = grid.findSpan(item);
        if(span != null) {
            final double start = span.getStart();
            // A warped item uses the span's length, and an unwarped one its own duration.
            final double length = item.isWarped() ? span.getLength() : item.getDuration().getValue();
            return new com.drarovan.base.geom.Range(start, start + length);
        }
        return null;
    }

    /**
     * Subtracts the layer offset from time, converts the result to a position in the clip and
     * writes it as a single-point event.
     */
    @Override
    public void writeEvents(final double time, final double value, final double curveParam, final CurveType curveType, final com.drarovan.flt.document.core.iface.EditSession session) {
        final double position = EventIndex.toOffset(time - this.getLayerRef().getOffset(this), this.getClipRef(), 0);
        this.getRenderer().getCurveWriter().writeEvents(this.getClipRef().getSource().resolve(), session, new double[] { position },
            new double[] { value }, curveType, new double[] { curveParam }, false, null, 0, (Track)this.getLayerRef().getTrackModel());
    }

    @Override
    public void writeEventsInverse(final double time, final double value, final double curveParam, final CurveType curveType, final com.drarovan.flt.document.core.iface.EditSession session) {
        final double position = EventIndex.toOffset(time - this.getLayerRef().getOffset(this), this.getClipRef(), 0);
        this.getRenderer().getCurveWriter().writeEventsInverse(this.getClipRef().getSource().resolve(), session, new double[] { position },
            new double[] { value }, curveType, new double[] { curveParam }, false, null, 0, (Track)this.getLayerRef().getTrackModel());
    }

    /**
     * shift is computed from times[0] alone and subtracted from every time, so all times move by
     * the same amount; an empty times array throws at times[0]. Example: first 10 and layer offset
     * 3, with toOffset returning 5 for 7, give shift 5, so [10, 12] becomes [5, 7].
     */
    @Override
    public void writeEventsArray(final double[] times, final double[] values, final double[] curveParams, final CurveType curveType, final com.drarovan.flt.document.core.iface.EditSession session) {
        final double layerOffset = this.getLayerRef().getOffset(this);
        final double first = times[0];
        double shift = first - EventIndex.toOffset(first - layerOffset, this.getClipRef(), 0);
        this.getRenderer().getCurveWriter().writeEvents(this.getClipRef().getSource().resolve(), session, ValueReduction.map(times, time -> {
                return time - shift;
        }), values, curveType, curveParams, false, null, 0, (Track)this.getLayerRef().getTrackModel());
    }

    /**
     * Same mapping as writeEventsArray, sent to writeEventsInverse.
     */
    @Override
    public void writeEventsArrayInverse(final double[] times, final double[] values, final double[] curveParams, final CurveType curveType, final com.drarovan.flt.document.core.iface.EditSession session) {
        final double layerOffset = this.getLayerRef().getOffset(this);
        final double first = times[0];
        double shift = first - EventIndex.toOffset(first - layerOffset, this.getClipRef(), 0);
        this.getRenderer().getCurveWriter().writeEventsInverse(this.getClipRef().getSource().resolve(), session, ValueReduction.map(times, time -> {
                return time - shift;
        }), values, curveType, curveParams, false, null, 0, (Track)this.getLayerRef().getTrackModel());
    }

    /**
     * Returns the shared object from getEmptyMarker.
     */
    @Override
    public TrackSelectionBase getRulerModel() {
        return this.getEmptyMarker();
    }

    /**
     * Returns the same object as getRulerModel.
     */
    @Override
    public TimeSelectionPanel getRenderHints() {
        return this.getEmptyMarker();
    }
}
