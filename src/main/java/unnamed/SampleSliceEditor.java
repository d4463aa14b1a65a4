/*
 * Draws a sliced sample's slices, end handles, labels and modulation handles, and turns pointer
 * input into drags or context actions. Instances come from create, which attaches the view, lays
 * out, records the playback parameter and only then calls onCreated. Painting runs paintContent
 * into drawEndHandles and then drawSlices, which calls drawSlice for each slice and, from there,
 * drawHandle and drawSliceLabel. The slice mode read from the warp parameter switches input and
 * painting between editing slice markers and editing per-slice modulation. selectedSlice is
 * written by createInteraction and read by drawSlices, and bindListeners and unbindListeners
 * register and remove the same listeners in mirrored order.
 */
package unnamed;

import com.drarovan.base.geom.Anchor;
import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.TimeRange;
import com.drarovan.base.sound.NoteNames;
import com.drarovan.flt.document.core.master.MaxSegmentTree;
import com.drarovan.flt.document.core.master.SpectralSeries;
import com.drarovan.graphics.GraphicsContext;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

public class SampleSliceEditor extends SlicedSamplerBase implements Editable {
    /**
     * Playback parameter taken from the slice view at the end of initialize; the listener methods
     * hook its property only when it is a SliceModeParam.
     */
    private PlaybackParam sampleResource;

    /**
     * initialize must finish before onCreated, so the view, layout and playback parameter are in
     * place for it; the state check runs only with assertions enabled.
     */
    public static SampleSliceEditor create(SliceView sliceView, SampleData sampleData) {
        SampleSliceEditor ret = new SampleSliceEditor();
        ret.initialize(sliceView, sampleData);
        ret.onCreated();
        assert StateChecks.isValid(ret.getState());
        return ret;
    }

    /**
     * Protected so callers go through create, which runs initialize and onCreated in the required
     * order.
     */
    protected SampleSliceEditor() {
    }

    /**
     * sampleResource is assigned last, so any code that attach or setupLayout reaches and that
     * reads it sees null.
     */
    protected final void initialize(SliceView sliceView, SampleData sampleData) {
        super.attach(sliceView.getResource().getPath(), sliceView, sampleData);
        setupLayout();
        this.sampleResource = sliceView.getPlaybackParam();
    }

    @Override
    protected double getVerticalScale() {
        return ClampUtil.clamp(getView().getGainValue());
    }

    // Last slice starting at or before the given time; the first slice if all start later.
    Slice findSliceAtTime(double time) {
        List<Slice> slices = getView().getSlices();
        int low = 0;
        int high = slices.size() - 1;
        int found = -1;
        while (low <= high) {
            // Written as low plus half the distance so that low + high cannot overflow int.
            int mid = low + (high - low) / 2;
            // Relies on slices being sorted by ascending position. With positions 0.0, 1.0 and 2.5
            // and time 1.7, mid 1 matches and moves low to 2, and mid 2 fails and moves high to 1,
            // so the slice at 1.0 is returned.
            if (slices.get(mid).getPosition() <= time) {
                found = mid;
                low = mid + 1;
                continue;
            }
            high = mid - 1;
        }
        Slice slice;
        // found stays -1 only when no slice starts at or before time. For a non-empty list this
        // returns the first slice, an empty list gives null, and a NaN time fails both comparisons
        // and also gives null.
        if (found != -1) {
            slice = slices.get(found);
        } else if (!slices.isEmpty() && slices.getFirst().getPosition() > time) {
            slice = slices.getFirst();
        } else {
            slice = null;
        }
        return slice;
    }

    @Override
    protected void addMenuItemsFor(AbstractMenuBase menu, Sample source, double time) {
        MenuBuilder ret = menu.submenu(Strings.localize("sample_resource.submenu.sample"));
        // time is treated as a pixel position. The lambdas capture it and convert and snap it only
        // when the action runs, not when the menu is built.
        ret.action(Strings.localize("sliced_sample_resource.operations.set_slice_start"),
                () -> this.getView()
                        .setSliceStart(snapPosition(pixelsToSeconds(time), MenuRole.DEFAULT)));
        ret.action(Strings.localize("sliced_sample_resource.operations.set_slice_end"),
                () -> this.getView()
                        .setSliceEnd(snapPosition(pixelsToSeconds(time), MenuRole.DEFAULT)));
        ret.separator();
        ret.action(Strings.localize("single_sample_resource.operations.reanalyze_sample"), this::reanalyzeSample);
    }

    private void reanalyzeSample() {
        // The undo entry is pushed before the view changes, so undoing restores the state before
        // reanalysis; unlike the slice operations below, this one does not refresh the overlay.
        pushUndo(Strings.localize("single_sample_resource.operations.reanalyze_sample"));
        getView().reanalyze();
        notifyChanged();
    }

    @Override
    protected void addMenuItems(AbstractMenuBase menu, double time) {
        MenuBuilder ret = menu.submenu(Strings.localize("sliced_sample_resource.submenu.slice"));
        ret.action(Strings.localize("sliced_sample_resource.operations.clear_manual_slices"), this::clearManualSlices);
        ret.action(Strings.localize("sliced_sample_resource.operations.convert_all_slices_to_manual_slices"), this::convertAllToManualSlices);
        ret.separator();
        ret.action(Strings.localize("sliced_sample_resource.operations.clear_zone_parameter1_for_all_slices"), this::clearZoneParameter1ForAllSlices);
        ret.action(Strings.localize("sliced_sample_resource.operations.clear_zone_parameter2_for_all_slices"), this::clearZoneParameter2ForAllSlices);
        ret.action(Strings.localize("sliced_sample_resource.operations.clear_zone_parameter3_for_all_slices"), this::clearZoneParameter3ForAllSlices);
        ret.action(Strings.localize("sliced_sample_resource.operations.clear_all_zone_parameters_for_all_slices"), this::clearAllZoneParametersForAllSlices);
    }

    /**
     * Each slice operation below follows the same order: push a named undo entry, change the view,
     * notify listeners, then repaint the overlay so markers reflect the new slices.
     */
    private void convertAllToManualSlices() {
        pushUndo(Strings.localize("sliced_sample_resource.operations.convert_all_slices_to_manual_slices"));
        getView().convertAllToManualSlices();
        notifyChanged();
        refreshOverlay();
    }

    private void clearManualSlices() {
        pushUndo(Strings.localize("sliced_sample_resource.operations.clear_manual_slices"));
        getView().clearManualSlices();
        notifyChanged();
        refreshOverlay();
    }

    private void clearZoneParameter1ForAllSlices() {
        pushUndo(Strings.localize("sliced_sample_resource.operations.clear_zone_parameter1_for_all_slices"));
        getView().clearZoneParameter1();
        notifyChanged();
        refreshOverlay();
    }

    private void clearZoneParameter2ForAllSlices() {
        pushUndo(Strings.localize("sliced_sample_resource.operations.clear_zone_parameter2_for_all_slices"));
        getView().clearZoneParameter2();
        notifyChanged();
        refreshOverlay();
    }

    private void clearZoneParameter3ForAllSlices() {
        pushUndo(Strings.localize("sliced_sample_resource.operations.clear_zone_parameter3_for_all_slices"));
        getView().clearZoneParameter3();
        notifyChanged();
        refreshOverlay();
    }

    private void clearAllZoneParametersForAllSlices() {
        pushUndo(Strings.localize("sliced_sample_resource.operations.clear_all_zone_parameters_for_all_slices"));
        getView().clearAllZoneParameters();
        notifyChanged();
        refreshOverlay();
    }

    @Override
    protected void paintContent(GraphicsContext graphics, IntRectangle bounds) {
        var sliceView = getView();
        this.drawEndHandles(sliceView, graphics, bounds);
        this.drawSlices(sliceView, graphics, bounds);
    }

    private void drawEndHandles(SliceView sliceView, GraphicsContext graphics, IntRectangle bounds) {
        var theme = getTheme();
        // The start handle is anchored bottom-right and the end handle bottom-left;
        // createInteraction hit-tests with markerBounds using the same anchors, so the two must
        // change together.
        this.drawSliceRegion(graphics, bounds, sliceView.getStartHandle(),
                theme.getOutsideColors().colorFor(this), Anchor.BOTTOM_RIGHT, true);
        this.drawSliceRegion(graphics, bounds, sliceView.getEndHandle(),
                theme.getOutsideColors().colorFor(this), Anchor.BOTTOM_LEFT, true);
    }

    /**
     * Returns the width of the drawn label, or 0 when no label applies or the text does not fit.
     * startY is the text baseline.
     */
    private double drawSliceLabel(GraphicsContext graphics, double startX, double startY, double width,
                                  PaintColor paintColor, int index, int size, SliceAssignmentMode assignmentMode,
                                  int sharedIndex, Slice slice) {
        double ret = 0.0;
        String label = null;
        var drawUnderlined = false;
        SliceMode sliceMode = getSliceMode();
        var hasModulation = false;
        // Modulation is counted only in SLICES mode, where any non-zero parameter among P1 to P3
        // sets hasModulation. In the other modes it stays false, so no underline is drawn.
        if (sliceMode == SliceMode.SLICES) {
            final double param1 = getSliceParameter(slice, SliceMode.P1);
            final double param2 = getSliceParameter(slice, SliceMode.P2);
            final double param3 = getSliceParameter(slice, SliceMode.P3);
            hasModulation = (Math.abs(param1) + Math.abs(param2) + Math.abs(param3)) > 0;
        }
        // Playable-key slices are labelled with the note name of their key; only keys 0 to 127 get
        // a label, so a negative key draws nothing.
        if (SegmentUtils.isPlayableKey(assignmentMode)) {
            int triggerKey = getView().getSliceKey(slice);
            if (triggerKey >= 0 && triggerKey < 128) {
                label = NoteNames.noteName(triggerKey, true);
            }
        } else {
            drawUnderlined = hasModulation;
            // Only SELECT_KNOB and VELOCITY are handled here; any other non-playable assignment
            // mode throws. A negative value means no label.
            final int triggerVelocity = switch (assignmentMode) {
                case SELECT_KNOB -> getView().getSelectValue(slice);
                case VELOCITY -> getView().getVelocity(slice);
                default -> throw new IllegalStateException("Unexpected value");
            };
            if (triggerVelocity >= 0) {
                label = String.valueOf(triggerVelocity);
            }
        }

        if (label != null) {
            graphics.setFont(getFonts().fontFor(getStyle().getTextSize(), this));

            final Extents extents = graphics.measure(label);
            final double textWidth = extents.getWidth();
            final PaintColor boxColor = new PaintColor(0.11f, 0.11f, 0.11f, 0.35);

            // The width check is strict, so text exactly as wide as the slice is not drawn. The
            // box starts 1 scaled pixel left of and 9 above the baseline, is 11 tall, and is 3
            // wider than the text to pad it.
            if (textWidth < width) {
                graphics.fillRect(startX - scaledSize(1L), startY - scaledSize(9L),
                        textWidth + scaledSize(3L), scaledSize(11L), boxColor);
                graphics.drawText(startX, startY, label, paintColor);

                if (drawUnderlined) {
                    graphics.setColor(paintColor);
                    // The underline sits 3 scaled pixels below the baseline and spans exactly the
                    // measured text width.
                    graphics.moveTo(startX, startY + scaledSize(3L));
                    graphics.lineTo(startX + textWidth, startY + scaledSize(3L));
                    graphics.setLineWidth(2.0);
                    graphics.stroke();
                }
                ret = textWidth;
            }
        }
        return ret;
    }

    private void drawSlices(SliceView sliceView, GraphicsContext graphics,
                            IntRectangle bounds) {
        var theme = getTheme();
        var outsideColor = theme.getSliceColors().colorFor(this);
        var activeColor = theme.getActiveColors().colorFor(this);
        var selectColor = theme.getSelectedColors().colorFor(this);
        var lineColor = theme.getLineColors().colorFor(this);
        // This faded line color is passed to drawSlice, which uses it only for the modulation
        // handles in P1 to P3 modes.
        lineColor = lineColor.withOpacity(.25f);

        List<Slice> slices = sliceView.getSlices();
        var sliceMode = getSliceMode();

        int firstActiveIndex = sliceView.getSelectionStart();
        int lastActiveIndex = sliceView.getSelectionEnd();
        // Number of slices in the selection range; with a selection of 2 to 5 it is 4. Each
        // slice's index is passed relative to firstActiveIndex, so slices before the range get
        // negative indices.
        int sharedIndexSize = lastActiveIndex - firstActiveIndex + 1;
        SliceAssignmentMode assignmentMode = sliceView.getAssignmentMode();
        int sharedIndex = sliceView.getFocusedIndex();
        // The last slice ends at the view's end time, capped at the component width.
        var visibleRandRight = Math.min(getWidth(), secondsToPixels(sliceView.getEndTime()));
        for (int i = 0; i < slices.size(); i++) {
            Slice slice = slices.get(i);
            long x = secondsToPixels(slice.getPosition());
            // A slice's drawn width runs to the next slice's start, so this assumes slices are
            // ordered by position.
            double sliceRight = (i + 1 < slices.size()) ? secondsToPixels(slices.get(i + 1).getPosition())
                    : visibleRandRight;
            double width = sliceRight - x;
            boolean isInRegion = true;
            PaintColor sliceColor = null;
            // A disabled slice is always black, whatever its selection state. Enabled slices
            // outside the selection range use the outside color and get isInRegion false, which
            // suppresses their label.
            if (slice.isDisabled()) {
                sliceColor = PaintColor.BLACK;
            } else {
                if (i >= firstActiveIndex && i <= lastActiveIndex) {
                    if (slice.isSelected()) {
                        sliceColor = selectColor;
                    } else {
                        sliceColor = activeColor;
                    }
                } else {
                    sliceColor = outsideColor;
                    isInRegion = false;
                }
                // Compared by identity with the marker last hit in createInteraction; that slice
                // is blended toward black by 0.75 to mark it.
                if (selectedSlice == slice) {
                    sliceColor = sliceColor.blend(PaintColor.BLACK, 0.75f);
                }
            }

            this.drawSlice(graphics, bounds, x, width, sliceColor,
                    i - firstActiveIndex, sharedIndexSize, assignmentMode, sharedIndex,
                    isInRegion, sliceMode, slice, lineColor);
        }
    }

    /**
     * The switch covers every SliceMode constant, as a switch expression without a default must.
     * SLICES yields 0, which getHandleOffsets turns into offsets of mid and 0.
     */
    private double getSliceParameter(Slice slice, SliceMode mode) {
        return switch (mode) {
            case SLICES -> 0.0;
            case P1 -> slice.getParam1();
            case P2 -> slice.getParam2();
            case P3 -> slice.getParam3();
        };
    }

    private void drawSlice(GraphicsContext graphics, IntRectangle graphicsRectangle, final long startX,
                           final double width, final PaintColor color, final int index, final int size,
                           SliceAssignmentMode assignmentMode, int sharedIndex, boolean isInRegion,
                           SliceMode mode, Slice slice, PaintColor pColor) {
        final long strokeWidth = graphics.scaled(1L);
        final long sHeight = getHeight();
        final var timeRect = getTimeRectangle(startX, true);
        // Everything for a slice is skipped when its marker box misses the repaint region, even if
        // part of the slice body lies inside it.
        if (graphicsRectangle.intersects(timeRect)) {
            // The modulation handle is drawn first so the marker line and flag paint over it.
            if (mode != SliceMode.SLICES) {
                var targetRect = new DoubleRectangle(startX, 0.0, width, sHeight);
                final HandleOffsets handleOffsets = getHandleOffsets(slice, mode);
                this.drawHandle(handleOffsets, targetRect, pColor, graphics, graphicsRectangle);
            }
            graphics.setColor(color);

            final long handleSize = graphics.scaled(6L);
            final long headerHeight = graphics.scaled(3L);
            // Draws a full-height line one scaled pixel wide, then a flag to its right. At scale 1
            // the flag's corners are x+1,0, x+7,0, x+7,3 and x+1,9.
            graphics.fillRect(startX, 0L, strokeWidth, sHeight);
            graphics.fill();
            graphics.moveTo(startX + strokeWidth, 0.0);
            graphics.lineTo(startX + strokeWidth + handleSize, 0.0);
            graphics.lineTo((double) (startX + strokeWidth + handleSize), (double) headerHeight);
            graphics.lineTo((double) (startX + strokeWidth), (double) (handleSize + headerHeight));
            graphics.closePath();
            graphics.fill();
            // The label area starts one handle width right of the line and loses two handle widths
            // of room; its baseline is three handle widths down, 18 pixels at scale 1.
            final double sWidth = width - (2 * handleSize);
            final long left = startX + handleSize;
            final long top = handleSize * 3;
            if (isInRegion) {
                drawSliceLabel(graphics, left, top, sWidth, color, index, size, assignmentMode, sharedIndex, slice);
            }
        }
    }

    /**
     * Maps a parameter to two heights based on half the component height. With height 100 (mid
     * 50), p = 0.4 gives 30 and 20, p = -0.4 gives 50 and 20, and p = 0 gives 50 and 0.
     */
    private HandleOffsets getHandleOffsets(Slice slice, SliceMode mode) {
        double parameter = getSliceParameter(slice, mode);
        final float mid = 0.5f * getHeight();
        double startOffset;
        double endOffset;
        if (parameter >= 0) {
            startOffset = (1.0 - parameter) * mid;
            endOffset = parameter * mid;
        } else {
            startOffset = mid;
            endOffset = -parameter * mid;
        }
        return new HandleOffsets(startOffset, endOffset);
    }


    /**
     * The filled rectangle is shifted by both offsets, and the line runs from the slice's left
     * edge at height offsetX to its right edge at height offsetY. The region test uses the
     * unshifted slice rectangle.
     */
    private void drawHandle(HandleOffsets handleOffsets, DoubleRectangle sliceRect, PaintColor color,
                            GraphicsContext gc, IntRectangle region) {
        final DoubleRectangle offsettedRect = sliceRect.copy();
        offsettedRect.shiftX(handleOffsets.offsetX);
        offsettedRect.shiftY(handleOffsets.offsetY);
        if (DoubleRectangle.intersects(region.getLeft(), region.getTop(), region.getWidth(), region.getHeight(),
                sliceRect.getX(), sliceRect.getY(), sliceRect.getWidth(), sliceRect.getHeight())) {
            gc.setColor(color);
            gc.fillRect(offsettedRect);
            gc.drawLine(sliceRect.getLeft(), handleOffsets.offsetX, sliceRect.getRight(), handleOffsets.offsetY);
            gc.fill();
        }

    }


    /**
     * The same marker box drives the repaint test in drawSlice and the hit tests in
     * findSliceAtPoint and createInteraction, so changing its anchor moves drawing and clicking
     * together.
     */
    protected DoubleRectangle getTimeRectangle(long pixelTime, boolean bool) {
        return markerBounds(pixelTime, Anchor.TOP_RIGHT, bool);
    }

    /**
     * pixelTime is the x and anchor the y of the point. The first slice in list order whose marker
     * box contains the point is returned.
     */
    protected Optional<Slice> findSliceAtPoint(double pixelTime, double anchor) {
        List<Slice> slices = getView().getSlices();
        DoublePoint doublePoint = new DoublePoint(pixelTime, anchor);
        for (Slice slice : slices) {
            DoubleRectangle doubleRectangle = getTimeRectangle(secondsToPixels(slice.getPosition()), true);
            if (doubleRectangle.contains(doublePoint)) {
                return Optional.of(slice);
            }
        }
        return Optional.empty();
    }

    /**
     * Matches the first slice whose pixel span holds x, half-open on the right; anchor is not
     * used. At 100 px per second, a slice from 1.0 to 2.0 s covers x 100 up to but not including
     * 200.
     */
    protected Optional<Slice> findSliceAtX(double pixelTime, double anchor) {
        List<Slice> slices = getView().getSlices();
        Iterator slicesIterator = slices.iterator();
        Slice sliceVar;
        double leftBound;
        double rightBound;
        do {
            if (!slicesIterator.hasNext()) {
                return Optional.empty();
            }
            sliceVar = (Slice) slicesIterator.next();
            leftBound = secondsToPixels(sliceVar.getPosition());
            rightBound = secondsToPixels(sliceVar.getEnd());
        } while (!(pixelTime >= leftBound) || !(pixelTime < rightBound));
        return Optional.of(sliceVar);
    }

    @Override
    protected void paintLayers(GraphicsContext pEvent, IntRectangle graphicsRect) {
        // The base layers paint first, so the beat grid lies on top of them.
        super.paintLayers(pEvent, graphicsRect);
        SlicingMode mode = getGridMode();
        if (mode == SlicingMode.BEAT_DIVISION) {
            this.paintBeatDivisionGrid(pEvent, graphicsRect);
        }
    }

    @Override
    protected void paintOverlay(GraphicsContext graphics, IntRectangle rectangle) {
        super.paintOverlay(graphics, rectangle);
        SliceMode sliceMode = getSliceMode();
        // In the modulation modes a centre line is drawn at the same half height that
        // getHandleOffsets measures from. With height 101 and a 1-pixel line, integer division
        // puts it at y 50.
        if (sliceMode != SliceMode.SLICES) {
            final PaintColor color = PaintColor.GRID;
            final long lineHeight = graphics.scaled(1L);
            graphics.fillRect(0.0, (getHeight() - lineHeight) / 2, getWidth(), lineHeight, color);
        }
    }

    @Override
    protected boolean isSpectralShown() {
        // The grid mode picks the base layer: PITCH shows the spectrum and ONSETS shows fragments.
        // BEAT_DIVISION shows neither and gets its grid from paintLayers.
        return getGridMode() == SlicingMode.PITCH;
    }

    @Override
    protected boolean isFragmentsShown() {
        return getGridMode() == SlicingMode.ONSETS;
    }

    @Override
    protected void paintWaveform(GraphicsContext graphics, IntRectangle graphicsRectangle) {
        var sliceView = getView();
        var endTime = sliceView.getFragmentEnd();
        var startTime = sliceView.getFragmentStart();
        // The fragment's duration, from start to end, goes through NoteNames.pitchRatio before
        // paintGrid uses it.
        paintGrid(graphics, graphicsRectangle, NoteNames.pitchRatio(endTime - startTime));
    }

    @Override
    protected void paintWarpMarkers(GraphicsContext graphics, IntRectangle region) {
        // The cast throws ClassCastException if the resource returns a series of another type.
        var peaks = (SpectralSeries) getView()
                .getResource()
                .getSpectralSeries();
        paintPeaks(peaks, graphics, region);
    }

    @Override
    protected void paintSpectrum(GraphicsContext graphics, IntRectangle graphicsRectangle) {
        // The cast throws ClassCastException if the resource's max tree is not a MaxSegmentTree.
        var tree = (MaxSegmentTree) getView()
                .getResource()
                .getMaxTree();
        paintMarkers(tree, graphics, graphicsRectangle);
    }

    @Override
    protected boolean isSlicesShown() {
        // The base class's slice drawing is turned off because this class draws slices itself in
        // paintContent.
        return false;
    }

    protected void paintBeatDivisionGrid(GraphicsContext graphics, IntRectangle region) {
        var sliceView = getView();
        final double tempo = sliceView.getTempo();
        final GridDivision division = sliceView.getGridDivision();
        // Only the triplet flag affects spacing: triplet divisions split a beat in three, and all
        // others split it in two.
        boolean triplet = GridDivision.EIGHT_TRIPLET == division ||
                GridDivision.QUARTER_TRIPLET == division ||
                GridDivision.SIXTEENTH_TRIPLET == division ||
                GridDivision.THIRTYSECOND_TRIPLET == division;
        // At 120 BPM a beat is 500 ms, so lines fall every 0.25 s, or about 0.1667 s for triplets.
        final double msPerBeatWithTripletFlag = 60 / tempo * 1000.0;
        final double msPerEighthWithTripletFlag = triplet ? msPerBeatWithTripletFlag / 3 : msPerBeatWithTripletFlag / 2;
        final double secondsPerEighth = msPerEighthWithTripletFlag * 0.001;
        final double regionLeft = Math.max(0L, region.getLeft());
        final double regionRight = Math.min(getWidth(), region.getRight());

        final PaintColor color = PaintColor.GRID;
        final long strokeWidth = graphics.scaled(1L);
        double startTime = sliceView.getStartTime();
        double endTime = sliceView.getEndTime();
        // Steps from the view's start time and stops once x passes the region's right edge or the
        // time passes the end. Steps left of the region are computed but not drawn.
        for (int i = 0; ; i++) {
            double position = secondsPerEighth * i + startTime;
            long x = secondsToPixels(position);
            if (x > regionRight || position > endTime) {
                break;
            }
            if (x >= regionLeft && x <= regionRight) {
                graphics.fillRect(x, 0.0, strokeWidth, getHeight(), color);
            }
        }
    }

    private SlicingMode getGridMode() {
        return getView().getSlicingMode();
    }

    private SliceMode getSliceMode() {
        AssertUtil.isTrue(getWarpParam() instanceof SliceModeParam);
        // Any warp parameter that is not a SliceModeParam falls back to SLICES, i.e. plain slice
        // editing.
        if (getWarpParam() != null && getWarpParam() instanceof SliceModeParam modeParam) {
            return modeParam.getMode();
        }
        return SliceMode.SLICES;
    }

    @Override
    protected DragOperation createInteraction(MenuCategory menuCategory, double anchor, double mouseXPos, MenuRole pRole, int pPointerIndex) {
        // anchor is used as the x coordinate and mouseXPos as the y, so isLowerHalf is tested on
        // mouseXPos.
        DoublePoint doublePoint = new DoublePoint(anchor, mouseXPos);
        SliceView sliceView = getView();
        var startX = secondsToPixels(sliceView.getStartTime());
        var endX = secondsToPixels(sliceView.getEndTime());
        boolean lowerHalf = isLowerHalf(mouseXPos);
        // The end handles are tested before slice markers, so a handle overlapping a marker wins.
        if (menuCategory.equals(MenuCategory.SELECTION) && pRole == MenuRole.DEFAULT) {
            DoubleRectangle startRect = markerBounds(startX, Anchor.BOTTOM_RIGHT, true);
            if (startRect.contains(doublePoint)) {
                return new MarkerDrag(this, sliceView.getStartHandle());
            }
            DoubleRectangle endRect = markerBounds(endX, Anchor.BOTTOM_LEFT, true);
            if (endRect.contains(doublePoint)) {
                return new MarkerDrag(this, sliceView.getEndHandle());
            }
            // Here pRole is DEFAULT, so this branch covers the upper half, or any press when
            // DEFAULT does not allow dragging. In modulation modes it always starts a modulation
            // drag.
            if (!lowerHalf || !pRole.allowsDrag()) {
                if (getSliceMode() != SliceMode.SLICES) {
                    refreshOverlay();
                    return new SliceModulationDrag(this, getSliceMode());
                }
                List<Slice> slices = sliceView.getSlices();
                for (int i = 0; i < slices.size(); i++) {
                    Slice slice = slices.get(i);
                    if (getTimeRectangle(secondsToPixels(slice.getPosition()), true).contains(doublePoint)) {
                        // Remembers the hit marker so drawSlices darkens it; the overlay is
                        // refreshed so the highlight appears at once.
                        selectedSlice = slice;
                        refreshOverlay();
                        return new MoveSliceDrag(this, slice);
                    }
                }
                // The overlay is repainted only when a previous selection is being cleared,
                // avoiding a redundant repaint.
                if (selectedSlice != null) {
                    refreshOverlay();
                }
                selectedSlice = null;
            }
        }
        // Lower-half default presses, and drag-capable roles in modulation modes, go to the edge
        // drag. If no edge drag exists for horizontal orientation, handling falls to the
        // superclass.
        if ((menuCategory == MenuCategory.SELECTION && lowerHalf && pRole == MenuRole.DEFAULT)
                || (pRole.allowsDrag() && getSliceMode() != SliceMode.SLICES)) {
            var edgeDrag = EdgeDrag.forOrientation(this, Orientation.HORIZONTAL);
            if (edgeDrag != null) {
                DoublePoint original = new DoublePoint(anchor, mouseXPos);
                // The pointer is converted into the edge drag's coordinate space before it creates
                // the drag.
                DoublePoint transformed = GeometryUtil.transform(this, original, edgeDrag);
                return edgeDrag.createDrag(Orientation.HORIZONTAL, menuCategory, transformed.getX(),
                        transformed.getY(), pRole);
            }
        }
        return super.createInteraction(menuCategory, anchor, mouseXPos, pRole, pPointerIndex);
    }

    @Override
    protected ConsumerWidget createContextAction(double mouseXPixels, double anchor, MenuRole role, MenuContext menuContext) {
        boolean sliceMode = getSliceMode() == SliceMode.SLICES;
        // && binds tighter than ||, so this is a lower-half default click in slice mode, or a
        // drag-capable role in a modulation mode.
        if (isLowerHalf(anchor) && role == MenuRole.DEFAULT && sliceMode ||
                role.allowsDrag() && !sliceMode) {
            // This call has side effects: it may set or clear selectedSlice and refresh the
            // overlay. A MarkerDrag result, or no EdgeDrag child, skips zoom-to-fit and falls
            // through to the superclass.
            final DragOperation clickResult = createInteraction(MenuCategory.SELECTION, mouseXPixels, anchor, role, 0);
            if (!(clickResult instanceof MarkerDrag)) {
                var actionDrag = (EdgeDrag) findChild(EdgeDrag.class);
                if (actionDrag != null) {
                    return new ConsumerWidget(Strings.localize("mouse.zoom_to_fit.desc"), input -> actionDrag.zoomToFit());
                }
            }
        } else if (role == MenuRole.DEFAULT) {
            if (sliceMode) {
                // A default click on a marker offers to remove that slice; anywhere else it offers
                // to create one at the clicked time.
                Optional<Slice> sliceMatch = this.findSliceAtPoint(mouseXPixels, anchor);
                return sliceMatch
                        .<ConsumerWidget>map(value -> new RemoveSliceAction(this, value))
                        .orElse(new CreateSliceAction(this, pixelsToSeconds(mouseXPixels)));
            }
            // In modulation modes only a selected slice under x offers a reset. Otherwise null is
            // returned without consulting the superclass.
            Optional<? extends ConsumerWidget> sliceMatch = this.findSliceAtX(mouseXPixels, anchor)
                    .filter(SliceFilters::isSelected)
                    .map(slice -> new ResetSliceModulationAction(this, slice, getSliceMode()));
            return sliceMatch.orElse(null);
        }
        return super.createContextAction(mouseXPixels, anchor, role, menuContext);
    }

    private boolean isLowerHalf(double anchor) {
        // Strictly below the middle counts as lower half. The integral height is halved with
        // integer division, so with height 101 the split is at 50.
        return anchor > (getHeight() / 2);
    }

    @Override
    protected TimeRange getOverlayBounds() {
        final SliceView sliceView = getView();
        return new TimeRange(sliceView.getStartTime(), sliceView.getEndTime());
    }

    @Override
    protected int[] getHighlightColors(GraphicsContext graphics, int left, int width) {
        var baseColor = graphics.resolveColor(getTheme().getHighlightColors().colorFor(this));
        final int[] rgba = new int[width];
        final int highlightUnmuted = baseColor.blend(PaintColor.WHITE, 0.25f).toInt();
        final int highlight = baseColor.blend(PaintColor.WHITE, 0.5f).toInt();
        final int outline = baseColor.blend(PaintColor.WHITE, 0.75f).toInt();
        final List<Slice> slices = getView().getSlices();
        final boolean[] highlighted = new boolean[width];
        // Disabled slices mark their columns over a half-open pixel span; the check is repeated
        // across the whole width for each disabled slice.
        for (Slice slice : slices) {
            if (slice.isDisabled()) {
                int sliceStart = (int) secondsToPixels(slice.getPosition());
                int sliceEnd = (int) secondsToPixels(slice.getEnd());
                for (int i = 0; i < width; i++) {
                    int pixel = left + i;
                    if (pixel >= sliceStart && pixel < sliceEnd) {
                        highlighted[i] = true;
                    }
                }
            }
        }

        final int activeLeft = (int) secondsToPixels(getView().getStartTime());
        final int activeRight = (int) secondsToPixels(getView().getEndTime());
        // The active range includes both ends. With left 100, width 4, active 101 to 102 and a
        // disabled slice from 102, the result is outline, highlight, highlightUnmuted, outline.
        for (int i = 0; i < width; i++) {
            final int pixel = left + i;
            if (pixel >= activeLeft && pixel <= activeRight) {
                rgba[i] = highlighted[i] ? highlightUnmuted : highlight;
            } else {
                rgba[i] = outline;
            }
        }
        return rgba;
    }

    @Override
    protected void bindListeners() {
        // The superclass binds first, and unbindListeners removes these before calling the
        // superclass, keeping the two in mirrored order.
        super.bindListeners();
        final SliceView sliceView = getView();
        assert AssertUtil.isTrue(sliceView != null);
        // One refresh listener serves every view event; the selection gets the separate change
        // listener.
        sliceView.listenSlices(this.refreshListener);
        sliceView.listenSelection(this.refreshListener);
        sliceView.listenGain(this.refreshListener);
        sliceView.listenTracks(this.refreshListener);
        sliceView.listenPlayback(this.refreshListener);
        sliceView.listenWindow(this.refreshListener);
        sliceView.listenMarkers(this.refreshListener);
        sliceView.listenBounds(this.refreshListener);
        sliceView.listenTime(this.refreshListener);
        sliceView.listenView(this.refreshListener);
        sliceView.getSelection().addChangeListener(this.changeListener);
        // Uses the same check as unbindListeners, so the property listener is removed only under
        // the same condition it was added.
        if (sampleResource instanceof SliceModeParam) {
            var modeParam = (SliceModeParam) this.sampleResource;
            modeParam.getProperty().addListener(refreshListener);
        }
    }

    @Override
    protected void unbindListeners() {
        assert AssertUtil.isSet(getView() != null);
        SliceView sliceView = getView();
        assert AssertUtil.isTrue(sliceView != null);
        sliceView.unlistenSlices(this.refreshListener);
        sliceView.unlistenSelection(this.refreshListener);
        sliceView.unlistenGain(this.refreshListener);
        sliceView.unlistenTracks(this.refreshListener);
        sliceView.unlistenPlayback(this.refreshListener);
        sliceView.unlistenWindow(this.refreshListener);
        sliceView.unlistenMarkers(this.refreshListener);
        sliceView.unlistenBounds(this.refreshListener);
        sliceView.unlistenTime(this.refreshListener);
        sliceView.unlistenView(this.refreshListener);
        getView().getSelection().removeChangeListener(this.changeListener);
        if (sampleResource instanceof SliceModeParam) {
            var modeParam = (SliceModeParam) this.sampleResource;
            modeParam.getProperty().removeListener(refreshListener);
        }
        // The superclass is unbound last, after this class's listeners are removed.
        super.unbindListeners();
    }

    /**
     * Hooks one slice's own events and its model's events to the refresh listener;
     * detachSliceListeners removes the same set and must receive the same slice.
     */
    private void attachSliceListeners(Slice slice) {
        slice.listenDisabled(this.refreshListener);
        slice.listenPosition(this.refreshListener);
        slice.listenEnd(this.refreshListener);
        SliceModel liceModel = slice.getModel();
        assert AssertUtil.isTrue(liceModel != null);
        liceModel.listenLabel(this.refreshListener);
        liceModel.listenFill(this.refreshListener);
        liceModel.listenLevel(this.refreshListener);
    }

    private void detachSliceListeners(Slice slice) {
        slice.unlistenDisabled(this.refreshListener);
        slice.unlistenPosition(this.refreshListener);
        slice.unlistenEnd(this.refreshListener);
        SliceModel liceModel = slice.getModel();
        assert AssertUtil.isTrue(liceModel != null);
        liceModel.unlistenLabel(this.refreshListener);
        liceModel.unlistenFill(this.refreshListener);
        liceModel.unlistenLevel(this.refreshListener);
    }

    /**
     * Created during construction, before initialize runs; it is added to and removed from the
     * view's selection by the bind methods.
     */
    private final ChangeListener changeListener = new SliceChangeListener(this);

    /**
     * Marker last hit in createInteraction, or null. drawSlices compares against it by identity.
     */
    Slice selectedSlice = null;

}
