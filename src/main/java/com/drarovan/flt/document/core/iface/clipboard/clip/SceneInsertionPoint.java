/*
 * Describes an insertion target at a scene index of a document track, with an owner given by the
 * caller, and routes itself to a SceneInsertionVisitor. The track supplies both the target object
 * and the track context.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

import com.drarovan.flt.document.core.iface.clipboard.DocumentInsertionPoint;
import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.flt.document.core.iface.DocumentTrack;
import com.drarovan.ramona.core.CoreObject;

import unnamed.InsertionOwner;
import unnamed.InsertionPointBase;
import unnamed.InsertionVisitor;
import unnamed.ModifierSet;
import unnamed.VisitResult;

public class SceneInsertionPoint
    extends DocumentInsertionPoint
{
    private final DocumentTrack track;
    private final int sceneIndex;

    public SceneInsertionPoint(final DocumentTrack track, final int sceneIndex,
        final InsertionOwner owner)
    {
        super(owner);
        this.track = track;
        this.sceneIndex = sceneIndex;
    }

    @Override
    public Class visitorType()
    {
        return SceneInsertionVisitor.class;
    }

    public int getSceneIndex()
    {
        return sceneIndex;
    }

    public DocumentTrack getTrack()
    {
        return track;
    }

    @Override
    public CoreObject getTargetObject()
    {
        return track;
    }

    @Override
    public TrackContext getTarget()
    {
        return track.getContext();
    }

    @Override
    protected boolean matchesPoint(final InsertionPointBase p)
    {
        // The base matchesPoint is not called and the owner is not compared, so only track
        // identity and scene index decide a match.
        final SceneInsertionPoint cast = (SceneInsertionPoint)p;
        return (track == cast.track) && (sceneIndex == cast.sceneIndex);
    }

    protected VisitResult acceptVisitor(final SceneInsertionVisitor v, final ModifierSet modifiers)
    {
        return v.visitScene(this, modifiers);
    }

    @Override
    protected VisitResult dispatch(final InsertionVisitor v, final ModifierSet modifiers)
    {
        // Throws ClassCastException if v is not a SceneInsertionVisitor.
        return acceptVisitor((SceneInsertionVisitor)v, modifiers);
    }
}
