package com.drarovan.base.geom;

/** The corners and edge middles of a box, where a handle or label is anchored. */
public enum Anchor implements RelativePosition
{
   TOP_LEFT(0f, 0f),
   TOP(0.5f, 0f),
   TOP_RIGHT(1f, 0f),
   LEFT(0f, 0.5f),
   CENTER(0.5f, 0.5f),
   RIGHT(1f, 0.5f),
   BOTTOM_LEFT(0f, 1f),
   BOTTOM(0.5f, 1f),
   BOTTOM_RIGHT(1f, 1f);

   private final float x;
   private final float y;

   Anchor(final float x, final float y)
   {
      this.x = x;
      this.y = y;
   }

   @Override
   public float getX()
   {
      return x;
   }

   @Override
   public float getY()
   {
      return y;
   }
}
