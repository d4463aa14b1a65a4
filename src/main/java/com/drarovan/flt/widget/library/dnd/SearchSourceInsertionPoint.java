/*
 * Base insertion point for search sources, limiting acceptable targets to SearchSourceVisitor
 * implementations.
 */
package com.drarovan.flt.widget.library.dnd;

import unnamed.InsertionPoint;

public abstract class SearchSourceInsertionPoint extends InsertionPoint {

    @Override
    public Class getTargetClass() {
        return SearchSourceVisitor.class;
    }
}
