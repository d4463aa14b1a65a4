package unnamed;

/**
 * How beat markers are fitted to the onsets of audio clips ({@link com.drarovan.flt.document.core.master.WarpFitter}):
 * how much randomness the placed markers get, whether the markers already set are kept, and how strong an onset must
 * be to get a marker.
 */
public final class FitOptions
{
   public FitOptions(final double jitter, final boolean preserveMarkers, final double filter)
   {
      assert Checks.check(jitter >= 0.0 && jitter <= 1.0);
      assert Checks.check(filter >= 0.0);
      this.jitter = jitter;
      this.preserveMarkers = preserveMarkers;
      this.filter = filter;
   }

   /** How far (0 to 1, of a 1/24 beat) each placed marker is moved at random, for a looser feel. */
   public double getJitter()
   {
      return jitter;
   }

   /** Whether the markers that the clips already have are kept (else only the first and last stay). */
   public boolean isPreserveMarkers()
   {
      return preserveMarkers;
   }

   /** The weight that an onset needs at least to get a marker ({@link Onset#matches(double)}). */
   public double getFilter()
   {
      return filter;
   }

   @Override
   public String toString()
   {
      return "FitOptions[jitter=" + jitter + ", preserveMarkers=" + preserveMarkers + ", filter=" + filter + "]";
   }

   private final double jitter;
   private final boolean preserveMarkers;
   private final double filter;
}
