package com.drarovan.base.geom;

/**
 * A side of a rectangle (where a shadow falls, which side a panel collapses towards).
 */
public enum Edge
{
   /**
    * Side lists the same four sides in another order, so their ordinals differ.
    */
   TOP,
   BOTTOM,
   LEFT,
   RIGHT
}
