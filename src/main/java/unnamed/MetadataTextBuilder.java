package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Builds the searchable text of library files. */
public final class MetadataTextBuilder
{
   private MetadataTextBuilder()
   {
   }

   /** The names (of a file and its folders) joined by spaces, each once; null when none is given. */
   public static String joinNames(final List<String> names)
   {
      final Set<String> distinct = new LinkedHashSet<>();
      for (final String name : names)
      {
         if (name != null && !name.isBlank())
            distinct.add(name.trim());
      }
      return distinct.isEmpty() ? null : String.join(" ", distinct);
   }
}
