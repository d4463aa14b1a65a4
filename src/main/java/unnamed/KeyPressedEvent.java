/*
 * Carries a key press from a native window. It holds the raw code, the key it maps to, the
 * physical key, and whether the press repeats while the key is held.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** A key went down in a native window (or repeats while held). */
public class KeyPressedEvent extends InputEvent2
{
   private final int code;
   private final KeyCode key;
   private final KeyCode physicalKey;
   private final boolean repeat;

   public KeyPressedEvent(final TopLevelWindowHandle window, final long time, final MenuRole modifiers,
                          final boolean ctrl, final ButtonSet buttons, final int code, final KeyCode key,
                          final KeyCode physicalKey, final boolean repeat)
   {
      // A key press fills none of the base event's six trailing numbers, so each is zero. Only the
      // window, time, modifiers, ctrl flag and buttons come from the caller.
      super(window, time, modifiers, ctrl, buttons, 0, 0, 0, 0, 0, 0);
      this.code = code;
      this.key = key;
      this.physicalKey = physicalKey;
      this.repeat = repeat;
   }

   public KeyCode getKey()
   {
      return key;
   }

   public boolean isRepeat()
   {
      return repeat;
   }
}
