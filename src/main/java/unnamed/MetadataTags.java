package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/** The tags of library items as the library index keeps them: lower case, each once, in the order first given. */
public final class MetadataTags
{
   private MetadataTags()
   {
   }

   /** The tags of the items (texts; empty ones are left out). */
   public static Set<String> of(final Collection<?> items)
   {
      final Set<String> tags = new LinkedHashSet<>();
      for (final Object item : items)
      {
         if (item == null)
            continue;
         final String tag = item.toString().trim().toLowerCase(Locale.ROOT);
         if (!tag.isEmpty())
            tags.add(tag);
      }
      return Collections.unmodifiableSet(tags);
   }
}
