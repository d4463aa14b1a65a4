/*
 * Draws and edits one automation lane in a timeline. It picks fill colors that turn darker when
 * the lane is bypassed, and it converts between curve levels and pixel positions. valueAt passes a
 * level through Interpolator and then TimeConverter.toPixelScaled, using the lane layout's height,
 * offset, scale and line width. timeValueAt runs the same two steps backwards. getLaneTrack,
 * getTrackWidget and getTrack all return the same LaneLayout, cast from the base class's track
 * widget.
 */
package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.audio.prefs.CurveStyle;
import com.drarovan.flt.widget.core.timeline.LaneHost;
import com.drarovan.flt.widget.core.timeline.LaneLayout;
import com.drarovan.flt.widget.core.timeline.TimeConverter;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TrackWidget;
import com.drarovan.graphics.GraphicsContext;

public class AutomationLaneItem extends AutomationItemBase {
    /**
     * Passed to Interpolator in both directions, so levels and pixel positions are interpolated
     * against this lane.
     */
    private final AutomationLane lane;
    /**
     * Chooses between the darkened brushes and the normal brushes in the two brush methods.
     */
    private boolean isBypassed;

    public AutomationLaneItem(GraphicsContext gc, TimelineTag tag, LaneLayout laneLayout, TimelineContext timelineContext,
                              LaneHost laneHost, PaintStyle paintStyle, IntRectangle rect, boolean bypassed, Options options,
                              AutomationLane lane) {
        // The base gets the negated bypass flag and the layout height cast to int, which truncates
        // it: a height of 47.9 becomes 47.
        super(gc, tag, laneLayout, timelineContext, laneHost, paintStyle, rect, !bypassed, false, options, 0L,
                (int) laneLayout.getHeight()
        );
        this.isBypassed = bypassed;
        this.lane = lane;
    }


    @Override
    protected boolean isEditableNow() {
        return true;
    }

    @Override
    public boolean canSelect(AutomationLane lockTarget, HitResult area, ClipWithContent manager) {
        // With no hit area, the item can be selected only when it is not read-only. With an area,
        // read-only does not matter. In both cases the manager must be visible.
        return (area == null ? !isReadOnly() : true) && manager.isVisible();
    }

    @Override
    protected int rowCount(boolean flag) {
        return 3;
    }

    @Override
    protected PaintColor brushWhenBypassed(boolean selected, boolean highlighted, boolean isPinned, PaintColor pColor,
                                           boolean updateMode) {
        PaintColor outCol;
        if (this.isBypassed) {
            // Mixes toward black by half the color's alpha: alpha 1.0 gives a 0.5 mix, alpha 0.4
            // gives a 0.2 mix.
            PaintColor mixed = pColor.mix(PaintColor.BLACK, 0.5f * pColor.getAlpha());
            outCol = mixed;
        } else {
            PaintColor styled = ClipStyles.brushFor(pColor, false, isPinned);
            outCol = styled;
        }
        return outCol;
    }

    @Override
    protected PaintColor brushForLane(boolean selected, boolean selectable, PaintColor paintColor, boolean updateMode) {
        PaintColor outCol;
        if (isBypassed) {
            PaintColor mixed = paintColor.mix(PaintColor.BLACK, 0.5f * paintColor.getAlpha());
            // Uses the same darkening as the bypassed clip brush, then sets alpha to 0.5. When not
            // bypassed, the lane color keeps its hue at alpha 0.33.
            outCol = mixed.withAlpha(0.5f);
        } else {
            outCol = paintColor.withAlpha(0.33f);
        }
        return outCol;
    }


    @Override
    public PaintColor currentBrush() {
        // Both casts throw ClassCastException if the current point or its curve is of another
        // type.
        PointValue valueWidget = (PointValue) this.getPoint();
        ValueCurve curveData = valueWidget.getValueCurve();
        ClipItem item = valueWidget.getClip();

        CurveParams curveParams = (CurveParams) curveData;
        // The curve style is read from the host's style setting, so the host must be a Detail.
        CurveStyle curveStyle = (CurveStyle) ((Detail) getContext().getHost()).getStyleSetting().getValue();


        PaintColor outBrush = ClipStyles
                .brushFor(item.getColor(), curveParams.getLevel(), curveData.getShape(), curveParams.getDepth(), curveStyle, curveData.isSelected());


        return outBrush;
    }

    @Override
    public double valueAt(double index, PointSource context) {
        PointValue valueWidget = (PointValue) context;
        ValueCurve curveData = valueWidget.getValueCurve();
        CurveParams curve = (CurveParams) curveData;
        // A null curve gives level 0.0, which is still pixel-scaled. The result is the pixel
        // position of level zero, not 0.
        double level = curve != null ? Interpolator.interpolate(index, curve, this.lane) : 0.0;
        LaneLayout layout = getLaneTrack();
        double pixelScaled = TimeConverter.toPixelScaled(level, layout.getHeight(), layout.getOffset(), layout.getScale(), this
                .getLineWidth());
        return pixelScaled;
    }

    @Override
    public double timeValueAt(double index, PointSource context, boolean isLoop) {
        PointValue valueWidget = (PointValue) context;
        LaneLayout track = this.getLaneTrack();
        double scaledIndex = TimeConverter
                .fromPixelScaled(index, track.getHeight(), track.getOffset(), track.getScale(), this
                        .getLineWidth());
        ValueCurve valueCurve = valueWidget.getValueCurve();
        CurveParams curve = (CurveParams) valueCurve;
        // Here the null check comes after the pixel conversion and returns 0.0 directly, with no
        // scaling.
        if (curve == null) {
            return 0.0;
        }
        return Interpolator.invert(scaledIndex, curve, this.lane);
    }

    protected double pointValue(PointValue valueWidget) {
        ValueCurve data = valueWidget.getValueCurve();
        // Adds 0.5 to the level before scaling, so a level of 0.25 is placed as 0.75. Values that
        // are not CurveParams use the base rule.
        if (data instanceof CurveParams) {
            CurveParams curve = (CurveParams) data;
            LaneLayout track = this.getLaneTrack();
            double pixScaled = TimeConverter.toPixelScaled(curve.getLevel() + 0.5, track.getHeight(), track
                    .getOffset(), track.getScale(), this.getLineWidth());
            return pixScaled;
        } else {
            return super.pointValue(valueWidget);
        }
    }


    /**
     * Fails with ClassCastException if the base track widget is not a LaneLayout.
     */
    public LaneLayout getLaneTrack() {
        return (LaneLayout) super.getTrackWidget();
    }

    @Override
    public TrackWidget getTrackWidget() {
        return this.getLaneTrack();
    }

    @Override
    protected double pointValueOf(PointSource context) {
        return this.pointValue((PointValue) context);
    }

    @Override
    public ScaleHandle getTrack() {
        return this.getLaneTrack();
    }
}
