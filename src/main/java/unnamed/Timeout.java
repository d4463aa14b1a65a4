package unnamed;

/** A duration after which something ends (an animation), in milliseconds. */
public record Timeout(int millis) {

   public Timeout {
      assert AssertUtil.check(millis >= 0);
   }
}
