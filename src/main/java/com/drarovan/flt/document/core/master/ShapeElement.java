package com.drarovan.flt.document.core.master;

/**
 * An element of a shape tree: a track of shapes or a node.
 */
public interface ShapeElement {

   /** The element as a node of the tree. */
   ShapeNode asNode();
}
