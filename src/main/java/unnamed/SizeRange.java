package unnamed;

/** The sizes a widget may take along one axis: at least, preferably and at most (pixels). */
public record SizeRange(long minimum, long preferred, long maximum) {

   public SizeRange {
      assert AssertUtil.check(minimum >= 0 && minimum <= preferred && preferred <= maximum);
   }

   /** The size within the range nearest to the one asked for. */
   public long clamp(final long size) {
      return Math.max(minimum, Math.min(maximum, size));
   }
}
