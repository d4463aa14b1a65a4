package unnamed;

import com.drarovan.graphics.Font;

/** Text helpers: blank tests, and fitting a text into a width by cutting one side off behind an ellipsis. */
public class TextUtil
{
   /**
    * The text as it fits into {@code available} pixels in the font: the whole text when it fits, else as many of its
    * characters as fit beside the ellipsis, cut at the given side; the empty string when not even the ellipsis fits.
    */
   public static String truncate(final String text, final TruncationSide side, final Font font, final double available,
                                 final String ellipsis)
   {
      assert Checks.check(side != null && font != null && ellipsis != null);

      if (text == null || text.isEmpty())
         return "";

      if (width(font, text) <= available)
         return text;

      if (width(font, ellipsis) > available)
         return "";

      // The longest kept part that fits beside the ellipsis (widths grow with the number of characters kept)
      int low = 0;
      int high = text.length() - 1;
      while (low < high)
      {
         final int mid = (low + high + 1) >>> 1;
         if (width(font, cut(text, side, mid, ellipsis)) <= available)
            low = mid;
         else
            high = mid - 1;
      }

      return cut(text, side, low, ellipsis);
   }

   private static String cut(final String text, final TruncationSide side, final int kept, final String ellipsis)
   {
      return switch (side)
      {
         case RIGHT -> text.substring(0, kept).stripTrailing() + ellipsis;
         case LEFT -> ellipsis + text.substring(text.length() - kept).stripLeading();
      };
   }

   private static double width(final Font font, final String text)
   {
      return font.getTextExtents(text).getAdvance();
   }
}
