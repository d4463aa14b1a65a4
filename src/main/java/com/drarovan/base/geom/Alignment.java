package com.drarovan.base.geom;

/**
 * Where something lies in the space it is given: at a side (left, right, top, bottom) or in the middle. A side names
 * one axis ({@link #isHorizontal()}); {@link #getFraction()} is the place along that axis, 0 at the start (left, top)
 * to 1 at the end (right, bottom).
 */
public enum Alignment {
   LEFT(0f, true),
   CENTER(0.5f, true),
   RIGHT(1f, true),
   TOP(0f, false),
   MIDDLE(0.5f, false),
   BOTTOM(1f, false);

   private final float fraction;
   private final boolean horizontal;

   Alignment(final float fraction, final boolean horizontal) {
      this.fraction = fraction;
      this.horizontal = horizontal;
   }

   /** The place along the axis: 0 at the start (left, top), 0.5 in the middle, 1 at the end (right, bottom). */
   public float getFraction() {
      return fraction;
   }

   /** Whether the alignment places along the width (else along the height). */
   public boolean isHorizontal() {
      return horizontal;
   }

   /** The offset that places an extent of the size in the space. */
   public long place(final long space, final long size) {
      return Math.round((space - size) * (double) fraction);
   }
}
