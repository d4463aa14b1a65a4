/*
 * Describes an insertion target in a launcher slot at a scene index, with the launch clip as its
 * owner, and routes itself to a LauncherInsertionVisitor. The slot supplies the snap settings, the
 * track context and the source track. Two points match when their snap flags, slot and scene index
 * agree; the clip is not compared.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.ramona.core.CoreObject;

import unnamed.InsertionOwner;
import unnamed.InsertionPointBase;
import unnamed.InsertionVisitor;
import unnamed.LaunchClip;
import unnamed.LaunchState;
import unnamed.LauncherSlot;
import unnamed.ModifierSet;
import unnamed.SlotPosition;
import unnamed.TrackSource;
import unnamed.VisitResult;

public class LauncherClipInsertionPoint
    extends ClipInsertionPoint
{
    private final LauncherSlot slot;
    private final int sceneIndex;

    public LauncherClipInsertionPoint(final LauncherSlot slot, final int sceneIndex, final LaunchClip clip)
    {
        // The clip becomes the base-class owner, which getLaunchClip casts back.
        super(slot.getContext(), clip);
        this.slot = slot;
        this.sceneIndex = sceneIndex;
    }

    public LauncherClipInsertionPoint(final SlotPosition position, final LaunchClip clip)
    {
        // Unpacks the slot position into a slot and a scene index.
        this(position.getSlot(), position.getSceneIndex(), clip);
    }

    @Override
    public Class visitorType()
    {
        return LauncherInsertionVisitor.class;
    }

    public LaunchClip getLaunchClip()
    {
        return (LaunchClip)super.getOwner();
    }

    public int getSceneIndex()
    {
        return sceneIndex;
    }

    @Override
    public CoreObject getTargetObject()
    {
        return slot;
    }

    @Override
    public TrackContext getTarget()
    {
        return slot.adapt(TrackContext.class);
    }

    @Override
    protected boolean matchesPoint(final InsertionPointBase p)
    {
        if (!super.matchesPoint(p)) {
            return false;
        }
        final LauncherClipInsertionPoint cast = (LauncherClipInsertionPoint)p;
        return (slot == cast.slot) && (sceneIndex == cast.sceneIndex);
    }

    protected VisitResult acceptVisitor(final LauncherInsertionVisitor v, final ModifierSet modifiers)
    {
        return v.visitLauncher(this, modifiers);
    }

    public LaunchState getLaunchState()
    {
        // Walked on each call, so it gives the session's launch state at the time of the call
        // rather than one saved at construction.
        return getTarget().getSession().getLaunchQueue().getStates().getCurrentState();
    }

    @Override
    public TrackSource getSourceTrack() {
        return slot.getTrackSource();
    }

    @Override
    protected String describe()
    {
        return "slots=" + slot.describeSlots() + ", sceneIndex=" + sceneIndex;
    }

    @Override
    public InsertionOwner getOwner()
    {
        return getLaunchClip();
    }

    @Override
    protected VisitResult dispatch(final InsertionVisitor v, final ModifierSet modifiers)
    {
        // Throws ClassCastException if v is not a LauncherInsertionVisitor.
        return acceptVisitor((LauncherInsertionVisitor)v, modifiers);
    }
}
