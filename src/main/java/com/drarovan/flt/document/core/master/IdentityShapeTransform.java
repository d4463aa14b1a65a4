package com.drarovan.flt.document.core.master;

import unnamed.Shape;

/**
 * The transform that leaves every shape and track as it is.
 */
final class IdentityShapeTransform extends ShapeTransform {

   @Override
   public boolean isIdentity() {
      return true;
   }

   @Override
   public ShapeTrack transformTrack(final ShapeTrack track) {
      return track;
   }

   @Override
   public Shape transform(final Shape shape) {
      return shape;
   }
}
