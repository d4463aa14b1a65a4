/*
 * Marks a curve as a place where clipboard content can be inserted, and routes an insertion
 * visitor to it. Dispatch casts the visitor to CurveInsertionVisitor and calls visitCurve with
 * this point and the modifier set, which returns the action. Two points count as the same only
 * when they wrap the identical curve object. The curve also serves as the metadata target, and its
 * context serves as the track target.
 */
package com.drarovan.flt.document.core.iface.clipboard.curve;

import com.drarovan.flt.document.core.iface.clipboard.DocumentInsertionPoint;
import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.CurveMode;
import unnamed.InsertionAction;
import unnamed.InsertionPoint;
import unnamed.InsertionVisitor;
import unnamed.ModifierSet;

public class CurveInsertionPoint extends DocumentInsertionPoint
{
    private final Curve curve;

    public CurveInsertionPoint(final Curve curve)
    {
        super(null);

        this.curve = curve;
    }

    @Override
    public Class<? extends InsertionVisitor> visitorType()
    {
        return CurveInsertionVisitor.class;
    }

    public Curve getCurve()
    {
        return curve;
    }

    @Override
    protected boolean isSameAs(final InsertionPoint anotherPoint)
    {
        if (anotherPoint instanceof CurveInsertionPoint)
        {
            final CurveInsertionPoint point = (CurveInsertionPoint) anotherPoint;
            // Identity, not equals: two points on equal but distinct curves are different targets.
            return (point.curve == curve);
        }
        return false;
    }

    protected InsertionAction dispatchCurve(final CurveInsertionVisitor visitor, final ModifierSet modifiers)
    {
        return visitor.visitCurve(this, modifiers);
    }

    @Override
    public MetadataTarget getMetadataTarget()
    {
        return curve;
    }

    @Override
    public TrackContext getTarget()
    {
        return curve.getContext();
    }

    /**
     * Falls back to ENVELOPE when the point was built with a null curve, so callers always get a
     * mode.
     */
    public CurveMode getCurveMode()
    {
        return curve != null ? curve.getMode() : CurveMode.ENVELOPE;
    }

    /**
     * The cast succeeds only for visitors implementing CurveInsertionVisitor, the type that
     * visitorType names.
     */
    @Override
    protected InsertionAction dispatch(final InsertionVisitor visitor, final ModifierSet modifiers)
    {
        return dispatchCurve((CurveInsertionVisitor) visitor, modifiers);
    }
}
