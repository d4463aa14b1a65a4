/*
 * Marks a drum pad as a drop target. Dispatch casts the visitor to DrumPadInsertionHandler and
 * calls its visitDrumPad; since DeviceInsertionVisitor extends that interface, device visitors
 * pass the cast too. The pad serves as the metadata target, and its TrackContext extension as the
 * track.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.flt.document.core.iface.clipboard.DocumentInsertionPoint;
import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.Checks;
import unnamed.DrumPad;
import unnamed.InsertionAction;
import unnamed.InsertionOwner;
import unnamed.InsertionPoint;
import unnamed.InsertionVisitor;
import unnamed.ModifierSet;

public class DrumPadInsertionPoint extends DocumentInsertionPoint
{
    private final DrumPad drumPad;

    /**
     * The pad must be non-null, but this is checked only when assertions are enabled.
     */
    public DrumPadInsertionPoint(final DrumPad drumPad, final InsertionOwner owner)
    {
        super(owner);
        assert Checks.check(drumPad != null);
        this.drumPad = drumPad;
    }

    @Override
    public Class<? extends InsertionVisitor> visitorType()
    {
        return DrumPadInsertionHandler.class;
    }

    @Override
    public MetadataTarget getMetadataTarget()
    {
        return drumPad;
    }

    @Override
    public TrackContext getTarget()
    {
        return (TrackContext) drumPad.getExtension(TrackContext.class);
    }

    protected InsertionAction visitDrumPad(final DrumPadInsertionHandler visitor, final ModifierSet modifiers)
    {
        return visitor.visitDrumPad(this, modifiers);
    }

    /**
     * The same pad object means the same point. The cast throws ClassCastException for a point of
     * another type.
     */
    @Override
    protected boolean isSameAs(final InsertionPoint anotherPoint)
    {
        final DrumPadInsertionPoint point = (DrumPadInsertionPoint) anotherPoint;
        return (drumPad == point.drumPad);
    }

    public DrumPad getDrumPad()
    {
        return drumPad;
    }

    @Override
    protected InsertionAction dispatch(final InsertionVisitor visitor, final ModifierSet modifiers)
    {
        return visitDrumPad((DrumPadInsertionHandler) visitor, modifiers);
    }

}
