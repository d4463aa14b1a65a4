package unnamed;

/**
 * The class descriptor of the note observers ({@link NoteObserverValue}). Classes that the product's schema does not
 * number have negative ids.
 */
public final class ObserverMode extends ContextAccess
{
   public static final ObserverMode INSTANCE = new ObserverMode();

   private ObserverMode()
   {
      super( "note_observer_value", -16020 );
   }

   @Override
   public Class getInstanceClass()
   {
      return NoteObserverValue.class;
   }
}
