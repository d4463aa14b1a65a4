/*
 * Holds four font settings, each starting at its DEFAULT constant, behind getters and setters that
 * all call checkAlive first. After dispose, every getter and setter throws IllegalStateException,
 * while dispose itself can be called again with no effect.
 */
package com.drarovan.graphics;

/** The font options of the renderer: antialiasing, sub-pixel order, hinting; released when disposed of. */
public class NativeFontOptions
{
   private AntialiasSetting antialias = AntialiasSetting.DEFAULT;
   private SubPixelSetting subPixel = SubPixelSetting.DEFAULT;
   private HintStyleSetting hintStyle = HintStyleSetting.DEFAULT;
   private HintMetricsSetting hintMetrics = HintMetricsSetting.DEFAULT;
   private boolean disposed;

   /**
    * This is the one guard shared by all eight accessors; disposed only ever goes from false to
    * true, so once it throws it always throws.
    */
   private void checkAlive()
   {
      if (disposed)
         throw new IllegalStateException("the font options were disposed of");
   }

   public AntialiasSetting getAntialias()
   {
      checkAlive();
      return antialias;
   }

   public void setAntialias(final AntialiasSetting antialias)
   {
      checkAlive();
      this.antialias = antialias;
   }

   public SubPixelSetting getSubPixel()
   {
      checkAlive();
      return subPixel;
   }

   public void setSubPixel(final SubPixelSetting subPixel)
   {
      checkAlive();
      this.subPixel = subPixel;
   }

   public HintStyleSetting getHintStyle()
   {
      checkAlive();
      return hintStyle;
   }

   public void setHintStyle(final HintStyleSetting hintStyle)
   {
      checkAlive();
      this.hintStyle = hintStyle;
   }

   public HintMetricsSetting getHintMetrics()
   {
      checkAlive();
      return hintMetrics;
   }

   public void setHintMetrics(final HintMetricsSetting hintMetrics)
   {
      checkAlive();
      this.hintMetrics = hintMetrics;
   }

   /**
    * Only the flag is set and nothing is checked, so a second call is harmless; the settings stay
    * in the fields but can no longer be read.
    */
   public void dispose()
   {
      disposed = true;
   }
}
