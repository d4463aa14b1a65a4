package unnamed;

/**
 * A member that holds one object of a target class for each display, under the display's name (a device's
 * "device_editor_display_settings"): the objects belong to their owner, and each one may be missing.
 */
public class ObjectItemParameter extends FileItemParameter {
   public ObjectItemParameter(final String name, final int id, final ContextAccess ownerClass,
                              final ContextAccess targetClass, final String serialName, final int flags) {
      super(name, id, ownerClass, targetClass, ReferenceStrength.STRONG, serialName, true, flags);
   }
}
