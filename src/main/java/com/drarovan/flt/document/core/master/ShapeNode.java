package com.drarovan.flt.document.core.master;

/**
 * A node of a shape tree; it stands for an element.
 */
public interface ShapeNode extends ShapeElement {

   ShapeElement getElement();

   @Override
   default ShapeNode asNode() {
      return this;
   }
}
