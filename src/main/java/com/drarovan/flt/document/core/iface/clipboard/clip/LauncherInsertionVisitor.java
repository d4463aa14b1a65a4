/*
 * Visitor callback for handling a LauncherClipInsertionPoint with the active modifiers during
 * insertion.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

import unnamed.InsertionVisitor;
import unnamed.ModifierSet;
import unnamed.VisitResult;

public interface LauncherInsertionVisitor
    extends InsertionVisitor
{
    VisitResult visitLauncher(LauncherClipInsertionPoint point, ModifierSet modifiers);
}
