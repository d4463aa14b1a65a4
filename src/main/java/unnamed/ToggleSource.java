package unnamed;

/**
 * A flag that widgets follow (whether a part is shown, whether a panel is compact): its value, set by its owner, and
 * the listeners told when it changes. {@link #negated()} gives the flag that is always its opposite.
 */
public interface ToggleSource
{
   boolean getBoolValue();

   void setBoolValue(boolean value);

   /** Calls the listener after each change of the value. */
   void addListener(Runnable listener);

   void removeListener(Runnable listener);

   /** The flag that is always the opposite of this one (setting it sets this one to the opposite). */
   default ToggleSource negated()
   {
      final ToggleSource source = this;
      return new ToggleSource()
      {
         @Override
         public boolean getBoolValue()
         {
            return !source.getBoolValue();
         }

         @Override
         public void setBoolValue(final boolean value)
         {
            source.setBoolValue(!value);
         }

         @Override
         public void addListener(final Runnable listener)
         {
            source.addListener(listener);
         }

         @Override
         public void removeListener(final Runnable listener)
         {
            source.removeListener(listener);
         }

         @Override
         public ToggleSource negated()
         {
            return source;
         }
      };
   }
}
