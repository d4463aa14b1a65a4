package unnamed;

/**
 * The class descriptor of the note LED values ({@link NoteLedValue}). Classes that the product's schema does not
 * number have negative ids.
 */
public final class LedMode extends ContextAccess
{
   public static final LedMode INSTANCE = new LedMode();

   private LedMode()
   {
      super( "note_led_value", -10297 );
   }

   @Override
   public Class getInstanceClass()
   {
      return NoteLedValue.class;
   }
}
