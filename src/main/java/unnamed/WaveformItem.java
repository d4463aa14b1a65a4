/*
 * Waveform painting on ValueItemBase. valueBrush uses a named color with alpha changes when the
 * item is not bypassed, and a waveformStyle from the track and clip when it is. maxValueAt and
 * levelAt return the base results. getTrack and getWaveformTrack return the base track cast to
 * TrackWidget.
 */
package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TrackWidget;
import com.drarovan.graphics.GraphicsContext;

public class WaveformItem extends ValueItemBase {
    public WaveformItem(GraphicsContext gc, TrackWidget trackWidgetExt, TimelineContext timelineContextExt,
                        PaintStyle paintStyle, IntRectangle rect, long l, int i2) {
        super(gc, trackWidgetExt, timelineContextExt, paintStyle, rect, l, i2);
    }

    @Override
    protected PaintColor valueBrush(boolean selected, boolean enabled, ResizableItem clip,
                                    boolean indicateStretch) {
        if (!this.isBypassed) {
            PaintColor brush = colorNamed("Audio Event Waveform");
            // If the clip is selected, the later alpha of 0.7 replaces 0.5.
            if (selected) {
                brush = brush.withAlpha(0.5f);
            }
            if (clip.isSelected()) {
                brush = brush.withAlpha(0.7f);
            }
            return brush;
        } else {
            return ClipStyles
                    .waveformStyle(getWaveformTrack(), clip.getColor(), clip.isSelected(), enabled,
                            false
                    );
        }
    }

    @Override
    protected double maxValueAt(Object source, double x, ValueCurve comp, ClipItem waveWidget) {
        return super.maxValueAt(source, x, comp, waveWidget);
    }

    @Override
    protected double levelAt(Object source, double x) {
        double level = super.levelAt(source, x);
        // The source must be ClipData, or the cast throws ClassCastException.
        ClipData clipWidget = (ClipData) source;
        if (clipWidget.getWarpMode() == WarpMode.RAW) {
            return level;
        }
        return level;
    }


    public TrackWidget getWaveformTrack() {
        return (TrackWidget) super.getTrack();
    }

    @Override
    public ScaleHandle getTrack() {
        return getWaveformTrack();
    }

}
