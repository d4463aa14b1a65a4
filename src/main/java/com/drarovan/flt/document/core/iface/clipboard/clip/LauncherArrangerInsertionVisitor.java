/*
 * Combines the launcher and arranger visitor callbacks into one type.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

public interface LauncherArrangerInsertionVisitor
    extends LauncherInsertionVisitor, ArrangerInsertionVisitor
{
}
