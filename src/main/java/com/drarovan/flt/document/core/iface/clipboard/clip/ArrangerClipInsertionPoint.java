/*
 * Describes a paste or drop target on an arranger track over a time span, built from a track, an
 * optional lane and a clip mode, and routes itself to an ArrangerInsertionVisitor through dispatch
 * and acceptVisitor. The owner handed to the base class is the lane's owner, which is later read
 * back as a ClipTarget. When the lane is null or missing, modifyFlags adds the time-quantize
 * modifier. Matching another point compares the snap flags first, then the track, both times and
 * the mode.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.flt.document.core.iface.DocumentTrack;
import com.drarovan.flt.document.core.iface.clipboard.ClipboardProperties;
import com.drarovan.ramona.core.CoreObject;

import unnamed.ArrangerLane;
import unnamed.ClipMode;
import unnamed.ClipTarget;
import unnamed.FixedPoint20;
import unnamed.InsertionOwner;
import unnamed.InsertionPointBase;
import unnamed.InsertionVisitor;
import unnamed.ModifierSet;
import unnamed.QuantizeChecks;
import unnamed.TrackSource;
import unnamed.VisitResult;

public class ArrangerClipInsertionPoint
    extends ClipInsertionPoint
{
    /**
     * Compared by identity in matchesPoint, and must be non-null because the constructor calls
     * getContext on it.
     */
    private final TrackSource track;
    private final double time;
    private final double endTime;
    private final ClipMode mode;
    private final ArrangerLane lane;

    public ArrangerClipInsertionPoint(final TrackSource track, final double time, final ArrangerLane lane,
        final ClipMode mode)
    {
        // A single-time point has endTime equal to time, so it spans zero length.
        this(track, time, time, lane, mode);
    }

    public ArrangerClipInsertionPoint(final TrackSource track, final double time, final double endTime,
        final ArrangerLane lane,
        final ClipMode mode)
    {
        // A null lane gives a null owner, so getClipTarget then returns null rather than failing
        // the cast.
        super(track.getContext(), lane != null ? lane.getOwner() : null);
        // These checks run only when assertions are enabled; without them, unquantized times are
        // stored unchanged.
        assert QuantizeChecks.isValid(FixedPoint20.isQuantized(time));
        assert QuantizeChecks.isValid(FixedPoint20.isQuantized(endTime));
        this.track = track;
        this.time = time;
        this.endTime = endTime;
        this.mode = mode;
        this.lane = lane;
    }

    @Override
    public Class visitorType()
    {
        return ArrangerInsertionVisitor.class;
    }

    @Override
    public ModifierSet modifyFlags(final InsertionVisitor v)
    {
        ModifierSet set = super.modifyFlags(v);
        if (isLaneAbsent()) {
            set = set.with(ClipboardProperties.quantizeTimeKey);
        }
        return set;
    }

    public ArrangerLane getLane()
    {
        return lane;
    }

    public ClipTarget getClipTarget()
    {
        // Throws ClassCastException if the lane's owner is not a ClipTarget.
        return (ClipTarget)super.getOwner();
    }

    public TrackSource getTrack()
    {
        return track;
    }

    @Override
    public TrackContext getTarget()
    {
        return track.adapt(TrackContext.class);
    }

    @Override
    public TrackSource getSourceTrack() {
        return track;
    }

    public double getTime()
    {
        return time;
    }

    public double getEndTime()
    {
        return endTime;
    }

    public ClipMode getMode()
    {
        return mode;
    }

    public boolean isLaneAbsent()
    {
        return (lane == null) || lane.isMissing();
    }

    @Override
    protected boolean matchesPoint(final InsertionPointBase p)
    {
        if (!super.matchesPoint(p)) {
            return false;
        }
        final ArrangerClipInsertionPoint cast = (ArrangerClipInsertionPoint)p;
        // Times are compared exactly with ==, and the lane is not part of the match, so two points
        // that differ only in lane count as the same point.
        return (cast.track == track) && (cast.time == time) && (cast.endTime == endTime)
            && (cast.mode == mode);
    }

    protected VisitResult acceptVisitor(final ArrangerInsertionVisitor v, final ModifierSet modifiers)
    {
        return v.visitArranger(this, modifiers);
    }

    @Override
    protected void finishVisit(final VisitResult result)
    {
        // The base class finishes first, then the result itself.
        super.finishVisit(result);
        result.finish();
    }

    @Override
    protected String describe()
    {
        // Shows only the track name and the start time; endTime and mode are left out.
        return "track=" + track.adapt(DocumentTrack.class).getName() + ",time=" + time;
    }

    @Override
    public CoreObject getTargetObject()
    {
        return getTrack();
    }

    @Override
    public InsertionOwner getOwner()
    {
        // Goes through getClipTarget, which reads super.getOwner, so this override does not
        // recurse.
        return getClipTarget();
    }

    @Override
    protected VisitResult dispatch(final InsertionVisitor v, final ModifierSet modifiers)
    {
        // The cast throws ClassCastException for a visitor that does not implement
        // ArrangerInsertionVisitor.
        return acceptVisitor((ArrangerInsertionVisitor)v, modifiers);
    }
}
