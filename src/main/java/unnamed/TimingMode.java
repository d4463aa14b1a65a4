package unnamed;

/** How an audio clip's audio follows the tempo: played as it is, or cut into slices at its onsets. */
public enum TimingMode
{
   RAW("raw"),
   SLICE("slice"),
   STRETCH("stretch");

   TimingMode(final String cacheKey)
   {
      this.cacheKey = cacheKey;
   }

   /** The key of what the document's render cache keeps of a clip played this way. */
   public String getCacheKey()
   {
      return cacheKey;
   }

   private final String cacheKey;
}
