package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A group of options (matches) that insert modifiers choose between, under a key. */
public class Query
{
   private final String key;
   private final List<Match> matches;
   private final boolean optional;

   protected Query(final String key, final List<Match> matches, final boolean optional)
   {
      assert Checks.check(key != null && !matches.isEmpty());
      this.key = key;
      this.matches = Collections.unmodifiableList(new ArrayList<>(matches));
      this.optional = optional;
   }

   public static Query create(final String key, final Match... matches)
   {
      return new Query(key, List.of(matches), false);
   }

   /** A group of the options, under the key. */
   public static Query of(final String key, final Match... matches)
   {
      return create(key, matches);
   }

   /** A group that may be left out (its fallback applies then). */
   public static Query createOptional(final String key, final Match... matches)
   {
      return new Query(key, List.of(matches), true);
   }

   public String getKey()
   {
      return key;
   }

   public List<Match> getMatches()
   {
      return matches;
   }

   public boolean isOptional()
   {
      return optional;
   }

   /** The modifier of the first option: the one that toggles the group. */
   public Modifier getModifier()
   {
      return matches.get(0).getModifier();
   }

   @Override
   public String toString()
   {
      return key + matches;
   }
}
