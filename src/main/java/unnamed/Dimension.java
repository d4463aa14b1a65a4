package unnamed;

/** A length along one axis of the screen, in pixels. */
public record Dimension(long pixels) {

   public Dimension {
      assert AssertUtil.check(pixels >= 0);
   }
}
