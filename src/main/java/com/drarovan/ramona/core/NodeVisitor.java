package com.drarovan.ramona.core;

/**
 * Walks a tree of nodes depth first, parents before their children.
 */
public abstract class NodeVisitor {

   protected abstract void visit(VisitedNode node);
}
