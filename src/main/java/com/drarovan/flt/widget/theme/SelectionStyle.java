package com.drarovan.flt.widget.theme;

/**
 * How a selection is painted in one of its states: the opacity of its fill, the width (layout pixels) and opacity of
 * its frame, and whether the frame is dashed.
 */
public record SelectionStyle(float fillAlpha, double frameWidth, float frameAlpha, boolean dashed)
{
   public SelectionStyle
   {
      if (fillAlpha < 0 || fillAlpha > 1 || frameAlpha < 0 || frameAlpha > 1 || frameWidth < 0)
         throw new IllegalArgumentException("selection style out of range");
   }
}
