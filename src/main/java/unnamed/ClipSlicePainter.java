/*
 * Paints a sample clip's peak waveform into a timeline lane, one column per slice, and can overlay
 * marker bars. The static paint entry builds a painter with stride 4 and per-channel rows, then
 * paintSlices maps the tick window onto a range of the clip's length, reads peaks for each channel
 * through the clip's peak source into a pooled buffer, and hands them to drawSamples. drawSamples
 * scales the peaks in place, optionally square-roots them, shades per-slice colors by loudness and
 * draws the waveform.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.SampleClip;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TimelineView;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.samplefile.SampleFormat;

public class ClipSlicePainter {
    /**
     * One pool shared by every instance and by the static acquireCanvas.
     */
    private static final BufferPool sharedCache = new BufferPool();
    protected final long startTick;
    protected final long endTick;
    protected final int sliceCount;
    protected final int laneHeight;
    protected ChildWindow owner;
    protected final GraphicsContext painter;
    protected final int stride;
    protected final boolean fullLane;
    protected final TimelineContext context;
    protected boolean smooth;

    public static PooledBuffer acquireCanvas() {
        return sharedCache.acquire();
    }

    public ClipSlicePainter(ChildWindow owner, GraphicsContext painter, TimelineContext context, int stride, boolean fullLane, boolean smooth, long startTick, long endTick, int sliceCount, int laneHeight) {
        this.owner = owner;
        this.painter = painter;
        this.context = context;
        this.stride = stride;
        this.fullLane = fullLane;
        this.smooth = smooth;
        this.startTick = startTick;
        this.endTick = endTick;
        this.sliceCount = sliceCount;
        this.laneHeight = laneHeight;
    }

    public static void paint(ChildWindow owner, GraphicsContext painter, int startTick, int endTick, int sliceCount, int laneHeight, long totalTicks, SampleClip clip, int[] colors, double gain, boolean smooth) {
        (new ClipSlicePainter(owner, painter, null, 4, false, smooth, startTick, endTick, sliceCount, laneHeight)).paintSlices(clip, totalTicks, colors, gain);
    }

    /**
     * Clips whose peakSource is null draw nothing, not even markers. The tick window becomes a
     * range of the clip's length: with length 1000, startTick 100, sliceCount 50 and totalTicks
     * 1000, from is 100 and to is 150.
     */
    private void paintSlices(SampleClip clip, long totalTicks, int[] colors, double gain) {
        if (clip.peakSource() != null) {
            double length = clip.length();
            double from = length * (double) this.startTick / (double) totalTicks;
            double to = length * (double) (this.startTick + (long) this.sliceCount) / (double) totalTicks;
            if (this.fullLane) {
                this.paintSlice(clip, -1, from, to, colors, gain);
            } else {
                for (int channel = 0; channel < clip.channelCount(); ++channel) {
                    this.paintSlice(clip, channel, from, to, colors, gain);
                }
            }

            if (SampleClip.SHOW_MARKERS.getBoolValue()) {
                this.paintBars(clip, this.startTick, (long) this.sliceCount, from, to);
            }
        }
    }

    private void paintSlice(SampleClip clip, int channel, double from, double to, int[] colors, double gain) {
        try (PooledBuffer buffer = acquireCanvas()) {
            // Each slice gets stride peak samples, so step is the clip distance between two
            // samples; the mapper turns a sample position into an offset from from.
            double step = (to - from) / (double) (this.sliceCount * this.stride);
            IndexMapper mapper = (position) -> {
                return (double) position * step;
            };
            float[] peaks = this.renderSamples(clip, (double) this.sliceCount, channel, from, to, mapper, buffer);
            int channelCount = clip.channelCount();
            // Colors are either one shared color or one per slice, since drawSamples indexes them
            // by slice.
            assert AssertUtil.ensure(colors.length == 1 || colors.length >= this.sliceCount);

            // sliceX supplies the lane's vertical origin and sliceWidth its height, both passed
            // into drawSamples' y and height parameters.
            drawSamples(this.owner, this.painter, null, peaks, this.stride, colors, this.startTick, this.startTick + (long) this.sliceCount, this.sliceX(channel, channelCount), this.sliceWidth(channelCount), gain, false, this.smooth, true);
        }
    }

    public void paintBars(SampleClip clip, long start, long count, double from, double to) {
        double y = this.endTick;
        int height = this.laneHeight;
        if (clip != null) {
            int resolution = clip.markerResolution();
            // position is in marker-resolution units and advances by step for each painted column,
            // so count columns span from to to.
            double position = from * (double) resolution;
            double step = (to - from) * (double) resolution / (double) count;

            for (long x = start; x < start + count; ++x) {
                int markerIndex = (int) Math.floor(position / 65536.0);
                if (clip.hasMarker(markerIndex)) {
                    // Each column whose marker index is set gets a one-unit-wide bar of the full
                    // lane height filled with a translucent marker color.
                    this.painter.rectangle(x, y, 1.0, height);
                    this.painter.setColor(PaintColor.MARKER.withAlpha(0.3F));
                    this.painter.fill();
                }

                position += step;
            }
        }

    }

    protected final float[] renderSamples(SampleClip clip, double slices, int channel, double from, double to, IndexMapper mapper, PooledBuffer buffer) {
        SampleFormat format = clip.sampleFormat();
        // With stride 4 and 50 slices this requests 200 peak samples.
        int sampleCount = (int) (slices * (double) this.stride);
        return ((PeakSource) clip.peakSource()).readPeaks(format, sampleCount, mapper, channel, from, to, buffer);
    }

    public static void drawSamples(ChildWindow owner, GraphicsContext painter, boolean[] highlighted, float[] peaks, int stride, int[] colors, long start, long end, long y, int height, double gain, boolean mirrored, boolean smooth, boolean filled) {
        // A no-op painter skips all work, including the in-place changes to peaks.
        if (!painter.isNoOp()) {
            int width = (int) (end - start);
            if (gain != 1.0) {
                for (int i = 0; i < peaks.length; ++i) {
                    // Gain is applied to the caller's array itself, so peaks holds the scaled
                    // values afterwards.
                    peaks[i] *= (float) gain;
                    assert AssertUtil.ensure(Double.isFinite((double) peaks[i]));
                }
            }

            if (smooth) {
                // Peaks are stored as (min, max) pairs; take the square root of each magnitude
                int pairCount = peaks.length / 2;

                for (int pair = 0; pair < pairCount; ++pair) {
                    int index = pair * 2;
                    // The minimum stays negative and the maximum positive; a pair (-0.25, 0.64)
                    // becomes (-0.5, 0.8).
                    peaks[index] = -((float) Math.sqrt((double) (-peaks[index])));
                    peaks[index + 1] = (float) Math.sqrt((double) peaks[index + 1]);
                    assert AssertUtil.ensure(Double.isFinite((double) peaks[index]));

                    assert AssertUtil.ensure(Double.isFinite((double) peaks[index + 1]));
                }
            }

            int[] shadedColors = colors;
            // A single color or null is passed through unshaded; only per-slice arrays get a copy
            // with loudness-based alpha.
            if (colors != null && colors.length > 1) {
                int length = colors.length;
                shadedColors = new int[length];
                float minAlpha = 0.666F;
                if (owner instanceof TimelineView timeline) {
                    // Zooming in lowers the log, raising alpha: zoom 1 gives 0 and clamps to
                    // 0.666, while tiny zooms reach 1.0.
                    minAlpha = (float) ClampUtil.clamp(-0.1 * Math.log(timeline.zoom()), 0.666, 1.0);
                }

                for (int slice = 0; slice < length; ++slice) {
                    float peak = 0.0F;

                    for (int channel = 0; channel < stride; ++channel) {
                        // Each slice owns stride (min, max) pairs starting at slice * 2 * stride;
                        // the loudest magnitude among them drives the slice's alpha.
                        peak = Math.max(peak, Math.max(-peaks[slice * 2 * stride + channel * 2], peaks[slice * 2 * stride + channel * 2 + 1]));
                    }

                    // A peak of 0.4 scales to 0.6, giving alpha 0.666 + 0.334 * 0.6, about 0.87;
                    // peaks of two thirds or more reach full alpha.
                    shadedColors[slice] = PaintColor.fromArgb(colors[slice]).withAlpha(minAlpha + (1.0F - minAlpha) * ClampUtil.clampFloat(peak * 1.5F, 0.0F, 1.0F)).opaque().toArgb();
                }
            }

            painter.setColor(PaintColor.WHITE);
            painter.drawWaveform(start, y, width, height, highlighted, peaks, shadedColors, stride, filled);
        }
    }

    int sliceX(int channel, int channelCount) {
        int row = this.fullLane ? 0 : channel;
        // Rows are stacked from endTick with a 3-unit gap, so with laneHeight 100 and two channels
        // row 1 starts at endTick + 51.
        return (int) (this.endTick + row * (this.sliceWidth(channelCount) + 3));
    }

    int sliceWidth(int channelCount) {
        int rows = this.fullLane ? 1 : channelCount;
        // The gaps between rows are removed before dividing, with integer division: laneHeight 100
        // over two rows gives (100 - 3) / 2 = 48.
        return (this.laneHeight - (rows - 1) * 3) / rows;
    }
}
