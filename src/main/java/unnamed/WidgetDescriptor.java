package unnamed;

import java.util.List;

/**
 * The descriptor of a kind of cell widget (a {@link WidgetType} whose types register themselves): a type registers
 * with the settings every cell widget has, then its own options, then completes its registration.
 */
public class WidgetDescriptor extends WidgetType
{
   /** The settings that every cell widget type registers with before its own options: none. */
   public static final List DEFAULT_SETTINGS = List.of();

   protected WidgetDescriptor(final String name, final int id)
   {
      super(name, id);
   }

   /** Registers the type with the default settings. */
   public void register()
   {
      registerWith(DEFAULT_SETTINGS);
   }

   /** Sets the type up (super type, the given settings, its own options) and completes the registration. */
   protected void registerWith(final List settings)
   {
      setUp(settings);
      completeRegistration();
   }

   /** Called once the type's members are registered; a type adds here what depends on them. */
   public void completeRegistration()
   {
      assert Checks.check(getSuperClass() != null || this == (Object) BASE_TYPE);
   }

   /** Whether widgets of this type paint through an off-screen buffer; a type says so itself. */
   public boolean usesDoubleBuffer()
   {
      return false;
   }
}
