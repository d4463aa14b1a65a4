package com.drarovan.base.geom;

/** A side of a rectangle: where a control sits next to what it belongs to, or where a panel is docked. */
public enum Side {
   /**
    * Edge lists these sides in another order, so their ordinals differ.
    */
   LEFT,
   RIGHT,
   TOP,
   BOTTOM;
}
