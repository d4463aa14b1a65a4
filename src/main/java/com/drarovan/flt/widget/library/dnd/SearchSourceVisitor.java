/*
 * Drop target that can turn a palette insertion point for search sources into a drop action.
 * SearchSourcePaletteInsertionPoint dispatches to it.
 */
package com.drarovan.flt.widget.library.dnd;

import unnamed.DropAction;
import unnamed.ModifierSet;
import unnamed.DropTarget;

public interface SearchSourceVisitor extends DropTarget {
    DropAction visitPaletteInsertion(final SearchSourcePaletteInsertionPoint point, final ModifierSet modifiers);
}
