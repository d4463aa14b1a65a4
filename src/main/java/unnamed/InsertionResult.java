package unnamed;

/**
 * What a target answers when asked to insert at a point: the descriptor of the conversion it chose and the value it
 * prepared for it (a drop handler's answer), or an action that carries the insertion out ({@link DropAction}).
 */
public class InsertionResult
{
   private final Object descriptor;
   private final Object value;

   public InsertionResult(final Object descriptor, final Object value)
   {
      this.descriptor = descriptor;
      this.value = value;
   }

   /** The descriptor of the chosen conversion (or the target, for an action). */
   public Object getDescriptor()
   {
      return descriptor;
   }

   /** The value prepared for the conversion (or the insertion point, for an action). */
   public Object getValue()
   {
      return value;
   }

   @Override
   public String toString()
   {
      return getClass().getSimpleName() + "[" + descriptor + ", " + value + "]";
   }
}
