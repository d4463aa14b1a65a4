package com.drarovan.base.geom;

/** {@link Scaling} under the name the code that sets a window's scale calls it by. */
public final class ScaleFactors extends Scaling
{
   private ScaleFactors()
   {
   }
}
