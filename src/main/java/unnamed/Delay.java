package unnamed;

/** A duration to wait before something happens (a button repeating, a tooltip), in milliseconds. */
public record Delay(int millis) {

   public Delay {
      assert AssertUtil.check(millis >= 0);
   }
}
