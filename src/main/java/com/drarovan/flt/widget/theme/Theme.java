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

   /** The styles of toggle buttons, by name ("Transport Display"). */
   public NamedStyles<unnamed.ToggleStyle> getToggleStyles()
   {
      if (toggleStyles == null)
         toggleStyles = new NamedStyles<>(new unnamed.ToggleStyle(getDefaultColor(), getAccentColor()))
            .with("Transport Display", new unnamed.ToggleStyle(getDefaultColor(), getHighlightColor()));
      return toggleStyles;
   }

   /** The styles of sliders. */
   public NamedStyles<unnamed.SliderStyle> getSliderStyles()
   {
      if (sliderStyles == null)
         sliderStyles = new NamedStyles<>(unnamed.SliderStyle.DEFAULT)
            .with("Compact", unnamed.SliderStyle.COMPACT).with("Knob", unnamed.SliderStyle.KNOB);
      return sliderStyles;
   }

   /** The styles of buttons, by name ("Icon button"). */
   public NamedStyles<unnamed.ButtonStyle> getButtonStyles()
   {
      if (buttonStyles == null)
         buttonStyles = new NamedStyles<>(new unnamed.ButtonStyle(getHighlightColor(), getAccentColor(), fonts.getSmallFont()))
            .with("Icon button", new unnamed.ButtonStyle(getDefaultColor(), getDefaultColor(), fonts.getSmallFont()));
      return buttonStyles;
   }

   /** The styles of text, by name ("Subtle Light Text"). */
   public NamedStyles<unnamed.TextStyle> getTextStyles()
   {
      if (textStyles == null)
         textStyles = new NamedStyles<>(new unnamed.TextStyle(fonts.getSmallFont(), colors.getText()))
            .with("Subtle Light Text", new unnamed.TextStyle(fonts.getSmallFont(),
               new ColorStyle("subtle_light_text", colors.getText().getColor().withAlpha(0.6))));
      return textStyles;
   }

   private NamedStyles<unnamed.ToggleStyle> toggleStyles;
   private NamedStyles<unnamed.SliderStyle> sliderStyles;
   private NamedStyles<unnamed.ButtonStyle> buttonStyles;
   private NamedStyles<unnamed.TextStyle> textStyles;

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

   private final unnamed.Fill backgroundFill = new unnamed.Fill("background", PaintColor.BACKGROUND);

   /** What the background of boxes (lanes, panels) is filled with. */
   public unnamed.Fill getBackgroundFill()
   {
      return backgroundFill;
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

   /** The colour of what is hovered or emphasised, for enabled and disabled widgets. */
   public unnamed.StateColors getHighlightColors()
   {
      return new unnamed.StateColors(colors.getHighlight().getColor());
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
