package unnamed;

/**
 * A slot that refers to a device through a resolver (from the object the slot is used for to the device), with the
 * amount it applies (its scale), whether it is on, how it applies its value, and an optional second device it also
 * refers to.
 */
public abstract class BaseSlot
{
   protected final DestinationResolver resolver;
   protected final double scale;
   protected final boolean enabled;
   protected final ValueMode mode;
   protected final DestinationResolver secondaryResolver;

   protected BaseSlot(final DestinationResolver resolver, final double scale, final boolean enabled,
                      final ValueMode mode, final DestinationResolver secondaryResolver)
   {
      assert Checks.check(resolver != null);
      assert Checks.check(mode != null);
      this.resolver = resolver;
      this.scale = scale;
      this.enabled = enabled;
      this.mode = mode;
      this.secondaryResolver = secondaryResolver;
   }

   public double getScale()
   {
      return scale;
   }

   public boolean isEnabled()
   {
      return enabled;
   }
}
