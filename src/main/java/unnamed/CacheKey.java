package unnamed;

/** The key of a cached value: what was asked for, and from where. */
public final class CacheKey
{
   public CacheKey(final String kind, final String id)
   {
      this.kind = kind;
      this.id = id;
   }

   public String getId()
   {
      return id;
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof CacheKey k && kind.equals(k.kind) && id.equals(k.id);
   }

   @Override
   public int hashCode()
   {
      return kind.hashCode() * 31 + id.hashCode();
   }

   @Override
   public String toString()
   {
      return kind + ":" + id;
   }

   private final String kind;
   private final String id;
}
