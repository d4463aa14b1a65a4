package unnamed;

/** The LEDs of the 128 keys of a note source: a key is lit while a note of it is shown. */
public class NoteLedValue extends LedValue
{
   public static final int KEY_COUNT = 128;

   public NoteLedValue()
   {
      super( KEY_COUNT );
   }
}
