package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;

/** Helpers for strings: parsing numbers, splitting, joining, formatting sizes. */
public final class StringUtils
{
   private StringUtils()
   {
   }

   /**
    * Parses a decimal number written with a dot (never locale-dependent); NaN for "nan".
    *
    * @throws NumberParseException if the text is not a number
    */
   public static double parseDouble(final String text) throws NumberParseException
   {
      final String t = text.trim();
      if (t.equalsIgnoreCase("nan"))
         return Double.NaN;
      if (t.equalsIgnoreCase("inf") || t.equalsIgnoreCase("+inf"))
         return Double.POSITIVE_INFINITY;
      if (t.equalsIgnoreCase("-inf"))
         return Double.NEGATIVE_INFINITY;
      try
      {
         return Double.parseDouble(t);
      }
      catch(final NumberFormatException e)
      {
         throw new NumberParseException(text);
      }
   }

   /** Splits at the separator; with skipEmpty, the empty pieces are left out. */
   public static String[] split(final String text, final String separator, final boolean skipEmpty)
   {
      final List<String> parts = new ArrayList<>();
      if (text != null)
      {
         int start = 0;
         while (true)
         {
            final int end = text.indexOf(separator, start);
            final String part = end < 0 ? text.substring(start) : text.substring(start, end);
            if (!skipEmpty || !part.isEmpty())
               parts.add(part);
            if (end < 0)
               break;
            start = end + separator.length();
         }
      }
      return parts.toArray(new String[0]);
   }

   /** Splits at the separator, leaving out empty pieces. */
   public static String[] split(final String text, final String separator)
   {
      return split(text, separator, true);
   }

   public static String[] splitWords(final String text, final String separator, final boolean skipEmpty)
   {
      return split(text, separator, skipEmpty);
   }

   /** The items joined with single spaces. */
   public static String join(final Collection items)
   {
      final StringBuilder sb = new StringBuilder();
      for (final Object item : items)
      {
         if (sb.length() > 0)
            sb.append(' ');
         sb.append(item);
      }
      return sb.toString();
   }

   /** The longest start that all the strings share ("" for none). */
   public static String commonPrefix(final List<String> strings)
   {
      if (strings.isEmpty())
         return "";
      String prefix = strings.get(0);
      for (final String s : strings)
      {
         int i = 0;
         while (i < prefix.length() && i < s.length() && prefix.charAt(i) == s.charAt(i))
            i++;
         prefix = prefix.substring(0, i);
      }
      return prefix;
   }

   /** A byte count for people: "512 B", "1.5 KB", "20.0 MB", "1.2 GB". */
   public static String formatSize(final long bytes)
   {
      if (bytes < 1024)
         return bytes + " B";
      final String[] units = {"KB", "MB", "GB", "TB"};
      double value = bytes;
      int unit = -1;
      while (value >= 1024 && unit < units.length - 1)
      {
         value /= 1024;
         unit++;
      }
      return String.format(Locale.ROOT, "%.1f %s", value, units[unit]);
   }

   public static String toHexString(final byte[] bytes)
   {
      return HexFormat.of().formatHex(bytes);
   }
}
