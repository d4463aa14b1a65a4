/*
 * Describes an insertion target inside a take lane of a clip, identified by the clip, a lane index
 * and a start and end time, and routes itself to a TakeLaneInsertionVisitor. It has no owner and
 * passes null to the base class. A drop is refused when the point is limited and the lane index
 * lies past the clip's lane count. A true stretch setting adds the time-quantize modifier to the
 * flags.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

import com.drarovan.flt.document.core.iface.clipboard.ClipboardProperties;
import com.drarovan.flt.document.core.iface.clipboard.DocumentInsertionPoint;
import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.ramona.core.CoreObject;

import unnamed.ClipMode;
import unnamed.InsertionPointBase;
import unnamed.InsertionVisitor;
import unnamed.LoopRange;
import unnamed.ModifierSet;
import unnamed.StretchSetting;
import unnamed.VisitResult;

public class AudioClipTakeLaneInsertionPoint
    extends DocumentInsertionPoint
{
    private final LoopRange clip;
    private final int laneIndex;
    private final ClipMode mode;
    private final double startTime;
    private final boolean limited;
    private final boolean muted;
    private final StretchSetting stretchSetting;
    private final double endTime;

    public AudioClipTakeLaneInsertionPoint(final LoopRange clip, final int laneIndex, final boolean limited,
        final boolean muted, final double startTime, final double endTime, final ClipMode mode,
        final StretchSetting stretchSetting)
    {
        // Take-lane points have no insertion owner.
        super(null);
        this.clip = clip;
        this.laneIndex = laneIndex;
        this.limited = limited;
        this.muted = muted;
        this.startTime = startTime;
        this.endTime = endTime;
        this.mode = mode;
        this.stretchSetting = stretchSetting;
    }

    public LoopRange getClip()
    {
        return clip;
    }

    @Override
    public Class visitorType()
    {
        return TakeLaneInsertionVisitor.class;
    }

    @Override
    public boolean isDropAllowed()
    {
        // When the point is not limited, getLaneCount is never called. Example: with 3 lanes,
        // index 3 is refused when limited, but when not limited it passes on to the base check.
        return ((!limited) || (laneIndex < clip.getLaneCount())) && super.isDropAllowed();
    }

    @Override
    public boolean isLimited()
    {
        return limited;
    }

    public int getLaneIndex()
    {
        return laneIndex;
    }

    public double getStartTime()
    {
        return startTime;
    }

    public ClipMode getMode()
    {
        return mode;
    }

    @Override
    public TrackContext getTarget()
    {
        return clip.adapt(TrackContext.class);
    }

    @Override
    protected boolean matchesPoint(final InsertionPointBase p)
    {
        // Does not call the base matchesPoint, and the stretch setting is not compared; the clip,
        // lane, both times, mode and both flags must all be equal.
        final AudioClipTakeLaneInsertionPoint cast = (AudioClipTakeLaneInsertionPoint)p;
        return (cast.clip == clip) && (cast.laneIndex == laneIndex) && (cast.startTime == startTime)
            && (cast.endTime == endTime) && (cast.mode == mode) && (cast.limited == limited)
            && (cast.muted == muted);
    }

    protected VisitResult acceptVisitor(final TakeLaneInsertionVisitor v, final ModifierSet modifiers)
    {
        return v.visitTakeLane(this, modifiers);
    }

    @Override
    public ModifierSet modifyFlags(final InsertionVisitor v)
    {
        ModifierSet set = super.modifyFlags(v);
        // stretchSetting must be non-null here, since it is dereferenced without a check.
        if (stretchSetting.getBoolValue()) {
            set = set.with(ClipboardProperties.quantizeTimeKey);
        }
        return set;
    }

    @Override
    public CoreObject getTargetObject()
    {
        return clip;
    }

    @Override
    protected VisitResult dispatch(final InsertionVisitor v, final ModifierSet modifiers)
    {
        // Throws ClassCastException if v is not a TakeLaneInsertionVisitor.
        return acceptVisitor((TakeLaneInsertionVisitor)v, modifiers);
    }
}
