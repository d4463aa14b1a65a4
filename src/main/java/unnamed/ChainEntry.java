package unnamed;

/** An entry of the flat listing of a device chain: a nested chain or a device in it. */
public final class ChainEntry {
   private final Object item;

   ChainEntry(final Object item) {
      assert Checks.check(item != null);
      this.item = item;
   }

   @Override
   public boolean equals(final Object o) {
      return o instanceof final ChainEntry other && other.item == item;
   }

   @Override
   public int hashCode() {
      return System.identityHashCode(item);
   }

   @Override
   public String toString() {
      return "ChainEntry[" + item + "]";
   }
}
