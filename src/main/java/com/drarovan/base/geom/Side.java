package com.drarovan.base.geom;

/** A side of a rectangle: where a control sits next to what it belongs to, or where a panel is docked. */
public enum Side {
   LEFT,
   RIGHT,
   TOP,
   BOTTOM;

   /** Whether the side is left or right (else top or bottom). */
   public boolean isHorizontal() {
      return this == LEFT || this == RIGHT;
   }
}
