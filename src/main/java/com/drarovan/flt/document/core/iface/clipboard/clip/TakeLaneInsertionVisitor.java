/*
 * Visitor callback for handling an AudioClipTakeLaneInsertionPoint with the active modifiers.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

import unnamed.InsertionVisitor;
import unnamed.ModifierSet;
import unnamed.VisitResult;

public interface TakeLaneInsertionVisitor extends InsertionVisitor
{
    VisitResult visitTakeLane(AudioClipTakeLaneInsertionPoint point, ModifierSet modifiers);
}
