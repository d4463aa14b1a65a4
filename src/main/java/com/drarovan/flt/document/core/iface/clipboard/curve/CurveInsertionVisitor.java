/*
 * Visitor contract for inserting into curves, with the two modifiers a caller can set and a helper
 * that turns a modifier set into the kind of curve to create.
 */
package com.drarovan.flt.document.core.iface.clipboard.curve;

import unnamed.CurveMode;
import unnamed.CurveSpec;
import unnamed.InsertionAction;
import unnamed.InsertionVisitor;
import unnamed.Modifier;
import unnamed.ModifierSet;

public interface CurveInsertionVisitor extends InsertionVisitor
{
    Modifier insertCurveAction = new Modifier("insert_curve");
    Modifier insertEnvelopeAction = new Modifier("insert_envelope");

    InsertionAction visitCurve(CurveInsertionPoint point, ModifierSet modifiers);

    /**
     * Only insertCurveAction is tested. If it is present, the spec is CYCLE and named after it; if
     * it is absent, the spec is ENVELOPE, even when insertEnvelopeAction is present.
     */
    static CurveSpec resolveInsertion(final ModifierSet modifiers)
    {
        if (modifiers.contains(insertCurveAction))
        {
            return new CurveSpec(insertCurveAction.getName(), CurveMode.CYCLE);
        }
        return new CurveSpec(ModifierSet.NONE, CurveMode.ENVELOPE);
    }

}
