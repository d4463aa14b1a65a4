package unnamed;

/** How a render runs: whether it may skip items that are not visible and its oversampling factor. */
public final class RenderOptions {
   private static final RenderOptions DEFAULTS = new RenderOptions(false, 1);

   private final boolean skipHidden;
   private final int oversampling;

   public RenderOptions(final boolean skipHidden, final int oversampling) {
      if (oversampling < 1) {
         throw new IllegalArgumentException("oversampling < 1: " + oversampling);
      }
      this.skipHidden = skipHidden;
      this.oversampling = oversampling;
   }

   public static RenderOptions defaults() {
      return DEFAULTS;
   }
}
