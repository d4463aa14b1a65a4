package com.drarovan.flt.widget.theme;

import unnamed.PaintColor;
import unnamed.PanelColor;

/** Holds the theme the user interface paints with now (the default theme until another is set). */
public final class ThemeProvider
{
   private static final ThemeProvider INSTANCE = new ThemeProvider();

   private volatile Theme theme = Theme.createDefault();
   private volatile PanelColors colors = new PanelColors(new PanelColor(PaintColor.BACKGROUND),
                                                         new PanelColor(PaintColor.DARK));

   private ThemeProvider()
   {
   }

   public static ThemeProvider getInstance()
   {
      return INSTANCE;
   }

   public Theme getTheme()
   {
      return theme;
   }

   /** The colours of panels. */
   public PanelColors getColors()
   {
      return colors;
   }

   /** The fill colours of dialogs and of the panes of a window. */
   public record PanelColors(PanelColor dialog, PanelColor pane)
   {
      public PanelColor getDialogColor()
      {
         return dialog;
      }

      public PanelColor getPaneColor()
      {
         return pane;
      }
   }
}
