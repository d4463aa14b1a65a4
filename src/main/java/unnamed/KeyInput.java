package unnamed;

/** Key input for an input handler: the key, the modifiers held, pressed or released, repeated. */
public class KeyInput
{
   private final KeyCode key;
   private final MenuRole modifiers;
   private final boolean pressed;
   private final boolean repeat;
   private boolean consumed;

   public KeyInput(final KeyCode key, final MenuRole modifiers, final boolean pressed, final boolean repeat)
   {
      this.key = key;
      this.modifiers = modifiers;
      this.pressed = pressed;
      this.repeat = repeat;
   }

   public KeyCode getKey()
   {
      return key;
   }

   public boolean isPressed()
   {
      return pressed;
   }

   /** Marks the key as handled: it goes no further up the widget tree. */
   public void consume()
   {
      consumed = true;
   }

   public boolean isConsumed()
   {
      return consumed;
   }
}
