package unnamed;

/**
 * Another name for {@link BooleanOption}: a flag member of a widget type (e.g. whether a vertical label reads from top
 * to bottom), with its default value.
 */
public class BooleanProperty extends BooleanOption
{
   public BooleanProperty(final String name, final int id, final ContextAccess ownerClass, final boolean defaultValue,
                          final int flags)
   {
      super(name, id, ownerClass, defaultValue, flags);
   }
}
