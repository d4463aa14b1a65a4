/*
 * Shows an audio sample as a zoomable waveform view and keeps its zoom, time offset, horizontal
 * scrollbar and a shared playback parameter in step, using four guard flags so that a change made
 * by one side is not echoed back by the other. Every sample-data update event reaches refreshState
 * through eventOccurred. refreshState rebuilds the transient, slice, pitch and gain marker lists
 * and repaints the strips where old and new markers sit. paint then draws the fixed layer order:
 * background, waveform region, mode layers, gain bars, batched transients and slices, and finally
 * overlay and content. attachDocument must run before bindListeners, since binding dereferences
 * the playback parameter it stores.
 */
package unnamed;

import com.drarovan.base.geom.Area;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.LongRange;
import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.RelativePosition;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.flt.app.Application;
import com.drarovan.audio.prefs.AmplitudeScale;
import com.drarovan.flt.document.core.iface.SampleDocument;
import com.drarovan.flt.document.core.master.MaxSegmentTree;
import com.drarovan.flt.document.core.master.SpectralSeries;
import com.drarovan.ramona.core.DoubleProperty;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.samplefile.SampleBuffer;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Subclasses supply the content, waveform, warp-marker and spectrum painters and the three
 * visibility flags. They may also override hasGainRegions, getSlotIndex, getVerticalScale,
 * paintOverlay and the menu hooks to turn on parts of the shared drawing and refresh logic.
 */
public abstract class AudioWaveformView extends AudioViewBase
    implements TimeScaleProvider,
        SizeChangeListener,
        EventCallback
{
    /**
     * Registered as the playback duration listener in bindListeners. It turns the new visible
     * duration into seconds per pixel of the scrollbar's visible length; for example, 10.0 over a
     * 500-pixel view gives zoomAt(0.02, 500, false). It returns early while zoomAt itself is
     * writing the duration under syncingPosition.
     */
    private final ValueChangedCallback positionListener = event ->
    {
        if (this.syncingPosition)
            return;

        double newZoom = (Double) ((ValueChangedEvent) event).getNewValue();
        final Scrollbar sbar =
                ScrollbarUtil.findScrollbar(this, Orientation.HORIZONTAL);
        if (sbar != null)
        {
            final long viewWidth = sbar.getVisibleLength();
            // A non-positive duration carries no usable width, so the time scale's default
            // duration is used instead.
            if (newZoom <= 0.0)
            {
                newZoom = this.getTimeScale().getDefaultDuration();
            }

            // An empty sample is not zoomed, which keeps zoomAt from clamping against a
            // zero-length document.
            if (this.getSampleLength() > 0L)
            {
                this.zoomAt(newZoom / viewWidth, viewWidth, false);
            }
        }
    };
    /**
     * applyingZoom and applyingOffset are set while setZoomLevel and setTimeOffset run. Each of
     * those methods calls the other, and the flags stop that mutual call after one step.
     */
    private boolean applyingZoom;
    private boolean applyingOffset;

    /**
     * applyingPlayback silences zoomListener while setPlaybackValue writes the position.
     * syncingPosition silences positionListener while zoomAt writes the visible duration.
     */
    private boolean applyingPlayback;
    private boolean syncingPosition;

    /**
     * Registered as the playback position listener. It moves the horizontal scrollbar to the pixel
     * of the new position unless the change came from setPlaybackValue.
     */
    private final ValueChangedCallback zoomListener = event -> {
        if (this.applyingPlayback)
            return;

        final double newZoom = (Double) ((ValueChangedEvent) event).getNewValue();

        final Scrollbar sbar =
                ScrollbarUtil.findScrollbar(this, Orientation.HORIZONTAL);
        if (sbar != null)
            sbar.setPosition(
                    this.secondsToPixels(newZoom));
    };

    private PlaybackParam playbackParam;

    /**
     * Shared repaint callback added to the sample data's mode, sensitivity and slot listeners and
     * to the playback parameter's general listener. unbindListeners must remove it from all of
     * them.
     */
    protected EventCallback refreshListener = object ->
    {
        this.requestRepaint();
    };

    /**
     * Registered as the transient mode listener. Switching to ONSET turns on onset analysis for a
     * WarpHandler resource, so snapToOnset has onsets to search. Every mode change repaints.
     */
    protected EventCallback warpListener = event ->
    {
        final ValueChangedEvent change = (ValueChangedEvent) event;
        final TransientMode mode = (TransientMode) change.getNewValue();
        if (mode == TransientMode.ONSET)
        {
            final Sample resource = this.getResource();
            if (resource != null && resource instanceof WarpHandler)
            {
                final WarpHandler handler = ((WarpHandler) resource);
                if (! handler.isOnsetAnalysisEnabled())
                    handler.setOnsetAnalysisEnabled(true);
            }
        }

        this.requestRepaint();
    };

    private SampleData sampleData;
    /**
     * transientMarkers, gainRegions, sliceMarkers and pitchMarkers are cleared and refilled by
     * each refreshState call, with positions stored in pixels. envelopeTracks is indexed by slot
     * and keeps null for slots that have never been active.
     */
    protected final ArrayList<SliceMarker> transientMarkers = new
                                                               ArrayList<>();
    protected final ArrayList<OnsetTrack> envelopeTracks = new ArrayList<>();
    protected final ArrayList<GainRegion> gainRegions = new ArrayList<>();
    /**
     * sliceMarkers and pitchMarkers are always appended in pairs, so index i of one matches index
     * i of the other; paintCycleMarkers depends on this.
     */
    protected final ArrayList<SliceMarker> sliceMarkers = new ArrayList<>();
    protected final ArrayList<PitchMarker> pitchMarkers = new ArrayList<>();
    /**
     * Wall-clock milliseconds at the end of the previous refreshState pass, stored in each new
     * marker beside the current pass time.
     */
    protected long lastUpdateTime = 0L;

    protected double secondsPerPixel = 0;

    /**
     * Base color for cycle markers and for transients in stretch modes that have no color of their
     * own.
     */
    protected PaintColor primaryColor = new PaintColor(
            0.26666668F, 0.78431374F, 1.0F);
    protected PaintColor secondaryColor = new PaintColor(
            0.58431375F, 0.28627452F, 0.79607844F);
    protected PaintColor tertiaryColor = new PaintColor(
            0.7372549F, 0.4627451F, 0.9411765F);

    protected AudioWaveformView()
    {
        super();
    }

    /**
     * Final, so subclasses cannot skip caching the sample data and the resource's playback
     * parameter, which paint, the listeners and bindListeners all read.
     */
    protected final void attachDocument(final SampleDocument document,
                                        final Sample resource, final SampleData sdata)
    {
        super.attachDocument(document);
        this.refreshState(resource);
        this.sampleData = sdata;
        this.playbackParam = resource.getPlaybackParam();

    }


    /**
     * All three refresh ranges share the lower bound maxSampleSpan and differ in the upper bound:
     * 30 seconds here, 100 for medium, unbounded for full. At samplesPerPixel 0.01, 30 seconds
     * gives 3000 pixels.
     */
    @Override
    protected LongRange fastRefreshRange()
    {
        return new LongRange(
                this.maxSampleSpan(),
                this.secondsToPixels(30L));
    }

    @Override
    protected LongRange mediumRefreshRange()
    {
        return new LongRange(
                this.maxSampleSpan(),
                this.secondsToPixels(100L));
    }

    @Override
    protected LongRange fullRefreshRange()
    {
        return new LongRange(
                this.maxSampleSpan(),
                Long.MAX_VALUE);
    }

    /**
     * Width of the whole document in pixels, rounded up, plus one. For example, duration 10.0 at
     * samplesPerPixel 0.04 gives ceil(250) + 1 = 251.
     */
    private long maxSampleSpan()
    {
        return (long)Math.ceil(
                this.getDocument().getDuration() / this.samplesPerPixel)
                + 1L;
    }

    /**
     * A new mapper is built on each call, so it reads the view's current zoom rather than a
     * snapshot.
     */
    public TimeMapper getTimeScale()
    {
        return new WaveformTimeMapper(this);
    }

    /**
     * Null means no overlay area; subclasses that draw overlays override this.
     */
    protected Area getOverlayBounds()
    {
        return null;
    }

    /**
     * Writes the playback position under applyingPlayback, so zoomListener does not move the
     * scrollbar in reaction to the view's own write. The value must be non-negative, and the call
     * must not reenter itself.
     */
    protected void setPlaybackValue(final double value)
    {
        assert AssertUtil.check(value >= 0.0);
        assert AssertUtil.check(! this.applyingPlayback);

        this.applyingPlayback = true;
        this.playbackParam.setPosition(value);
        this.applyingPlayback = false;
    }

    /**
     * Returns the current playback position whatever argument is passed.
     */
    protected double getPlaybackValueFor(final double value)
    {
        return this.playbackParam.getPosition();
    }

    /**
     * Duration of the playback parameter spread over the given width, for example 8.0 / 400 =
     * 0.02. It returns 0.0 when either the duration or the width is not positive, so callers never
     * divide by zero here.
     */
    public double secondsPerUnit(final long widthInSamples) {
        final double docLength = this.playbackParam.getDuration();
        if (docLength <= 0.0) {
            return 0.0;
        }
        return widthInSamples > 0 ? docLength / widthInSamples : 0.0;
    }

    /**
     * A value equal to the current zoom returns at once, without firing the offset update.
     * Otherwise the offset is derived as samplesPerPixel / getScale, which keeps the
     * samplesPerPixel = offset × scale rule that validateState checks. The nested setTimeOffset
     * sees applyingZoom set and does not call back.
     */
    @Override
    public void setZoomLevel(final double value)
    {
        assert AssertUtil.check(! this.applyingZoom);

        if (value == this.samplesPerPixel)
        {
            return;
        }

        this.applyingZoom = true;
        super.setZoomLevel(value);
        if (! this.applyingOffset)
        {
            this.setTimeOffset(
                    this.samplesPerPixel / this.getScale());
        }
        this.applyingZoom = false;
    }

    /**
     * Sets seconds per pixel, clamped below to 1 / gridDivisions / 8 / scale and above to the
     * mapper's maximum for viewWidth. With 4 divisions at scale 1 the floor is 0.03125. When
     * updatePlayhead is true the new visible duration, zoom × viewWidth, is pushed to the playback
     * parameter.
     */
    public void zoomAt(final double pixelsPerSeconds,
                       final long viewWidth, final boolean updatePlayhead)
    {
        int gridDivisions = this.getDocument().getGridDivisions();

        assert AssertUtil.check(gridDivisions > 0);
        assert AssertUtil.checkState(! this.syncingPosition);

        double zoom = pixelsPerSeconds;
        // The floor is skipped when there are no grid divisions, which also covers runs with
        // assertions disabled.
        if (gridDivisions > 0)
        {
            zoom = Math.max(pixelsPerSeconds,
                    1.0 / gridDivisions / 8.0 / this.getScale());
        }

        final TimeMapper mapper = this.getTimeScale();
        zoom = Math.min(zoom, mapper.getMaxZoom(viewWidth));
        this.setZoomLevel(zoom);
        if (updatePlayhead)
        {

            final double end = this.secondsToPixels(this.getDocument().getDuration()
                    ) <= viewWidth ? -1.0
                                                                        : this
                                                                        .sampleReferenceHandle;
            // syncingPosition keeps positionListener from feeding this duration back into zoomAt.
            this.syncingPosition = true;
            this.playbackParam.setVisibleDuration(zoom * viewWidth);
            this.syncingPosition = false;
        }
    }

    /**
     * Mirrors setZoomLevel. An unchanged offset returns early. Otherwise the zoom is rederived as
     * offset × scale, unless setZoomLevel started the call, so only one of the two values ever
     * drives the other.
     */
    @Override
    public void setTimeOffset(final double offset)
    {
        assert AssertUtil.check(! this.applyingOffset);

        if (offset == this.sampleReferenceHandle)
        {
            return;
        }

        this.applyingOffset = true;
        super.setTimeOffset(offset);
        if (! this.applyingZoom)
        {
            this.setZoomLevel(
                    this.sampleReferenceHandle * this.getScale());
        }
        this.applyingOffset = false;
    }

    /**
     * Recomputes zoom from the current offset. applyingOffset is held so that setZoomLevel does
     * not write a derived offset back. Bounds and size changes call this.
     */
    private void resetZoom()
    {
        this.applyingOffset = true;
        this.setZoomLevel(
                this.sampleReferenceHandle * this.getScale());
        this.applyingOffset = false;
    }

    /**
     * The selection and layout are refreshed after the base class has applied the new view
     * geometry.
     */
    @Override
    protected void onViewChanged(final double oldWidth)
    {
        super.onViewChanged(oldWidth);
        this.refreshSelection();
        this.refreshLayout();
    }

    protected int getPlaybackState()
    {
        return this.playbackParam.getSelectedIndex();
    }

    /**
     * Painting order sets what ends up on top. First the clip is filled with the theme background,
     * then the waveform and mode layers are drawn. Gain bars and slice or transient marks are
     * queued in the batch. The batch is flushed before paintOverlay and paintContent draw directly
     * on graphics.
     */
    @Override
    protected void paint(final GraphicsContext graphics)
    {
        final IntRectangle bounds = graphics.getClipBounds();
        graphics.setColor(this.getTheme().getBackgroundColors()
                .colorFor((StyledComponent) this));
        graphics.rectangle(bounds);
        graphics.fill();
        final PaintBatch batch = PaintBatch.begin(graphics,true);
        this.paintBackground(graphics,bounds, this.getTheme()
                .getBackgroundColors().colorFor((StyledComponent) this));
        if (this.getDocument() != null)
        {
            this.paintSampleRegion(graphics, bounds);
            this.paintLayers(graphics, bounds);
        }
        if (this.hasGainRegions())
        {
            this.paintEnvelopeBars(
                    graphics, batch,bounds, this.getTheme()
                            .getBackgroundColors().colorFor((StyledComponent) this));
        }
        if (this.getDocument() != null)
        {
            this.paintSlices(
                    graphics,
                    batch,
                    bounds);
        }
        batch.flush();
        if (this.getDocument() != null)
        {
            this.paintOverlay(graphics, bounds);
            this.paintContent(graphics, bounds);
        }
    }

    /**
     * Spectrum layers are drawn in spectral mode, when fragments are shown, or in onset transient
     * mode. Warp markers are drawn when slices or spectral content are shown. The waveform is
     * drawn only in CYCLES stretch mode. isOnsetMode reads the resource and is reached only when
     * the first two tests are false.
     */
    protected void paintLayers(final GraphicsContext graphics,
                               final IntRectangle bounds)
    {
        if (this.isSpectral() || this.isFragmentsShown() || this.isOnsetMode())
        {
            this.paintSpectrum(graphics, bounds);
        }

        if (this.isSlicesShown() || this.isSpectralShown())
        {
            this.paintWarpMarkers(graphics, bounds);
        }

        if (this.isCycles())
        {
            this.paintWaveform(graphics, bounds);
        }
    }

    protected void paintOverlay(final GraphicsContext graphics,
                                final IntRectangle bounds)
    {
    }

    /**
     * The clip is cut to the sample's pixel span before painting. For example, clip 100..900 with
     * sample length 600 gives left 100 and width 500. A clip wholly outside the sample draws
     * nothing. The amplitude scale is read from application preferences on every paint.
     */
    protected void paintSampleRegion(final GraphicsContext graphics,
                                    final IntRectangle bounds)
    {
        final SampleDocument doc = this.getDocument();
        if (doc != null)
        {
            final double left = Math.max(0L, bounds.getLeft());
            final double right = Math.min(this.getSampleLength(),
                    bounds.getRight());
            if (right > left)
            {
                final boolean perceptual = Application.getInstance()
                                               .getPreferences().getWaveformPreferences()
                                               .getAmplitudeScale() == AmplitudeScale.PERCEPTUAL;
                WaveformPainter.paint(
                        this,
                        graphics,
                        (int)left,
                        0,
                        (int)(right - left),
                        (int)this.getViewHeight(),
                        this.getSampleLength(),
                        doc,
                        this.getHighlightColors(
                                graphics,
                                (int)left,
                                (int)(right - left)),
                        this.getVerticalScale(),
                        perceptual);
            }
        }
    }


    /**
     * Painted last, after the batch flush and the overlay, so subclass content sits above every
     * other layer.
     */
    protected abstract void paintContent(GraphicsContext p0, IntRectangle p1);

    /**
     * For each gain region, the pixel span is cut to the clip. A 4-pixel bar is drawn across the
     * view's vertical middle, and a 50-pixel tick is drawn at each edge, centered. At height 200
     * the bar covers y 98..102 and the ticks y 75..125. Spectral and fragments modes use the
     * translucent accent color; others use the foreground.
     */
    protected void paintEnvelopeBars(
            GraphicsContext graphics, final PaintBatch batch,
                                     final IntRectangle bounds,
                                     final PaintColor defaultSolidColor)
    {
        if (this.hasGainRegions())
        {
            long right = 0;
            float colorAlpha = 0.0F;
            for (GainRegion region : this.gainRegions)
            {
                long sttPx = region.start;
                long gapWidth = region.end - sttPx;

                IntRectangle adjustedRect = bounds.intersection(new IntRectangle(
                            sttPx,
                            0L,
                            gapWidth,
                            this.getViewHeight()
                    ));
                long adjWidth = adjustedRect.getWidth();
                long gapHeightScreen = 50;
                double gapYScreen = (this.getViewHeight() - 50L) / 2.0;
                double gapYScreen2 = this.getViewHeight() * 0.5;

                long left = adjustedRect.getLeft();

                colorAlpha = 0.0F;
                // spectral and fragments modes use a translucent accent for the bars
                PaintColor gapColor = sampleData.getStretchMode() != StretchMode.SPECTRAL
                        && sampleData.getStretchMode() != StretchMode.FRAGMENTS
                        ? PaintColor.FOREGROUND
                        : PaintColor.ACCENT.withAlpha(0.4F);
                // The bar is filled only when the clipped span has width. The edge ticks below are
                // stroked in every case.
                double barHeight = adjustedRect.getWidth() - 0.0;
                if (barHeight > 0.0)
                {
                    batch.fillRect(left + 0.0F,
                            gapYScreen2 - 2.0,
                            (float)barHeight,
                            4.0F,
                            gapColor);
                }

                graphics.moveTo(left,gapYScreen);
                graphics.lineTo(left,gapYScreen +
                        gapHeightScreen);
                graphics.moveTo(left + adjWidth,gapYScreen);
                graphics.lineTo(left + adjWidth,
                        gapYScreen +
                        gapHeightScreen);
                graphics.setColor(gapColor);
                // The tick line width is the pixel width of one second at the current zoom.
                graphics.setLineWidth(this.secondsToPixels(1L));
                graphics.stroke();
            }
        }

    }

    /**
     * Transients are queued before cycle markers.
     */
    protected void paintSlices(final GraphicsContext graphics,
                               final PaintBatch batch,
                               final IntRectangle bounds) {
        this.paintTransients(graphics, batch, bounds);
        this.paintCycleMarkers(graphics, batch, bounds);
    }

    /**
     * A marker whose parent index matches the warp parameter's selected index is blended 75%
     * toward the highlight color. Its position is converted from seconds to pixels.
     */
    protected void paintMarker(final GraphicsContext graphics,
                               final IntRectangle bounds,
                               final DoubleProperty hWarpMarker,
                               final PaintColor color,
                               final RelativePosition handle,
                               final boolean highlighted)
    {
        PaintColor color1 = color;
        if (this.getWarpParam() != null)
        {
            if (this.getWarpParam().getSelectedIndex() == hWarpMarker.getParent().getIndex())
            {
                color1 = color1.blend(PaintColor.HIGHLIGHT, 0.75F);
            }
        }
        this.paintMarkerAt(graphics,bounds,
                this.secondsToPixels(hWarpMarker.getDoubleValue()),
                color1,handle,highlighted);
    }

    /**
     * Draws nothing unless the marker's area meets the clip. That area is the handle rectangle, or
     * a 1-pixel column when there is no handle. A highlighted marker gets two outline lines at pos
     * − 0.5 and pos + 1.5 device pixels around its main line at pos + 0.5. With 2 device pixels
     * per pixel these are pos − 1, pos + 3 and pos + 1. An unhighlighted line is drawn at 70%
     * alpha.
     */
    protected void paintMarkerAt(final GraphicsContext graphics, final IntRectangle bounds, final long pos,
                                final PaintColor color, final RelativePosition handle, final boolean highlighted)
    {
        final DoubleRectangle bar = handle != null ? this.markerBounds(pos, handle, highlighted)
                : new DoubleRectangle(
                        pos,
                        0.0,
                        1.0,
                        this.getViewHeight());
        final long scale = graphics.devicePixels(1L);
        if (bounds.intersects(bar))
        {
            if (highlighted) {
                graphics.setLineWidth(scale);
                graphics.setColor(PaintColor.INSTANCE.withAlpha(color
                        .getAlpha()));
                graphics.moveTo(pos - scale * 0.5,
                        0.0);
                graphics.lineTo(pos - scale * 0.5,
                        this.getViewHeight());
                graphics.moveTo(pos + scale * 1.5,
                        0.0);
                graphics.lineTo(pos + scale * 1.5,
                        this.getViewHeight());
                graphics.stroke();
            }
            // The highlighted handle's outline is its rectangle grown by half a device pixel,
            // stroked before the handle itself is filled on top.
            if (handle != null && highlighted) {
                final DoubleRectangle shadow = this.markerBounds(pos,
                        handle, highlighted);
                shadow.expand(scale * 0.5);
                graphics.addRectangle(shadow);
                graphics.stroke();
            }
            graphics.setColor(
                    highlighted ? color
                    : color.withAlpha(0.7f));
            graphics.moveTo(pos + 0.5 * scale, 0.0);
            graphics.lineTo(pos + 0.5 * scale,
                    this.getViewHeight());
            graphics.stroke();
            if (handle != null) {
                graphics.addRectangle(
                        this.markerBounds(pos, handle, highlighted));
                graphics.fill();
            }
        }
    }

    /**
     * Fills the clip with the theme background color looked up for this component.
     */
    protected void paintBackground(final GraphicsContext graphics,
                                   final IntRectangle bounds,
                                   final PaintColor color)
    {
        graphics.setColor(this.getTheme().getBackgroundColors()
                .colorFor((StyledComponent) this));
        graphics.rectangle(bounds);
        graphics.fill();
    }

    /**
     * Each slice marker's alpha is 80% of the level of the pitch marker at the same index; for
     * example, level 0.5 gives alpha 0.4. Nothing is drawn in CYCLES stretch mode. The gradient
     * width passed is zero.
     */
    protected void paintCycleMarkers(final GraphicsContext graphics,
                                       final PaintBatch batch,
                                       final IntRectangle bounds)
    {
        for (int i = 0; i < this.sliceMarkers.size(); i++)
        {
            final SliceMarker i1 = this.sliceMarkers.get(i);
            final double strength = 0;
            final double value = this.getOnsetTime(i1);
            float alpha = (float)this
                    .getPeakLevel( this.pitchMarkers.get(i)) * 0.8f;
            if (sampleData.getStretchMode() != StretchMode.CYCLES)
            {
                this.paintTransient(graphics, batch, bounds, value,
                        this.primaryColor.withAlpha(alpha),
                        this.primaryColor.withAlpha(alpha),
                        0.0);
            }
        }
    }

    /**
     * Maps a gain in −1..1 linearly onto −25..25 pixels and saturates outside that range. So 0.4
     * gives 10, 3.0 gives 25 and −2.0 gives −25.
     */
    private double clampGain(final double g)
    {
      return
          (Math.abs(g) > 1.0) ? (g > 0.0)
              ? 25.0
              : -25.0
                              : (g * 25.0);
    }

    /**
     * Onset trails are drawn first, with a per-mode color, and only in REPITCH, SPECTRAL and
     * FRAGMENTS modes. Then one spike is drawn per transient marker. FRAGMENTS and TEXTURES use
     * the stretch color for the gradient side. Unlisted modes fall back to primaryColor at half
     * alpha for the line and full primaryColor for the gradient.
     */
    protected void paintTransients(final GraphicsContext graphics,
                                   final PaintBatch batch,
                                   final IntRectangle bounds) {

        PaintColor     gStretchColor    = new PaintColor(
                0.8509804010391235, 0.18039216101169586, 0.29117647707462313);
        PaintColor     gRePitchColor    = new PaintColor(
                0.012F, 0.608F, 1.0F);
        final PaintColor     gFragmentsColor    = new PaintColor(
                1.0F, 0.827F, 0.337F);

        for ( OnsetTrack onsetTrack : this.envelopeTracks)
        {
            // Slots that were never active hold null in envelopeTracks.
            if (onsetTrack == null)
                continue;
            if (this.sampleData.getStretchMode() == StretchMode.REPITCH)
                this.paintOnsetLines(graphics,batch, bounds, onsetTrack, PaintColor.HIGHLIGHT.withAlpha(0.5f));
            else if (this.sampleData.getStretchMode() == StretchMode.SPECTRAL)
                this.paintOnsetLines(graphics,batch, bounds, onsetTrack, gRePitchColor);
            else if (this.sampleData.getStretchMode() == StretchMode.FRAGMENTS)
                this.paintOnsetLines(graphics,batch, bounds, onsetTrack, gFragmentsColor.withAlpha(0.75f));
        }
        for (final SliceMarker i : this.transientMarkers) {
            final double gain     = this.clampGain(i.gain);
            if (this.sampleData.getStretchMode() == StretchMode.REPITCH)
                this.paintTransient(graphics, batch, bounds, this.getOnsetTime(i),
                        PaintColor.HIGHLIGHT, PaintColor.HIGHLIGHT, 0 * gain);
            else if (this.sampleData.getStretchMode() == StretchMode.SPECTRAL)
                this.paintTransient(graphics, batch, bounds, this.getOnsetTime(i),
                        PaintColor.HIGHLIGHT, PaintColor.HIGHLIGHT, 0 * gain);
            else if (this.sampleData.getStretchMode() == StretchMode.FRAGMENTS)
                this.paintTransient(graphics, batch, bounds, this.getOnsetTime(i),
                        PaintColor.HIGHLIGHT, gStretchColor, 0 * gain);
            else if (this.sampleData.getStretchMode() == StretchMode.TEXTURES)
                this.paintTransient(graphics, batch, bounds, this.getOnsetTime(i),
                        PaintColor.HIGHLIGHT, gStretchColor, 0 * gain);
            else
                this.paintTransient(graphics, batch, bounds, this.getOnsetTime(i),
                        this.primaryColor.withAlpha(0.5F),
                        this.primaryColor, 0.0);
        }
    }

    // Draws fading segments between consecutive onset points whose movement is smooth enough.
    protected void paintOnsetLines(final GraphicsContext graphics, final PaintBatch batch, final IntRectangle bounds,
                                   final OnsetTrack onsetTrack, final PaintColor color)
    {
        // Slides a window over the track's points, oldest first. Within each window the segment
        // between its second and third points may be drawn, and after the loop the last two points
        // are checked once. Fewer than three points draw nothing. Times are converted from epoch
        // milliseconds to seconds so they compare with now.
        final Iterator<OnsetPoint> iterator = onsetTrack.getPoints().iterator();
        final double now = 0.001 * Instant.now().toEpochMilli();
        // A point fades out over 0.125 seconds: alpha = 1 − (now − t) / 0.125. A point 0.0625 s
        // old has alpha 0.5, and one 0.125 s old or older has alpha 0 or below, which removes its
        // segment.
        final double fadeDuration = 0.125;
        final double maxAcceleration = 600;
        final long   viewHeight      = this.getViewHeight();
        final long   viewWidth       = this.getSampleLength();
        if (iterator.hasNext() == false)
            return;
        OnsetPoint op_p2 = iterator.next();
        if (iterator.hasNext() == false)
            return;
        OnsetPoint op_p1 = iterator.next();
        if (iterator.hasNext() == false)
            return;
        OnsetPoint op_p0 = iterator.next();
        while (iterator.hasNext())
        {
            final OnsetPoint op_p_1 = iterator.next();
            final double p_1_position = op_p2.getPosition();
            final double p0_position = op_p1.getPosition();
            final double p1_position = op_p0.getPosition();
            final double p2_position = op_p_1.getPosition();
            final double p_1_time = 0.001 * op_p2.getTime().toEpochMilli();
            final double p0_time = 0.001 * op_p1.getTime().toEpochMilli();
            final double p1_time = 0.001 * op_p0.getTime().toEpochMilli();
            final double p2_time = 0.001 * op_p_1.getTime().toEpochMilli();

            final double durationBack = 0 + (p0_time - p_1_time);
            final double durationMid = 0 + (p1_time - p0_time);
            final double durationNow = 0 + (p2_time - p1_time);
            final double accelerationBack = (p0_position - p_1_position) / durationBack;
            final double accelerationMid = (p1_position - p0_position) / durationMid;
            final double accelerationNow = (p2_position - p1_position) / durationNow;
            // When both outer segments of the window are almost stationary, below 0.0001 position
            // units per second, the middle segment is treated as a start line and skipped.
            boolean isStartLine = Math.abs(accelerationBack) < 0.0001 && Math.abs(accelerationNow) < 0.0001;
            // The smaller of the two changes in rate around the middle segment, each divided by
            // its elapsed time, must stay under maxAcceleration for the segment to be drawn.
            final double largestAcceleration = Math.min(
                    Math.abs(accelerationBack - accelerationMid) / Math.abs(p_1_time - p0_time),
                    Math.abs(accelerationMid - accelerationNow) / Math.abs(p0_time - p1_time));
            if (!isStartLine && largestAcceleration < maxAcceleration)
            {
                final float alphaBack = (float)(1.0 - (now - p0_time) / fadeDuration);
                final float alphaNow = (float)(1.0 - (now - p1_time) / fadeDuration);
                if (alphaBack > 0 && alphaNow > 0)
                {
                    // The gradient runs from the smaller to the larger x. Each end takes the alpha
                    // of the point that lies on that side, so a trail moving left fades the same
                    // way as one moving right.
                    final double startX = secondsToPixels(Math.min(p0_position, p1_position));
                    final float endX = Math.abs(secondsToPixels(p0_position) - secondsToPixels(p1_position));

                    if (bounds.intersects(new DoubleRectangle(startX, 0, endX, viewHeight)))
                    {
                        batch.fillHorizontalGradient(startX, 0,
                                endX, viewHeight,
                                color.withAlpha(p0_position < p1_position ? alphaBack : alphaNow),
                                color.withAlpha(p0_position < p1_position ? alphaNow : alphaBack));
                    }
                }
            }
            op_p2 = op_p1;
            op_p1 = op_p0;
            op_p0 = op_p_1;
        }

        // The tail segment joins the newest two points. It uses a single rate change and no
        // start-line test, since no later point exists.
        final double p0_position = op_p2.getPosition();
        final double p1_position = op_p1.getPosition();
        final double p2_position = op_p0.getPosition();
        final double p0_time = 0.001 * op_p2.getTime().toEpochMilli();
        final double p1_time = 0.001 * op_p1.getTime().toEpochMilli();
        final double p2_time = 0.001 * op_p0.getTime().toEpochMilli();
        final double durationBack = 0 + (p1_time - p0_time);
        final double durationNow = 0 + (p2_time - p1_time);
        final double accelerationBack = (p1_position - p0_position) / durationBack;
        final double accelerationNow = (p2_position - p1_position) / durationNow;
        final double largestAcceleration = Math.abs(accelerationBack - accelerationNow) / Math.abs(p0_time - p1_time);
        if (largestAcceleration < maxAcceleration)
        {
            final float alphaBack = (float)(1.0 - (now - p1_time) / fadeDuration);
            final float alphaNow = (float)(1.0 - (now - p2_time) / fadeDuration);
            if (alphaBack > 0 && alphaNow > 0)
            {
                final double startX = secondsToPixels(Math.min(p1_position, p2_position));
                final float endX = Math.abs(secondsToPixels(p1_position) - secondsToPixels(p2_position));
                if (bounds.intersects(new DoubleRectangle(startX, 0, endX, viewHeight)))
                {
                    batch.fillHorizontalGradient(startX, 0,
                            endX, viewHeight,
                            color.withAlpha(p1_position < p2_position ? alphaBack : alphaNow),
                            color.withAlpha(p1_position < p2_position ? alphaNow : alphaBack));
                }
            }
        }
    }

    /**
     * value is a pixel x, because callers pass SliceMarker.position, which refreshState stores in
     * pixels. The 2-pixel bar is used only for the clip test. A gradient of width strengthPixels,
     * running from clear to 0.6 alpha, ends at value, and a solid line starts there. With value
     * 300 and strength 10 the gradient covers 290..300.
     */
    protected void paintTransient(final GraphicsContext graphics,
                                  final PaintBatch batch,
                                  final IntRectangle bounds,
                                   final double value,
                                  final PaintColor spikeLeftColor, final PaintColor spikeRightColor,
                                  final double strengthPixels)
    {
        final long viewHeight = this.getViewHeight();
        final DoubleRectangle bar = new DoubleRectangle(value, 0.0,
                2.0, viewHeight);
        long pixel = graphics.devicePixels(1L);
        // In CYCLES mode the line widens to at least 5 device pixels, or the pixel width of 0.025
        // seconds if that is larger.
        if (this.sampleData.getStretchMode() == StretchMode.CYCLES) {
            pixel = Math.max(graphics.devicePixels(5L),
                    this.secondsToPixels(0.025));
        }
        if (bounds.intersects(bar)) {
            batch.fillHorizontalGradient(value - strengthPixels, 0.0,
                    (float)strengthPixels,
                    viewHeight, spikeRightColor.withAlpha(0.0f), spikeRightColor.withAlpha(0.6f));
            batch.fillRect(value, 0.0, pixel, viewHeight, spikeLeftColor);
        }
    }

    /**
     * A beat lasts 1 / gridResolution seconds; its pixel spacing is that divided by
     * samplesPerPixel and the device scale factor. Lines are drawn only when the spacing exceeds
     * 20 pixels. Alpha rises as (spacing − 20) / 20 × 0.5, capped at 1, so 30 pixels gives 0.25
     * and 60 gives 1.0.
     */
    protected void paintGrid(final GraphicsContext graphics,
                             final IntRectangle bounds,
                             final double gridResolution) {
        final double bigBeatInSeconds = 1.0 / gridResolution;
        final double bigBeatInPixels = bigBeatInSeconds /
                this.samplesPerPixel / graphics.getScaleFactor();
        final double minMinorTickSpace = 20.0;
        if (bigBeatInPixels > minMinorTickSpace) {
            final float minorLineAlpha = Math.min(1.0F, (float)((bigBeatInPixels -
                    minMinorTickSpace) / minMinorTickSpace) *
                    0.5F);
            final PaintColor gridColor = this.getTheme().getGridColors()
                    .colorFor((StyledComponent) this).withAlpha(minorLineAlpha);
            final double PlayState = this.pixelsToSeconds((double) Math.max(0L, bounds.getLeft()));
            final double playEnd = this.pixelsToSeconds((double) Math.min(
                    this.getSampleLength(),
                    bounds.getRight()));
            // pos starts at the beat at or before the visible start and is advanced before each
            // line is drawn. With 0.5 s beats over 1.2..2.1 s, lines fall at 1.5, 2.0 and 2.5.
            double pos = Math.floor(PlayState / bigBeatInSeconds) * bigBeatInSeconds;
            final long scale = graphics.devicePixels(1L);
            while (pos < playEnd) {
                pos += bigBeatInSeconds;
                graphics.fillRect(this.secondsToPixels(pos), 0.0,
                        scale, this.getViewHeight(),
                        gridColor);
            }
        }
    }

    /**
     * Draws a pitch contour. Each segment's start becomes x, and its pitch maps to y = height −
     * pitch × height / 128, so at height 256 pitch 64 sits at y 128. The visible span is widened
     * by 200 pixels on each side so lines entering from off screen still connect.
     */
    protected void paintPeaks(final SpectralSeries pncBuffer,
                              final GraphicsContext graphics,
                              final IntRectangle bounds) {
        if (pncBuffer == null) {
            return;
        }
        final int view = 0;
        int startEndlessIndex = 0;
        final long startPixelMin = Math.max(0L, bounds.getLeft()) - 200L;
        final long startPixelMax = Math.min(this.getSampleLength(),
                bounds.getRight()) +
                200L;
        final double viewHeight = this.getViewHeight();
        final double muliplier = viewHeight / 128.0;
        final double[] PlayState = pncBuffer.getStartTimes().toArray();
        final double[] endTime = pncBuffer.getPitches().toArray();
        final double[] duration = pncBuffer.getDurations().toArray();
        final int resultLength = PlayState.length;
        final boolean isMultiChannel = pncBuffer.getSecondaryPitches() != null && pncBuffer
                .getSecondaryPitches().toArray() != null;

        final PaintColor startC = PaintColor.SELECTION;
        final PaintColor endC = PaintColor.FOREGROUND;
        final PaintColor pC = PaintColor.SECONDARY;
        final long pitchWidth = graphics.devicePixels(1L);

        final double[] pitches = isMultiChannel ? new double[3] : null;
        final float alpha = 0.15f;

        if (resultLength > 0) {
            final double tPosition = this.pixelsToSeconds((double) startPixelMin);
            // binary search for the first segment that ends after the visible start
            int ii1 = 0;
            int ii2 = resultLength - 1;
            while (ii1 < ii2) {
                // Addition binds tighter than >>>, so this is (ii1 + ii2) >>> 1. The unsigned
                // shift keeps the midpoint non-negative even if the sum overflows int.
                final int ii3 = ii1 + ii2 >>> 1;
                if (PlayState[ii3] + duration[ii3] < tPosition) {
                    ii1 = ii3 + 1;
                }
                else {
                    ii2 = ii3;
                }
            }
            startEndlessIndex = ii1;
        }

        graphics.newPath();
        graphics.setPathBounds(0.0, 0.0,
                this.getSampleLength(), 0.0);
        boolean seenPeak = false;
        double previousY = -10000.0;
        for (int i = startEndlessIndex; i < resultLength; ++i) {
            final double PlayState2 = PlayState[i];
            double duration2;
            final double endTime2 = duration[i];
            final long startPixel = this.secondsToPixels(PlayState2);
            // Each segment covers at least one pixel, so very short segments still take part in
            // the range tests.
            final long endPixel = startPixel +
                    Math.max(1L,
                            (long)(endTime2 / this.samplesPerPixel));
            // Segments lying wholly past the widened right edge end the loop; those before the
            // left edge are skipped.
            if (startPixel > startPixelMax) {
                break;
            }
            if (endPixel < startPixelMin) {
                continue;
            }
            duration2 = viewHeight - endTime[i] * muliplier;
            // connect to the previous point unless the vertical jump is too large
            final boolean isEndlessPoint = seenPeak && !(Math.abs(previousY - duration2) > 0.05 * this.getViewHeight());
            if (isEndlessPoint) {
                graphics.lineTo(startPixel, duration2);
            }
            else {
                graphics.moveTo(startPixel, duration2);
            }
            seenPeak = true;
            previousY = duration2;
        }
        // The stroke width is the pixel width of two seconds at the current zoom.
        graphics.setLineWidth(this.secondsToPixels(2L));
        graphics.setColor(PaintColor.FOREGROUND);
        graphics.stroke();
    }

    /**
     * Draws one device-pixel column per position inside the clip. The column uses the foreground
     * color only in spectral mode when the strength reaches getCrossfadeAmount, and the background
     * color otherwise. With sensitivity 1.5 the threshold is 0.5, so a strength of 0.7 is drawn in
     * foreground. The loop stops at the first position past the right edge, which assumes
     * positions ascend.
     */
    protected void paintMarkers(final MaxSegmentTree mt,
                                final GraphicsContext graphics,
                                final IntRectangle bounds) {
        if (mt == null) {
            return;
        }
        final double[] values = mt.getPositions().toArray();
        final double[] endTime = mt.getStrengths().toArray();
        // times are expressed in seconds
        final double start = this.isSpectral() ? 1.0 : 0.0;
        final double startTime = this.getCrossfadeAmount();
        final PaintColor startColor = PaintColor.BACKGROUND;
        final PaintColor endColor = PaintColor.FOREGROUND;
        final int resultLength = values.length;
        if (resultLength > 0) {
            final double startTimePos = Math.max(0L, bounds.getLeft());
            final double endTimePos = Math.min(this.getSampleLength(),
                    bounds.getRight());
            final long pitchWidth = graphics.devicePixels(1L);
            for (int i = 0; i < resultLength; ++i) {
                final double posSeconds = values[i];
                final double volume = endTime[i];
                final double pitchSpectral = start *
                        (volume >= startTime ? 1.0F : 0.0F);
                final PaintColor colour = startColor
                        .blend(endColor,
                                (float)pitchSpectral);
                final long samplePosition = this.secondsToPixels(posSeconds);
                if (samplePosition >= startTimePos &&
                        samplePosition <= endTimePos) {
                    graphics.fillRect(
                            samplePosition, 0.0, pitchWidth,
                            this.getViewHeight(), colour);
                }
                if (samplePosition > endTimePos) {
                    break;
                }
            }
        }
    }

    protected abstract void paintWaveform(GraphicsContext p0, IntRectangle p1);
    protected abstract void paintWarpMarkers(GraphicsContext p0, IntRectangle p1);
    protected abstract void paintSpectrum(GraphicsContext p0, IntRectangle p1);
    protected abstract boolean isSpectralShown();
    protected abstract boolean isFragmentsShown();
    protected abstract boolean isSlicesShown();


    /**
     * Needs both a visible spectrum and SPECTRAL stretch mode. It is false when no sample data is
     * attached.
     */
    protected boolean isSpectral() {
        return (this.sampleData != null && this.sampleData.isSpectrumVisible())
                && this.sampleData.getStretchMode() == StretchMode.SPECTRAL;
    }

    protected boolean isCycles() {
        return (this.sampleData != null)
                && this.sampleData.getStretchMode() == StretchMode.CYCLES;
    }

    /**
     * False by default, which turns off both gain-region building in refreshState and gain-bar
     * painting. Subclasses override it to turn them on.
     */
    protected boolean hasGainRegions() {
        return false;
    }

    /**
     * The threshold is 2 minus the sample data's sensitivity, so higher sensitivity lowers it.
     * Without sample data it is 0.0.
     */
    protected double getCrossfadeAmount() {
        return (this.sampleData != null) ? 2.0 -
            this.sampleData
                    .getSensitivity() : 0.0;
    }

    /**
     * Looked up from the current resource on each call rather than taken from the cached
     * playbackParam field.
     */
    PlaybackParam getWarpParam()
    {
        return this.getResource().getPlaybackParam();
    }

    /**
     * The handle square is 8 pixels when highlighted and 4 otherwise, before scaledSize. It is
     * placed by the handle's relative x and y. For size 8, handle (0.5, 1), pos 50 and height 100,
     * it sits at x 46, y 92.
     */
    protected DoubleRectangle markerBounds(final long pos, final RelativePosition handle,
                                           final boolean highlighted)
    {
        final long size = this.scaledSize(highlighted ? 8L : 4L);
        final float x = pos - size + size * handle.getX();
        final float y = (this.getViewHeight() - size) * handle.getY();
        return new DoubleRectangle(Math.round(x), Math.round(y), size, size);
    }

    /**
     * A neutral vertical scale passed to WaveformPainter; subclasses may override it.
     */
    protected double getVerticalScale()
    {
        return 1.0;
    }

    /**
     * Returns a one-element ARGB array holding the selection color, which paintSampleRegion hands
     * to WaveformPainter.
     */
    protected int[] getHighlightColors(final GraphicsContext graphics, final int x, final int width)
    {
        graphics.adjustColor(this.getTheme().getWaveformColors().colorFor((StyledComponent) this)).toArgb();
        final int color = PaintColor.SELECTION.toArgb();
        return new int[]{color};
    }

    /**
     * Divides by samplesPerPixel and truncates toward zero, so 1.25 s at 0.01 gives 125 and −0.015
     * s gives −1. Every marker and range conversion in this view goes through this method.
     */
    protected long secondsToPixels(final double seconds)
    {
        return (long)(seconds / this.samplesPerPixel);
    }

    /**
     * The inverse of secondsToPixels, with no rounding.
     */
    protected double pixelsToSeconds(final double pixels)
    {
        return pixels * this.samplesPerPixel;
    }

    @Override
    protected boolean isRetained() {
        return true;
    }

    protected boolean hasHostedResource() {
        return this.getResource().getCapability(HostedResource.class) != null;
    }

    /**
     * Extra items appear only when the resource offers a GraphElement capability. They come in
     * this order: the analysis action, the subclass items, conversions unless the resource is
     * hosted, and the save item, with separators in between.
     */
    @Override
    protected void addContextMenu(final AbstractMenuBase menu, final double x,
                                  final double y, final MenuRole tool) {
        super.addContextMenu(menu, x, y, tool);

        final Sample resource = this.getResource();
        final GraphElement gear =
                (GraphElement) resource.getCapability(GraphElement.class);
        if (gear != null) {
            menu.addAction(
                    ActionRegistry.text(
                            "sample_resource.operations.clear"),
                    gear::ensureAnalyzedAmplitudeEnvelopeAvailable);
            menu.addSeparator();
            this.addMenuItemsFor(menu, resource, x);
            this.addMenuItems(menu, x);
            if (! this.hasHostedResource()) {
                this.addConversionMenu(menu, resource);
            }
            menu.addSeparator();
            this.addSaveMenu(menu, resource);
        }
    }

    protected void addMenuItems(final AbstractMenuBase menu, final double x) {
    }

    protected void addMenuItemsFor(final AbstractMenuBase menu,
                                   final Sample resource, final double x) {
    }



    protected void addSaveMenu(final AbstractMenuBase menu, final Sample resource) {
        if (Application.getInstance().isLibraryAvailable(this) && resource instanceof
            AudioLoopDocument || resource instanceof HostedResource) {
            final MenuItem item = MenuItem.create();
            item.setLabel("Save to Library");
            item.setAction((Runnable) this::saveToLibrary);
            menu.addItem(item);
        }
    }

    /**
     * Only addContextMenu calls this, and only after the GraphElement capability has been found,
     * so gear is non-null on that path. Single-sample conversion is offered unless the resource
     * already is one. Sliced conversion is offered unless it is an AudioLoopDocument. The
     * multisample item is always listed but enabled only by the feature flag.
     */
    protected void addConversionMenu(final AbstractMenuBase menu,
                                     final Sample resource) {
        final GraphElement gear =
                (GraphElement) resource.getCapability(GraphElement.class);
        final AbstractMenuBase subMenu =
                menu.addSubMenu(
                        ActionRegistry.text(
                                "sample_resource.submenu.conversions"));
        if (! (resource instanceof SingleSampleResource)) {
            final MenuItem item = MenuItem.create();
            item.setLabel(
                    ActionRegistry.text(
                            "sample_resource.operations.convert_to_single_sample"));
            item.setAction(gear::isAnalyzedOnsetsAvailable);
            subMenu.addItem(item);
        }
        final BooleanValue op =
                Application.getInstance().getFeatures().getMultisampleFeature();
        final MenuItem item = MenuItem.create();
        item.setEnabled(op.getBoolValue());
        item.setLabel(
                ActionRegistry.text(
                        "sample_resource.operations.convert_to_multisample"));
        item.setAction(gear::useAnalyzedRootF0);
        subMenu.addItem(item);
        if (! (resource instanceof AudioLoopDocument)) {
            final MenuItem item2 = MenuItem.create();
            item2.setLabel(
                    ActionRegistry.text(
                            "sample_resource.operations.convert_to_sliced"));
            item2.setAction(gear::isAnalyzedBpmAvailable);
            subMenu.addItem(item2);
        }
    }

    /**
     * Does nothing unless the library is available and the resource has a GraphElement capability.
     * A LibraryAsset capability takes priority and opens the sample save dialog; otherwise an
     * AudioLoopDocument opens the loop dialog. Any other resource is left unsaved.
     */
    void saveToLibrary()
    {
        final Application gear = Application.getInstance();
        if (gear.isLibraryAvailable(this))
        {
            final Sample resource = this.getResource();
            final GraphElement graph =
                    (GraphElement) resource.getCapability(GraphElement.class);
            if (graph != null)
            {
                final LibraryAsset asset =
                    (LibraryAsset) resource.getCapability(LibraryAsset.class);
                if (asset != null)
                {
                    final SaveSampleDialog saveTask = SaveSampleDialog
                        .create(asset);
                    saveTask.show(this);
                }
                else if (resource instanceof AudioLoopDocument)
                {
                    final AudioLoopDocument container = (AudioLoopDocument)resource;
                    final SaveAudioLoopDialog dlg =
                        SaveAudioLoopDialog.create(container);
                    dlg.show(this);
                }
            }
        }
    }

    /**
     * Both mode checks read the transient mode from the resource's playback parameter on every
     * call.
     */
    protected boolean hasWarpMode()
    {
        return getWarpParam().getTransientMode() != TransientMode.NONE;
    }

    protected boolean isOnsetMode()
    {
        return getWarpParam().getTransientMode() == TransientMode.ONSET;
    }

    // Snaps the position according to the transient mode, unless the tool works unsnapped.
    protected double applyWarpMode(double value, final MenuRole tool)
    {
        // The DIRECT tool bypasses snapping. Snapped and unsnapped values are all clamped to the
        // document duration, so 4.3 in a 4.0-second document becomes 4.0.
        if (tool != MenuRole.DIRECT)
        {
            final double position = value;
            value = switch (this.getWarpParam().getTransientMode())
            {
            case NONE -> position;
            case ZERO_CROSSING -> this.snapToZeroCrossing(position);
            case ONSET -> this.snapToOnset(position);
            };
        }
        return this.clampToSampleLength(value);
    }

     /**
      * Clamps to the range 0 to the document duration.
      */
     protected double clampToSampleLength(final double value)
     {
        return ClampUtil.clamp(value,0.0,this.getDocument().getDuration());
    }

    /**
     * Returns the input unchanged when there is no document or no zero-crossing index. The pooled
     * scratch buffer is returned to its pool by try-with-resources once findNearest has finished.
     */
    private double snapToZeroCrossing(final double value)
    {
        final SampleDocument doc = this.getDocument();
        if (doc != null)
        {
            final SampleBuffer pncBuffer =
                doc.getSampleBuffer();
            assert AssertUtil.check(pncBuffer != null);
            final ZeroCrossingIndex mip =
                (ZeroCrossingIndex) doc.getZeroCrossings();
            if (mip != null)
            {
                try (final PooledBuffer scratch =
                    ClipSlicePainter.acquireCanvas())
                {
                    return mip.findNearest(pncBuffer, value,
                            scratch);
                }
            }
        }
        return value;
    }

    /**
     * Only a WarpHandler with onset analysis enabled and available onsets can snap. A negative
     * result from findNearest means no onset was found, and the input is kept.
     */
    private double snapToOnset(final double value)
    {
        final Sample resource = this.getResource();
        if ((resource != null) && (resource instanceof WarpHandler))
        {
            final WarpHandler warpHandler =
                    (WarpHandler)resource;
            if (warpHandler.isOnsetAnalysisEnabled())
            {
                final MaxSegmentTree maxBuffer =
                        warpHandler.getAnalysis().getOnsets();
                if (maxBuffer != null)
                {
                    final double offset =
                            maxBuffer.findNearest(
                                    value);
                    if (offset >= 0.0)
                    {
                        return offset;
                    }
                }
            }
        }
        return value;
    }

    /**
     * Both geometry callbacks rederive zoom from the current offset, so the scale stays consistent
     * with the new size.
     */
    @Override
    protected void onBoundsChanged(final ContentRoot bounds)
    {
        this.resetZoom();
        super.onBoundsChanged(bounds);
    }

    @Override
    public void onSizeChanged(final AbstractTopLevelWindow ui)
    {
        this.resetZoom();
    }

    /**
     * Checks the rule that setZoomLevel and setTimeOffset keep between them: samplesPerPixel
     * equals offset × scale within 1e-10.
     */
    @Override
    public void validateState() throws InvariantFailedException
    {
        super.validateState();
        assert AssertUtil.check(Math
                .abs(this.samplesPerPixel - this.sampleReferenceHandle * this
                        .getScale()) < 1.0E-10);
    }

    /**
     * Ignored when no sample data is attached.
     */
    protected void setMarkerIndex(final int sampleIndex) {
        if (this.sampleData != null) {
            this.sampleData.setSlotIndex(sampleIndex);
        }
    }

    /**
     * Acquiring the analysis handle is paired with the release in unbindListeners. Adding this
     * view as update listener routes sample-data events through eventOccurred to refreshState. The
     * view's slot index is pushed to the data before the slot listener is added. playbackParam
     * must already have been set by attachDocument.
     */
    @Override
    protected void bindListeners()
    {
        super.bindListeners();
        if (this.sampleData != null)
        {
            this.sampleData.getAnalysisHandle()
                    .acquire();
            this.sampleData.addUpdateListener(this);
            this.setMarkerIndex(this.getSlotIndex());
            this.sampleData.addModeListener(this.refreshListener);
            this.sampleData.addSensitivityListener(this.refreshListener);
            this.sampleData.addSlotListener(this.refreshListener);
        }
        this.playbackParam.addListener(this.refreshListener);
        this.playbackParam.addTransientModeListener(this.warpListener);
        this.playbackParam.addPositionListener(this.zoomListener);
        this.playbackParam.addDurationListener(this.positionListener);
    }

    /**
     * Removes exactly what bindListeners added and releases the analysis handle. The base class is
     * unbound last, the reverse of binding.
     */
    @Override
    protected void unbindListeners()
    {
        if (this.sampleData != null)
        {
            this.sampleData.getAnalysisHandle()
                    .release();
            this.sampleData.removeUpdateListener(this);
            this.sampleData.removeModeListener(this.refreshListener);
            this.sampleData.removeSensitivityListener(this.refreshListener);
            this.sampleData.removeSlotListener(this.refreshListener);
        }
        this.playbackParam.removeListener(this.refreshListener);
        this.playbackParam.removeTransientModeListener(this.warpListener);
        this.playbackParam.removePositionListener(this.zoomListener);
        this.playbackParam.removeDurationListener(this.positionListener);
        super.unbindListeners();
    }

    /**
     * Takes the two x values in either order. pad is converted through secondsToPixels, and the
     * strip is clamped to the sample's pixel span, with one extra column so the right edge is
     * included. At samplesPerPixel 10, pad 80 becomes 8, so x 300 and 200 repaint 192..309.
     */
    private void invalidateRange(final long x1, final long x2,
                                 final long pad) {
        final long left = Math.min(x1, x2);
        final long right = Math.max(x1, x2);
        final long padding = this.secondsToPixels(pad);
        final long viewHeight = this.getViewHeight();
        final long adjustedLeft = Math.max(0L, left - padding);
        final long adjustedRight = Math.min(this.getSampleLength(), right +
                padding + 1L);
        final long adjustedWidth = adjustedRight - adjustedLeft;
        this.repaintRegion(adjustedLeft, 0L, adjustedWidth,
                viewHeight);
    }

    /**
     * pad is used as raw pixels here and applied only to the old span's edges, with no clamping.
     * For an old span of 100..150, a new span of 120..200 and pad 80, the repaint covers 20..230.
     */
    private void invalidateRangeWithPad(final long x11, final long x12, final long x21, final long x22,
                                        final long pad) {
        final long xMin = Math.min(x11 - pad, x21);
        final long xMax = Math.max(x12 + pad, x22);
        this.repaintRegion(xMin, 0L, xMax - xMin, this.getViewHeight());
    }

    // Rebuilds the marker lists from the sample data and repaints the areas of old and new markers.
    public void refreshState(final UpdateSource resource)
    {
        // One timestamp is shared by every marker built in this pass and paired with
        // lastUpdateTime from the previous pass.
        final long playTime = System.currentTimeMillis();
        // Copies of the previous lists in reverse, so getLast yields the oldest surviving marker.
        // Each new marker takes its previous position from the old one at the same order and
        // removes it. With old transients at x 100 and 300, the first new transient gets prevEnd
        // 100.
        final ArrayList<SliceMarker> markers =
            new ArrayList<>(this.transientMarkers.reversed());
        final ArrayList<SliceMarker> cycleMarkers =
                new ArrayList<>(this.sliceMarkers.reversed());
        final ArrayList<PitchMarker> peakMarkers =
                new ArrayList<>(this.pitchMarkers.reversed());
        final ArrayList<GainRegion> gainBars =
            new ArrayList<>(this.gainRegions);
        // Cleared before rebuilding; with no sample data they stay empty, and every old position
        // is repainted below.
        this.transientMarkers.clear();
        this.gainRegions.clear();
        this.sliceMarkers.clear();
        this.pitchMarkers.clear();
        if (this.sampleData != null)
        {
            final int slotCount = this.sampleData.getSlotCount();
            final StretchMode stretchMode =
                    this.sampleData.getStretchMode();
            final boolean hasGainBars = this.hasGainRegions();
            // Pads with nulls up to the slot count so get(slotIndex) stays in range. The list
            // never shrinks when the slot count drops.
            while (this.envelopeTracks.size() < slotCount)
            {
                this.envelopeTracks.add(null);
            }
            for (int slotIndex = 0; slotIndex < slotCount; ++slotIndex)
            {
                final SampleDataEntry entry = this.sampleData.getEntry(slotIndex);
                final float transientTime = entry.transientTime;
                final int origin = entry.origin;
                final long x = this.secondsToPixels(transientTime);
                // A slot that goes inactive keeps its track object but loses its points.
                if (! entry.isActive() && this.envelopeTracks.get(slotIndex) != null) {
                    this.envelopeTracks.get(slotIndex).clear();
                }
                if (entry.isActive()) {
                    if (this.envelopeTracks.get(slotIndex) == null)
                    {
                        this.envelopeTracks.set(slotIndex, new OnsetTrack(50));
                    }
                    final OnsetTrack onsetTrack = this.envelopeTracks.get(slotIndex);
                    assert AssertUtil.checkArgument(onsetTrack != null);
                    // Only entries whose origin equals this view's slot index add onset points and
                    // markers.
                    if (origin == this.getSlotIndex())
                    {
                        final long prevEnd = markers.isEmpty() ? x :
                                Math.round(markers.getLast().position);
                        if (! markers.isEmpty())
                        {
                            markers.removeLast();
                        }
                        onsetTrack.addPoint(transientTime);
                        this.transientMarkers.add(new SliceMarker(
                                x,
                                playTime,
                                prevEnd,
                                this.lastUpdateTime,
                                entry.gain));
                        // Repaints the strip between the marker's previous and new positions.
                        this.invalidateRange(prevEnd, x, 80L);
                        // A region bound of −1 or below means no region, and such an entry is
                        // skipped.
                        if (hasGainBars && entry.regionEnd > -1.0f &&
                                entry.regionStart > -1.0f) {
                            final long gainBarStart =
                                    this.secondsToPixels(entry.regionStart);
                            final long gainBarEnd =
                                    this.secondsToPixels(entry.regionEnd);
                            this.gainRegions.add(new GainRegion(
                                    gainBarStart,
                                    gainBarEnd));
                            // Old gain regions are matched to new ones in order from the front.
                            // The repaint covers both the old and the new span, or only the new
                            // one once the old regions run out.
                            if (! gainBars.isEmpty())
                            {
                                final GainRegion b = gainBars
                                    .removeFirst();
                                this.invalidateRangeWithPad(
                                        b.start,
                                        b.end,
                                        gainBarStart,
                                        gainBarEnd,
                                        80L);
                            }
                            else
                            {
                                this.invalidateRangeWithPad(
                                        gainBarStart,
                                        gainBarEnd,
                                        gainBarStart,
                                        gainBarEnd,
                                        80L);
                            }
                        }

                        final int spiCount;
                        // FRAGMENTS scans 32 slice slots whenever any slice exists. Other modes
                        // scan up to 32 of sliceCount. With sliceCount 5, that is 32 in FRAGMENTS
                        // and 5 elsewhere.
                        switch (stretchMode)
                        {
                            case FRAGMENTS:
                                spiCount = entry.sliceCount > 0 ? 32 : 0;
                                break;
                            default:
                                spiCount = Math.min(32, entry.sliceCount);
                                break;
                        }
                        for (int spi = 0; spi < spiCount; ++spi)
                        {
                            if (entry.isSliceActive(spi))
                            {
                                final float sliceTime    = entry.sliceTimes[spi];
                                // The stored level is the square root of the slice peak, so 0.25
                                // becomes 0.5.
                                final float sliceWeirdPeak = (float)Math.sqrt(entry.slicePeaks[spi]);
                                final long  xCurrent     = this.secondsToPixels(sliceTime);
                                final long  xPrevious    = cycleMarkers.isEmpty() ? xCurrent : Math.round(cycleMarkers.getLast().position);
                                // Without an old pitch marker, the previous level falls back to
                                // the slice's pixel x.
                                final long  prevPeak     = peakMarkers.isEmpty() ? xCurrent : Math.round(peakMarkers.getLast().level);
                                if (! cycleMarkers.isEmpty())
                                    cycleMarkers.removeLast();
                                if (! peakMarkers.isEmpty())
                                    peakMarkers.removeLast();

                                // Appended together, keeping the index pairing that
                                // paintCycleMarkers relies on.
                                this.sliceMarkers.add(new SliceMarker(xCurrent,
                                        playTime,  xPrevious, this.lastUpdateTime, entry.sliceGains[spi]));
                                this.pitchMarkers.add(new PitchMarker(sliceWeirdPeak,
                                        playTime,  prevPeak, this.lastUpdateTime));
                                this.invalidateRange(xPrevious,
                                        xCurrent,
                                        80L);
                            }

                        }
                    }
                }
            }
            // Updated only when sample data exists, so a pass without data leaves the previous
            // pass time in place.
            this.lastUpdateTime = System.currentTimeMillis();
        }
        // Old markers with no new counterpart get their column repainted so their marks disappear.
        while (!markers.isEmpty())
        {
            final SliceMarker b2 = markers.getLast();
            markers.removeLast();
            final long chaser = Math.round(b2.position);
            this.invalidateRange(chaser,chaser,80L);
        }
        while (!cycleMarkers.isEmpty())
        {
            final SliceMarker b2 = cycleMarkers.getLast();
            cycleMarkers.removeLast();
            final long chaser = Math.round(b2.position);
            this.invalidateRange(chaser,chaser,80L);
        }
        // Leftover old gain regions repaint their whole span padded by 80 pixels, because passing
        // start and end twice makes the min and max span the region.
        for (final GainRegion b3 : gainBars)
        {
            this.invalidateRangeWithPad(
                    b3.start,
                    b3.start,
                    b3.end,
                    b3.end,
                    80L);
        }
    }

    @Override
    protected boolean isInteractive()
    {
        return true;
    }

    /**
     * Slot 0 by default; refreshState compares each entry's origin against it.
     */
    protected int getSlotIndex()
    {
        return 0;
    }

    protected double getPeakLevel(PitchMarker marker)
    {
        return marker.level;
    }

    /**
     * Returns the stored pixel x, which the transient and cycle painters pass on as the spike
     * position.
     */
    protected double getOnsetTime(SliceMarker marker)
    {
        return marker.position;
    }

    /**
     * Delegates to getTimeScale, so a new mapper is returned on each call.
     */
    @Override
    public TimeAxis getTimeMapper()
    {
        return this.getTimeScale();
    }

    @Override
    public void eventOccurred(final Object event)
    {
        // The cast means any event that is not an UpdateSource throws ClassCastException.
        this.refreshState((UpdateSource)event);
    }
}
