package unnamed;

/**
 * The binding of a hardware control to what it changes: made by a control factory for the context it is bound in (the
 * parameter it shows and changes), or collected by a device for its controls and attached to their owner.
 */
public class ControlBinding implements BindingHandle, ControlView
{
   private final ControlContext context;
   private final AbstractHardwareControlFactory factory;

   public ControlBinding(final ControlContext context, final AbstractHardwareControlFactory factory)
   {
      this.context = context;
      this.factory = factory;
   }

   /** A binding not made by a factory, to be attached to the owner of its controls. */
   public static ControlBinding create()
   {
      return new ControlBinding(null, null);
   }
}
