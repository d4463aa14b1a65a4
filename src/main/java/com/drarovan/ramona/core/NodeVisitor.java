package com.drarovan.ramona.core;

/**
 * Walks a tree of nodes depth first, parents before their children.
 */
public abstract class NodeVisitor {

   /** Visits the node and all nodes below it. */
   public void visitTree(final VisitedNode root) {
      visit(root);
      for (final VisitedNode child : root.getChildNodes()) {
         visitTree(child);
      }
   }

   protected abstract void visit(VisitedNode node);
}
