/*
 * Visitor callback that a paste operation implements to handle an ArrangerClipInsertionPoint with
 * the active modifiers.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

import unnamed.InsertionVisitor;
import unnamed.ModifierSet;
import unnamed.VisitResult;

public interface ArrangerInsertionVisitor
    extends InsertionVisitor
{
    VisitResult visitArranger(ArrangerClipInsertionPoint point, ModifierSet modifiers);
}
