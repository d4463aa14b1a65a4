package com.drarovan.audio.prefs;

/** How automation curves are drawn (a preference): as lines only, or filled below the line. */
public enum CurveStyle
{
   LINE(0.0f),
   FILLED(0.35f);

   private final float fillOpacity;

   CurveStyle(final float fillOpacity)
   {
      this.fillOpacity = fillOpacity;
   }

   /** How opaque the area below a curve is filled (0: not filled). */
   public float getFillOpacity()
   {
      return fillOpacity;
   }
}
