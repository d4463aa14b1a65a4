package com.drarovan.flt.document.core.iface.clipboard.modulator;

import unnamed.ClipboardInsertion;
import unnamed.InsertionVisitor;
import unnamed.ModifierSet;

/** Content that can be inserted into a device's modulator grid (copied or dragged modulators). */
public interface ModulatorGridVisitor extends InsertionVisitor
{
   /** The insertion of this content at the grid point, or null when it can't go there. */
   ClipboardInsertion createInsertion(ModulatorGridInsertionPoint point, ModifierSet restrictions);
}
