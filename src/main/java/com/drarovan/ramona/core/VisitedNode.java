package com.drarovan.ramona.core;

import java.util.List;

/**
 * A node of a tree that a {@link NodeVisitor} walks.
 */
public interface VisitedNode {

   List<? extends VisitedNode> getChildNodes();
}
