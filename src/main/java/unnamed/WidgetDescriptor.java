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

   // ---- flag members of the cell widgets by id (a generated type handles its own ids and hands the others to these,
   // which keep them in the widget's store and tell its listeners)

   /** The widget that stands for the kind (the shared node instance of a type that has one), or null. */
   public AbstractWidget2 getDefaultInstance()
   {
      return getDefaultMetadataHolder() instanceof final AbstractWidget2 widget ? widget : null;
   }

   /** {@link #getDefaultInstance()} as a model object: the type's single instance, if it has one. */
   public com.drarovan.ramona.core.MetadataHolder getDefaultMetadataHolder()
   {
      return getSingletonInstance();
   }

   @Override
   protected AbstractWidget2 createInstance()
   {
      return createWidgetObject() instanceof final AbstractWidget2 widget ? widget : null;
   }

   public boolean getFlagValue(final ChildWindow widget, final int flagId)
   {
      return getBooleanProperty(widget, flagId);
   }

   /** Stores the flag without telling its listeners (as a document sets the widget up). */
   protected void setFlagValue(final ChildWindow widget, final int flagId, final boolean value)
   {
      storeBooleanProperty(widget, flagId, value);
   }

   public void applyFlagValue(final ChildWindow widget, final int flagId, final boolean value)
   {
      setBooleanProperty(widget, flagId, value);
   }

   public void writeFlagValue(final ChildWindow widget, final int flagId, final boolean value)
   {
      setBooleanProperty(widget, flagId, value);
   }

   public void bindFlagListener(final ChildWindow widget, final int flagId, final FlagObserver observer)
   {
      listenToMember(widget, flagId, observer, true);
   }

   public void unbindFlagListener(final ChildWindow widget, final int flagId, final FlagObserver observer)
   {
      listenToMember(widget, flagId, observer, false);
   }

   public boolean getMetadataFlag(final com.drarovan.ramona.core.MetadataTarget target, final int flagId)
   {
      return target instanceof final ChildWindow widget ? getFlagValue(widget, flagId) : readFlagMember(target, flagId);
   }

   protected void setMetadataFlag(final com.drarovan.ramona.core.MetadataTarget target, final int flagId,
                                  final boolean value)
   {
      writeMember(target, flagId, value, false);
   }

   public void applyMetadataFlag(final com.drarovan.ramona.core.MetadataTarget target, final int flagId,
                                 final boolean value)
   {
      writeMember(target, flagId, value, true);
   }

   public void writeMetadataFlag(final com.drarovan.ramona.core.MetadataTarget target, final int flagId,
                                 final boolean value)
   {
      writeMember(target, flagId, value, true);
   }

   public void bindMetadataListener(final com.drarovan.ramona.core.MetadataTarget target, final int flagId,
                                    final FlagObserver observer)
   {
      listenToMember(target, flagId, observer, true);
   }

   public void unbindMetadataListener(final com.drarovan.ramona.core.MetadataTarget target, final int flagId,
                                      final FlagObserver observer)
   {
      listenToMember(target, flagId, observer, false);
   }
}
