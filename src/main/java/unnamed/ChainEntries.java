package unnamed;

/** Makes the entries of flat chain listings. */
public final class ChainEntries {
   private ChainEntries() {
   }

   /** The entry of a nested chain or a device. */
   public static ChainEntry of(final Object item) {
      return new ChainEntry(item);
   }
}
