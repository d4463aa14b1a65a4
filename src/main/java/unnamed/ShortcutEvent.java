/*
 * Holds a key press as shortcut matchers test it: the key, its modifiers and whether it is a
 * repeat. The factory copies these three values from a KeyPressedEvent.
 */
package unnamed;

/** A key pressed with modifiers, as shortcuts are matched against. */
public class ShortcutEvent
{
   private final KeyCode key;
   private final MenuRole modifiers;
   private final boolean repeat;

   public ShortcutEvent(final KeyCode key, final MenuRole modifiers, final boolean repeat)
   {
      this.key = key;
      this.modifiers = modifiers;
      this.repeat = repeat;
   }

   public static ShortcutEvent of(final KeyPressedEvent event)
   {
      return new ShortcutEvent(event.getKey(), event.getModifiers(), event.isRepeat());
   }

   public KeyCode getKey()
   {
      return key;
   }

   public MenuRole getModifiers()
   {
      return modifiers;
   }

   public boolean isRepeat()
   {
      return repeat;
   }

   @Override
   public String toString()
   {
      // The text comes from the current platform's modifier notation, so the same event may print
      // differently on different systems.
      return com.drarovan.windowing_system.PlatformModifiers.forCurrentPlatform().formatWithKey(key, modifiers);
   }
}
