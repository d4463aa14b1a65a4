/*
 * A drop target implements this to receive a FileSystemInsertionPoint with its modifiers and
 * return the DropOutcome.
 */
package com.drarovan.flt.document.core.iface.clipboard;

import unnamed.DropOutcome;
import unnamed.DropTarget;
import unnamed.ModifierSet;

public interface FileSystemInsertionVisitor extends DropTarget {
    DropOutcome visit(FileSystemInsertionPoint insertionPoint, ModifierSet modifiers);
}
