package com.drarovan.flt.widget.theme;

import unnamed.PaintColor;

/** The colours in which clips are painted, besides each clip's own colour. */
public class ClipTheme
{
   public static final ClipTheme DEFAULT = new ClipTheme(PaintColor.NEUTRAL, PaintColor.WHITE, PaintColor.BLACK, 0.85f);

   private final PaintColor mutedColor;
   private final PaintColor highlightColor;
   private final PaintColor shadeColor;
   private final float unselectedAlpha;

   public ClipTheme(final PaintColor mutedColor, final PaintColor highlightColor, final PaintColor shadeColor,
      final float unselectedAlpha)
   {
      this.mutedColor = mutedColor;
      this.highlightColor = highlightColor;
      this.shadeColor = shadeColor;
      this.unselectedAlpha = unselectedAlpha;
   }

   /** What muted clips are greyed towards. */
   public PaintColor getMutedColor()
   {
      return mutedColor;
   }

   /** What selected and hovered clips are lightened towards. */
   public PaintColor getHighlightColor()
   {
      return highlightColor;
   }

   /** What the parts of a clip that continue beyond what is shown are darkened towards. */
   public PaintColor getShadeColor()
   {
      return shadeColor;
   }

   /** The opacity of clips that are not selected. */
   public float getUnselectedAlpha()
   {
      return unselectedAlpha;
   }
}
