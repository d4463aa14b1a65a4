package unnamed;

/** How long a cached value may be used before it must be fetched again. */
public interface CachePolicy
{
   /** The age, in milliseconds, up to which a value cached under the key is still good. */
   long getAcceptableCacheTimeMillis(CacheKey key);

   /** True when a value cached under the key at the given time (epoch milliseconds) is still good now. */
   default boolean isFresh(final CacheKey key, final long cachedAtMillis, final long nowMillis)
   {
      return nowMillis - cachedAtMillis <= getAcceptableCacheTimeMillis(key);
   }
}
