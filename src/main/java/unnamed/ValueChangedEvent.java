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

   public Object getNewValue()
   {
      return newValue;
   }

   /** Tells the listeners (a copy of the list, so that they may leave) of a change, unless the values are equal. */
   public static void fire(final java.util.List<? extends ValueListener3<Object>> listeners, final Object source,
                           final Object oldValue, final Object newValue)
   {
      if (java.util.Objects.equals(oldValue, newValue))
         return;
      final ValueChangedEvent event = new ValueChangedEvent(source, oldValue, newValue);
      for (final ValueListener3<Object> listener : java.util.List.copyOf(listeners))
         listener.eventOccurred(event);
   }
}
