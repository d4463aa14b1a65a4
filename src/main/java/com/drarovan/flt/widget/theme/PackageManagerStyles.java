/*
 * Builds the five styles of a package manager row from a Theme: three button styles and two
 * progress-bar styles, fixed once the object is made. The static of reads the theme's small font,
 * text colour, accent colour and highlight colour, passes the styles it makes into the
 * constructor, and each getter hands back exactly what was stored.
 */
package com.drarovan.flt.widget.theme;

import unnamed.ButtonStyle;
import unnamed.ColorStyle;
import unnamed.FontStyle;
import unnamed.PaintColor;
import unnamed.ProgressStyle;

/** The styles of the package manager's rows: the buttons (install, update, uninstall) and the progress bars. */
public final class PackageManagerStyles
{
   private final ButtonStyle primaryButton;
   private final ButtonStyle updateButton;
   private final ButtonStyle uninstallButton;
   private final ProgressStyle installing;
   private final ProgressStyle downloading;

   public PackageManagerStyles(final ButtonStyle primaryButton, final ButtonStyle updateButton,
                               final ButtonStyle uninstallButton, final ProgressStyle installing,
                               final ProgressStyle downloading)
   {
      // Each style is checked here, so a null throws NullPointerException at construction and no
      // getter can return null.
      this.primaryButton = java.util.Objects.requireNonNull(primaryButton);
      this.updateButton = java.util.Objects.requireNonNull(updateButton);
      this.uninstallButton = java.util.Objects.requireNonNull(uninstallButton);
      this.installing = java.util.Objects.requireNonNull(installing);
      this.downloading = java.util.Objects.requireNonNull(downloading);
   }

   /** The styles made from the theme's colours and fonts. */
   public static PackageManagerStyles of(final Theme theme)
   {
      // Nothing is cached, so each call makes new style objects from the font and colours the
      // theme holds at that moment.
      final FontStyle font = theme.getFonts().getSmallFont();
      final ColorStyle text = theme.getColors().getText();
      // The two progress styles differ only in their first colour: installing uses
      // PaintColor.SECONDARY and downloading uses the colour of the theme's accent. Both share
      // PaintColor.DARK and 4.
      return new PackageManagerStyles(new ButtonStyle(theme.getAccentColor(), new ColorStyle("button_text", PaintColor.BLACK), font),
                                      new ButtonStyle(theme.getHighlightColor(), text, font),
                                      new ButtonStyle(new ColorStyle("uninstall", PaintColor.FILL), text, font),
                                      new ProgressStyle(PaintColor.SECONDARY, PaintColor.DARK, 4),
                                      new ProgressStyle(theme.getAccentColor().getColor(), PaintColor.DARK, 4));
   }

   public ButtonStyle getPrimaryButtonStyle()
   {
      return primaryButton;
   }

   public ButtonStyle getUpdateButtonStyle()
   {
      return updateButton;
   }

   public ButtonStyle getUninstallButtonStyle()
   {
      return uninstallButton;
   }

   public ProgressStyle getInstallingStyle()
   {
      return installing;
   }

   public ProgressStyle getDownloadingStyle()
   {
      return downloading;
   }
}
