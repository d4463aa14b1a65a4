package unnamed;

import java.util.Objects;

/** A use of a modifier group: the group, the value that applies when no option is chosen, and whether to look only. */
public class Lookup
{
   private final Query query;
   private final Object fallbackValue;
   private final boolean lookupOnly;

   public Lookup(final Query query, final Object fallbackValue, final boolean lookupOnly)
   {
      this.query = query;
      this.fallbackValue = fallbackValue;
      this.lookupOnly = lookupOnly;
   }

   public Query getQuery()
   {
      return query;
   }

   /** The group: what holds the modifier that toggles it. */
   public Query getModifierHolder()
   {
      return query;
   }

   /** The group (identifies the lookup's setting). */
   public Query getKey()
   {
      return query;
   }

   /** Whether the setting can be switched off (an optional group). */
   public boolean isToggleable()
   {
      return query.isOptional();
   }

   /** The option chosen when none is set: the one with the fallback value, else the first. */
   public Match getDefault()
   {
      for (final Match match : query.getMatches())
         if (Objects.equals(match.getValue(), fallbackValue))
            return match;
      return query.getMatches().get(0);
   }

   public boolean isLookupOnly()
   {
      return lookupOnly;
   }

   /** The option that applies when no modifier chooses one. */
   public Match getFallback()
   {
      return Match.fallback(fallbackValue);
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof Lookup l && l.query == query && l.lookupOnly == lookupOnly
         && Objects.equals(l.fallbackValue, fallbackValue);
   }

   @Override
   public int hashCode()
   {
      return Objects.hash(query.getKey(), fallbackValue, lookupOnly);
   }
}
