package unnamed;

/** A size constraint: the widget is as wide as given (pixels), whatever its content asks for. */
public record FixedSize(long size) {

   public FixedSize {
      assert AssertUtil.check(size >= 0);
   }
}
