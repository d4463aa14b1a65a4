/*
 * Node visitor whose visit ignores every node, so a traversal changes nothing.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.NodeVisitor;
import com.drarovan.ramona.core.VisitedNode;

class EmptyVisitor extends NodeVisitor {
    @Override
    protected void visit(VisitedNode node) {
        // Nothing to do
    }
}
