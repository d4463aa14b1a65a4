package com.drarovan.flt.widget.theme;

import unnamed.PaintColor;

/** The colours of the theme that clip painters use besides the clips' own colours. */
public class ThemeResources
{
   public static final ThemeResources DEFAULT = new ThemeResources(PaintColor.WHITE, PaintColor.BLACK,
      PaintColor.SELECTION);

   private final PaintColor textColor;
   private final PaintColor darkTextColor;
   private final PaintColor selectionColor;

   public ThemeResources(final PaintColor textColor, final PaintColor darkTextColor, final PaintColor selectionColor)
   {
      this.textColor = textColor;
      this.darkTextColor = darkTextColor;
      this.selectionColor = selectionColor;
   }

   /** The colour of text on the colour: dark text on light colours, light text on dark ones. */
   public PaintColor textColorOn(final PaintColor background)
   {
      final double luminance = 0.299 * background.getRed() + 0.587 * background.getGreen()
         + 0.114 * background.getBlue();
      return luminance > 0.6 ? darkTextColor : textColor;
   }

   public PaintColor getSelectionColor()
   {
      return selectionColor;
   }
}
