package com.drarovan.flt.widget.theme;

/**
 * The colours of a timeline lane in its states: normal, hovered, and within the selected range.
 */
public final class LaneTheme
{
   private final ColorSet defaultColors;
   private final ColorSet hoveredColors;
   private final ColorSet selectedColors;

   public LaneTheme(final ColorSet defaultColors, final ColorSet hoveredColors, final ColorSet selectedColors)
   {
      this.defaultColors = java.util.Objects.requireNonNull(defaultColors);
      this.hoveredColors = java.util.Objects.requireNonNull(hoveredColors);
      this.selectedColors = java.util.Objects.requireNonNull(selectedColors);
   }

   public ColorSet getDefaultColors()
   {
      return defaultColors;
   }

   public ColorSet getHoveredColors()
   {
      return hoveredColors;
   }

   public ColorSet getSelectedColors()
   {
      return selectedColors;
   }
}
