/*
 * Base for transforms over shape elements and shapes. transform(ShapeElement) sends ShapeTrack
 * values to transformTrack and casts anything else to ShapeNode for transformNode, which
 * transforms the node's element and returns its asNode, or null. The PathShape overload goes
 * through transform(Shape) and casts the result back.
 */
package com.drarovan.flt.document.core.master;

import unnamed.PathShape;
import unnamed.Shape;

public abstract class ShapeTransform {
   public static final ShapeTransform IDENTITY = new IdentityShapeTransform();

   public abstract boolean isIdentity();

   public abstract ShapeTrack transformTrack(ShapeTrack track);

   public ShapeNode transformNode(ShapeNode node) {
      ShapeElement transformed = this.transform(node.getElement());
      return transformed == null ? null : transformed.asNode();
   }

   public ShapeElement transform(ShapeElement element) {
      if (element instanceof ShapeTrack) {
         return this.transformTrack((ShapeTrack)element);
      } else {
         return this.transformNode((ShapeNode)element);
      }

   }

   public final PathShape transform(PathShape shape) {
      return (PathShape)this.transform((Shape)shape);
   }

   public abstract Shape transform(Shape shape);
}
