package com.drarovan.flt.widget.theme;

import unnamed.ColorStyle;
import unnamed.FontStyle;
import unnamed.PaintColor;

/**
 * The look of the user interface: the fonts and the colours that widgets and lanes paint with, by their role.
 */
public class Theme
{
   private final Fonts fonts;
   private final Colors colors;

   public Theme(final Fonts fonts, final Colors colors)
   {
      this.fonts = java.util.Objects.requireNonNull(fonts);
      this.colors = java.util.Objects.requireNonNull(colors);
   }

   /** The dark theme the program starts with. */
   public static Theme createDefault()
   {
      return new Theme(Fonts.createDefault(), Colors.createDefault());
   }

   public Fonts getFonts()
   {
      return fonts;
   }

   public Colors getColors()
   {
      return colors;
   }

   /** The colour of the marks drawn over content, such as scroll bars: the text colour. */
   public PaintColor getFontSize()
   {
      return colors.getText().getColor();
   }

   /** The colour that things are drawn in when nothing gives them another: the text colour. */
   public ColorStyle getDefaultColor()
   {
      return colors.getText();
   }

   /** The colour that marks what is active or chosen. */
   public ColorStyle getAccentColor()
   {
      return colors.getAccent();
   }

   /** The colour of what is hovered or emphasised. */
   public ColorStyle getHighlightColor()
   {
      return colors.getHighlight();
   }

   /** The text styles of the timeline lanes, from the theme's fonts. */
   public unnamed.LaneStyles getLaneStyles()
   {
      return new unnamed.LaneStyles(fonts.getSmallFont(), fonts.getLargeFont());
   }

   /** The text styles of the timeline lanes (another name of {@link #getLaneStyles()}). */
   public unnamed.LaneStyles textStyles()
   {
      return getLaneStyles();
   }

   /** The colour of what is hovered or emphasised (another name of {@link #getHighlightColor()}). */
   public ColorStyle getHighlightColors()
   {
      return getHighlightColor();
   }

   /** The fonts of a theme, by role. */
   public static class Fonts
   {
      private final FontStyle small;
      private final FontStyle large;
      private final FontStyle pointLabel;

      public Fonts(final FontStyle small, final FontStyle large, final FontStyle pointLabel)
      {
         this.small = small;
         this.large = large;
         this.pointLabel = pointLabel;
      }

      public static Fonts createDefault()
      {
         return new Fonts(FontStyle.of("Sans", 9.0), FontStyle.of("Sans", 11.0), FontStyle.of("Sans", 8.0));
      }

      public FontStyle getSmall()
      {
         return small;
      }

      public FontStyle getSmallFont()
      {
         return small;
      }

      public FontStyle getLargeFont()
      {
         return large;
      }

      /** The font of the value labels beside automation points. */
      public FontStyle getPointLabelFont()
      {
         return pointLabel;
      }
   }

   /** The colours of a theme, by role. */
   public static class Colors
   {
      private final ColorStyle text;
      private final ColorStyle accent;
      private final ColorStyle highlight;

      public Colors(final ColorStyle text, final ColorStyle accent, final ColorStyle highlight)
      {
         this.text = text;
         this.accent = accent;
         this.highlight = highlight;
      }

      public static Colors createDefault()
      {
         return new Colors(new ColorStyle("text", PaintColor.FOREGROUND), new ColorStyle("accent", PaintColor.ACCENT),
            new ColorStyle("highlight", PaintColor.WHITE));
      }

      public ColorStyle getText()
      {
         return text;
      }

      public ColorStyle getAccent()
      {
         return accent;
      }

      public ColorStyle getHighlight()
      {
         return highlight;
      }
   }
}
