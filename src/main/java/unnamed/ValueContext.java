package unnamed;

/**
 * The event of a value change: the source (the object or member handle that changed), the member (or key), and the
 * old and new value.
 */
public class ValueContext {

   public ValueContext(final Object source, final Object member, final Object oldValue, final Object newValue) {
      this.source = source;
      this.member = member;
      this.oldValue = oldValue;
      this.newValue = newValue;
   }

   public ValueContext(final Object source, final Object member) {
      this(source, member, null, null);
   }

   public Object getSource() {
      return source;
   }

   public Object getMember() {
      return member;
   }

   /** The new value. */
   public Object getValue() {
      return newValue;
   }

   public Object getNewValue() {
      return newValue;
   }

   public Object getOldValue() {
      return oldValue;
   }

   @Override
   public String toString() {
      return "ValueContext[" + source + ", " + member + ": " + oldValue + " -> " + newValue + "]";
   }

   private final Object source;
   private final Object member;
   private final Object oldValue;
   private final Object newValue;
}
