package unnamed;

/**
 * A class descriptor of document objects, under the name that one level of the model class hierarchy gives it (e.g.
 * {@link ObservableParameterType}).
 */
public abstract class ObjectType extends ContextAccess {

   protected ObjectType(final String name, final int id) {
      super(name, id);
   }
}
