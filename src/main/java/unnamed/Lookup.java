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

   public Query getGroup()
   {
      return query;
   }

   /** The group: what holds the modifier that toggles it. */
   public Query getModifierHolder()
   {
      return query;
   }

   public String getKey()
   {
      return query.getKey();
   }

   public boolean isLookupOnly()
   {
      return lookupOnly;
   }

   public boolean isOptional()
   {
      return query.isOptional();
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
