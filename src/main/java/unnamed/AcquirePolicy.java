package unnamed;

/**
 * How a binding (of a hardware control, a sampler's or a wavetable's content) acquires what it binds to: the kind of
 * target it is for, and whether it may take the target over from another binding that holds it.
 */
public final class AcquirePolicy
{
   private final String kind;
   private final boolean takesOver;

   public AcquirePolicy(final String kind, final boolean takesOver)
   {
      assert AssertUtil.check(kind != null);
      this.kind = kind;
      this.takesOver = takesOver;
   }

   @Override
   public String toString()
   {
      return kind;
   }
}
