package unnamed;

/**
 * A button that names a panel of a view and shows or hides it ({@link PanelCore}); it is marked while the panel is
 * shown. Its text is drawn in the font its text style gives.
 */
public class ViewButton extends TextButton
{
   private PanelCore core;
   private final FontSettings textStyle = new FontSettings();
   private final Runnable shownListener = this::invalidate;

   protected ViewButton()
   {
      super("");
   }

   public static ViewButton create()
   {
      return new ViewButton();
   }

   /** Names the panel and shows or hides it from now on. */
   public void setPanelCore(final PanelCore core)
   {
      assert Assertions4.check(core != null);
      if (this.core != null)
         this.core.getShownState().removeListener(shownListener);
      this.core = core;
      setText(core.getTitle());
      setAction(core::toggleShown);
      core.getShownState().addListener(shownListener);
      invalidate();
   }

   /** Whether the panel the button names is shown. */
   public boolean isSelected()
   {
      return core != null && core.isShown();
   }

   public FontSettings getTextStyle()
   {
      return textStyle;
   }

   /** The font of the button's text: its family and whether it is bold; the button takes each change. */
   public final class FontSettings
   {
      private String fontName;
      private boolean bold;

      public void setFontName(final String fontName)
      {
         assert Assertions4.check(fontName != null);
         this.fontName = fontName;
         apply();
      }

      public void setBold(final boolean bold)
      {
         this.bold = bold;
         apply();
      }

      private void apply()
      {
         final FontStyle base = getFont() != null ? getFont() : getTheme().getFonts().getSmallFont();
         setFont(new FontStyle(fontName != null ? fontName : base.getFamily(), base.getSize(), bold, base.isItalic()));
      }
   }
}
