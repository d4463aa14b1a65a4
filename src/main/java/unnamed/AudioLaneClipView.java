/*
 * Works out the time span of an audio clip from the parent view's current grid and paints the
 * clip's track inside a requested window. drawClip depends on getTimeRange: it turns the window
 * into clip-local time by subtracting the view offset minus the span start, trims it with
 * createRange, and hands the result to ClipPainter.
 */
package unnamed;

public class AudioLaneClipView extends ClipViewBase {

    public AudioLaneClipView(ClipPanel panel, Fallback owner) {
        super(panel, owner);
    }

    @Override
    public TimeSelectionPanel getRenderHints() {
        return TrackSelectionLayer.getInstance();
    }

    @Override
    public com.drarovan.base.geom.Range getTimeRange() {

        // The parent's grid source must currently hold a GridModel; a different type fails the
        // cast, and the assert only catches null.
        final GridModel grid = (GridModel) getParentView().getGridSource().getCurrent();
        assert AssertUtil.check(grid != null);
        final Segment segment = getClipTargetPosition();
        final ClipSpan span = grid.findSpan(segment);
        if(span != null) {
            final double start = span.getStart();
            // Warped segments take the span's own length, while unwarped ones keep their own
            // duration; for example, start 4.0 with duration 2.0 gives the range 4.0 to 6.0.
            final double length = segment.isWarped() ? span.getLength() : segment.getDuration().getValue();
            return new com.drarovan.base.geom.Range(start, start + length);
        }
        // Null when the grid has no span for this segment, which drawClip checks before painting.
        return null;
    }

    @Override
    public void drawClip(DrawContext context, double from, double to, ViewQuery query, RenderContext renderContext,
            boolean relative, boolean ruler) {
        ClipWithContent clip;
        com.drarovan.base.geom.Range range;
        {
            // Nothing is drawn without content, or when the view is locked and the context is
            // inactive.
            if (getContent() == null || !context.isActive() && isLocked()) {
                return;
            }

            final com.drarovan.flt.document.core.iface.DocumentTrack track = this.getTrackFromHandle();
            if(track.isEmpty()) {
                return;
            }
            clip = (ClipWithContent)track;

            range = this.getTimeRange();
            assert AssertUtil.check(range != null);
            if(range != null) {
                // With a view offset of 10 and a range start of 4, offset is 6, so the window
                // 12..20 is passed to createRange as 6..14.
                double offset = this.getOffset(relative, ruler).getValue() - range.getStart();
                final com.drarovan.base.geom.Range clipped = this.createRange(from - offset, to - offset, range, ruler);
                if (clipped != null) {
                    com.drarovan.flt.widget.core.timeline.ClipPainter.paint(clip.getPlayer().getTrackRef(), context, clipped.getStart(), clipped.getEnd(), getParentView().getGridSource(),
                        this.getGridSource(), PaintStyle.defaults(), PaintStyle.defaults(), renderContext, true, offset);
                }
            }
        }
    }
}
