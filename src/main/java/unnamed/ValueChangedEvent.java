package unnamed;

/** A change of a value: the value it had and the one it has now. */
public class ValueChangedEvent
{
   private final Object source;
   private final Object oldValue;
   private final Object newValue;

   public ValueChangedEvent(final Object source, final Object oldValue, final Object newValue)
   {
      this.source = source;
      this.oldValue = oldValue;
      this.newValue = newValue;
   }

   public Object getSource()
   {
      return source;
   }

   public Object getOldValue()
   {
      return oldValue;
   }

   public Object getNewValue()
   {
      return newValue;
   }
}
