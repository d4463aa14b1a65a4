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
