/*
 * Visitor callback for handling a SceneInsertionPoint with the active modifiers.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

import unnamed.InsertionVisitor;
import unnamed.ModifierSet;
import unnamed.VisitResult;

public interface SceneInsertionVisitor
    extends InsertionVisitor
{
    VisitResult visitScene(SceneInsertionPoint point, ModifierSet modifiers);
}
