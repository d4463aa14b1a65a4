/*
 * Parses build version text and orders versions. Parse splits the text at its first '-' into
 * dot-separated numbers and an optional qualifier. CompareTo, equals, hashCode and toString all
 * rest on those two fields, so versions that compare equal also hash alike.
 */
package unnamed;

import java.util.Arrays;

/**
 * The version of a build: numbers separated by dots ({@code 5.2.1}), optionally followed by a qualifier after a
 * '-' ({@code 5.2-beta3}). Anonymous builds have no such name. Ordered by the numbers, then the qualifier (a
 * version without one comes after those with one).
 */
public final class BuildVersion implements Comparable<BuildVersion>
{
   private BuildVersion(final int[] numbers, final String qualifier)
   {
      this.numbers = numbers;
      this.qualifier = qualifier;
   }

   public static BuildVersion parse(final String text) throws VersionFormatException
   {
      if(text == null || text.isBlank())
         throw new VersionFormatException("No build version given");
      final String trimmed = text.trim();
      // Only the first dash splits, and later dashes stay in the qualifier: "1.2-rc-1" gives
      // numbers {1, 2} and qualifier "rc-1".
      final int dash = trimmed.indexOf('-');
      final String numberPart = dash < 0 ? trimmed : trimmed.substring(0, dash);
      final String qualifier = dash < 0 ? null : trimmed.substring(dash + 1);
      if(qualifier != null && qualifier.isEmpty())
         throw new VersionFormatException("Empty qualifier in build version " + text);
      // The limit -1 keeps trailing empty parts, so "5.2." gives {"5", "2", ""} and is rejected
      // below instead of being read as 5.2.
      final String[] parts = numberPart.split("\\.", -1);
      final int[] numbers = new int[parts.length];
      for(int i = 0; i < parts.length; i++)
      {
         // Empty parts such as the middle of "5..2" are rejected, and so is a sign, as in "+1".
         if(parts[i].isEmpty() || !parts[i].chars().allMatch(Character::isDigit))
            throw new VersionFormatException("Not a build version: " + text);
         try
         {
            numbers[i] = Integer.parseInt(parts[i]);
         }
         catch(NumberFormatException e)
         {
            // All-digit text beyond the int range, such as "99999999999", makes parseInt fail; it
            // is reported as a format error.
            throw new VersionFormatException("Number too large in build version " + text);
         }
      }
      return new BuildVersion(numbers, qualifier);
   }

   @Override
   public int compareTo(final BuildVersion other)
   {
      // Compares element by element, and a shorter array that is a prefix comes first, so 5.2 <
      // 5.2.0 < 5.2.1; 5.10 > 5.9 because numbers are compared, not text.
      final int c = Arrays.compare(numbers, other.numbers);
      if(c != 0)
         return c;
      if(qualifier == null)
         return other.qualifier == null ? 0 : 1;
      // Qualifiers compare as plain strings, so "beta10" sorts before "beta3".
      return other.qualifier == null ? -1 : qualifier.compareTo(other.qualifier);
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof BuildVersion v && compareTo(v) == 0;
   }

   @Override
   public int hashCode()
   {
      return Arrays.hashCode(numbers) * 31 + (qualifier == null ? 0 : qualifier.hashCode());
   }

   @Override
   public String toString()
   {
      final StringBuilder text = new StringBuilder();
      for(int i = 0; i < numbers.length; i++)
      {
         if(i > 0)
            text.append('.');
         text.append(numbers[i]);
      }
      if(qualifier != null)
         text.append('-').append(qualifier);
      return text.toString();
   }

   private final int[] numbers;
   private final String qualifier;
}
