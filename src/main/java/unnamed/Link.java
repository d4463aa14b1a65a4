package unnamed;

/** The link of a detail to a marker that it follows (a cue marker, say). */
public final class Link
{
   private final Marker marker;

   public Link(final Marker marker)
   {
      assert Checks.check(marker != null);
      this.marker = marker;
   }

   public Marker getMarker()
   {
      return marker;
   }
}
