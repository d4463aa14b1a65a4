package unnamed;

/** How clip content is rendered in a pass: at what detail (the pixels per beat below which it is only outlined). */
public final class RenderContext
{
   private final double minimumDetail;

   public RenderContext(final double minimumDetail)
   {
      assert minimumDetail >= 0.0;
      this.minimumDetail = minimumDetail;
   }

   public double getMinimumDetail()
   {
      return minimumDetail;
   }
}
