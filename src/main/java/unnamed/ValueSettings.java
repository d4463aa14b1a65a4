package unnamed;

/**
 * The class descriptor of switchable values ({@link ValueBase}): it declares their value and enabled members.
 */
public abstract class ValueSettings extends ContextAccess implements SettingsNode, ObjectContext {

   protected ValueSettings(final String name, final int id) {
      super(name, id);
   }

   /** The value member. */
   public abstract DoubleDescriptor getValueParameter();

   /** The enabled member. */
   public abstract BooleanOption getEnabledParameter();
}
