package unnamed;

import java.util.Objects;

/**
 * A font as a style names it: a family, a size in points (unscaled) and whether it is bold or italic. A window's
 * font cache turns it into a {@link com.drarovan.graphics.FontFace} for painting.
 */
public class FontStyle
{
   private final String family;
   private final double size;
   private final boolean bold;
   private final boolean italic;

   public FontStyle(final String family, final double size, final boolean bold, final boolean italic)
   {
      assert Checks.check(family != null && size > 0.0);
      this.family = family;
      this.size = size;
      this.bold = bold;
      this.italic = italic;
   }

   public static FontStyle of(final String family, final double size)
   {
      return new FontStyle(family, size, false, false);
   }

   public String getFamily()
   {
      return family;
   }

   /** The size in points, before the window's scale is applied. */
   public float getSize()
   {
      return (float) size;
   }

   public boolean isBold()
   {
      return bold;
   }

   public boolean isItalic()
   {
      return italic;
   }

   public FontStyle bold()
   {
      return new FontStyle(family, size, true, italic);
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof FontStyle f && f.family.equals(family) && f.size == size && f.bold == bold
         && f.italic == italic;
   }

   @Override
   public int hashCode()
   {
      return Objects.hash(family, size, bold, italic);
   }

   @Override
   public String toString()
   {
      return family + " " + size + (bold ? " bold" : "") + (italic ? " italic" : "");
   }
}
