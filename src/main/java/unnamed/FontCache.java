package unnamed;

import com.drarovan.graphics.FontFace;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns the fonts that styles name ({@link FontStyle}) into typefaces to paint with, making each typeface once: the
 * face of a style is its family, in the bold and italic cut the style asks for. The size of a style is not part of
 * the face; painters set it on the graphics context ({@code setFontSize}).
 */
public final class FontCache
{
   private static final FontCache SHARED = new FontCache();

   private final Map<String, FontFace> faces = new ConcurrentHashMap<>();

   /** The cache that the windows of the program share. */
   public static FontCache getShared()
   {
      return SHARED;
   }

   /** The typeface of the style, for painting in the window. */
   public FontFace getFont(final FontStyle style, final ChildWindow window)
   {
      assert Checks.check(style != null);
      return faces.computeIfAbsent(faceName(style), NamedFontFace::new);
   }

   /** The typeface of the style at the style's size, to paint and measure text in, in the window. */
   public com.drarovan.graphics.TextFont fontFor(final FontStyle style, final ChildWindow window)
   {
      assert Checks.check(style != null);
      return new SizedFont(getFont(style, window).getName(), style);
   }

   /** The font that markers are labelled in, in the window: its theme's point label font. */
   public com.drarovan.graphics.TextFont markerFont(final ChildWindow window)
   {
      return fontFor(window.getTheme().getFonts().getPointLabelFont(), window);
   }

   /** How many typefaces were made so far. */
   public int size()
   {
      return faces.size();
   }

   private static String faceName(final FontStyle style)
   {
      final StringBuilder name = new StringBuilder(style.getFamily());
      if (style.isBold())
         name.append(" Bold");
      if (style.isItalic())
         name.append(" Italic");
      return name.toString();
   }

   /** A typeface at the size of its style; text is measured as the renderer lays it out (with the Java fonts). */
   private record SizedFont(String name, FontStyle style) implements com.drarovan.graphics.TextFont
   {
      private static final java.awt.font.FontRenderContext FRC = new java.awt.font.FontRenderContext(null, true, true);

      @Override
      public String getName()
      {
         return name;
      }

      private java.awt.Font awtFont()
      {
         final int cut = (style.isBold() ? java.awt.Font.BOLD : 0) | (style.isItalic() ? java.awt.Font.ITALIC : 0);
         return new java.awt.Font(style.getFamily(), cut, 1).deriveFont(style.getSize());
      }

      @Override
      public com.drarovan.graphics.FontExtents getFontExtents()
      {
         final java.awt.font.LineMetrics metrics = awtFont().getLineMetrics("Xg", FRC);
         return new com.drarovan.graphics.FontExtents(metrics.getAscent(), metrics.getDescent(), metrics.getHeight());
      }

      @Override
      public com.drarovan.graphics.TextExtents getTextExtents(final String text)
      {
         final java.awt.Font font = awtFont();
         final java.awt.geom.Rectangle2D advance = font.getStringBounds(text, FRC);
         final java.awt.geom.Rectangle2D ink = font.createGlyphVector(FRC, text).getVisualBounds();
         return new com.drarovan.graphics.TextExtents(ink.getX(), ink.getY(), ink.getWidth(), ink.getHeight(),
            advance.getWidth());
      }
   }

   /** A typeface known by its name (family and cut), as the renderer looks it up. */
   private record NamedFontFace(String name) implements FontFace
   {
      @Override
      public String getName()
      {
         return name;
      }
   }
}
