package unnamed;

/**
 * A member holding an object (a reference to another model object, e.g. the sequence a widget shows), without a
 * default value: read and written by id through the class descriptor of the object.
 */
public class ObjectProperty extends AttributeDescriptor
{
   public ObjectProperty(final String name, final int id, final ContextAccess ownerClass, final int flags)
   {
      super(name, id, ownerClass, null, flags);
   }
}
