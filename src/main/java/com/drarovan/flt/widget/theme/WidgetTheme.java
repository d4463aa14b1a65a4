package com.drarovan.flt.widget.theme;

import java.util.Map;

import unnamed.FontStyle;
import unnamed.PaintColor;
import unnamed.TextColor;
import unnamed.Theme;

/**
 * The theme of the application's own panels (the package manager, ...): the theme's fonts and colours, with the
 * sizes of the panels' rows and the styles of their controls.
 */
public class WidgetTheme extends Theme
{
   /** The size of a row of a panel (pixels). */
   public static final class RowSize
   {
      private final int height;

      public RowSize(final int height)
      {
         if (height <= 0)
            throw new IllegalArgumentException("row height " + height);
         this.height = height;
      }

      public int getHeight()
      {
         return height;
      }
   }

   /** The fonts of the panels. */
   public record PanelFonts(FontStyle getTitleFont, FontStyle getTextFont) {}

   /** The text colours of the panels. */
   public record PanelColors(TextColor getPrimaryText, TextColor getSecondaryText) {}

   private static final WidgetTheme DEFAULT = new WidgetTheme(Fonts.createDefault(), Colors.createDefault(),
                                                              Map.of("Package Manager", new RowSize(64)));

   private final Map<String, RowSize> layout;
   private final PackageManagerStyles packageStyles;
   private final PanelFonts panelFonts;
   private final PanelColors panelColors;

   public WidgetTheme(final Fonts fonts, final Colors colors, final Map<String, RowSize> layout)
   {
      super(fonts, colors);
      this.layout = Map.copyOf(layout);
      this.packageStyles = PackageManagerStyles.of(this);
      this.panelFonts = new PanelFonts(fonts.getLargeFont(), fonts.getSmallFont());
      this.panelColors = new PanelColors(new TextColor("primary_text", colors.getText().getColor()),
                                         new TextColor("secondary_text", PaintColor.SECONDARY));
   }

   public static WidgetTheme getDefault()
   {
      return DEFAULT;
   }

   /** The sizes of the panels' rows, by panel name. */
   public Map<String, RowSize> getLayout()
   {
      return layout;
   }

   public PackageManagerStyles getPackageStyles()
   {
      return packageStyles;
   }

   public PanelFonts getPanelFonts()
   {
      return panelFonts;
   }

   public PanelColors getPanelColors()
   {
      return panelColors;
   }

   /** The fonts of the panels, under the name the menu panels use. */
   public PanelFonts getStyles()
   {
      return getPanelFonts();
   }

   /** The look of a panel's title: the title font, in the primary text colour. */
   public unnamed.LabelAppearance getAppearance()
   {
      final PanelFonts fonts = getPanelFonts();
      final PanelColors colors = getPanelColors();
      return new unnamed.LabelAppearance()
      {
         @Override
         public FontStyle getFont()
         {
            return fonts.getTitleFont();
         }

         @Override
         public TextColor getTextColor()
         {
            return colors.getPrimaryText();
         }
      };
   }
}
