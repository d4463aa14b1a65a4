package com.drarovan.ramona.core;

/**
 * The bounds of a model element as its views lay it out (a device chain in its panel, the end point of a chain): the
 * rectangle of the geometry package under the name the model uses.
 */
public class Bounds extends com.drarovan.base.geom.Bounds
{
   public Bounds(final long x, final long y, final long width, final long height)
   {
      super(x, y, width, height);
   }
}
