package unnamed;

/** How a progress indicator paints: the colour of the bar and of its track, and its thickness (pixels). */
public record ProgressStyle(PaintColor bar, PaintColor track, long thickness) {

   public ProgressStyle {
      assert AssertUtil.check(bar != null && track != null && thickness > 0);
   }
}
