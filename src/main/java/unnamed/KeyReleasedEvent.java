/*
 * Carries a key release from a native window with its raw code, mapped key and physical key.
 * Unlike a press, it has no repeat flag.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** A key came up in a native window. */
public class KeyReleasedEvent extends InputEvent2
{
   private final int code;
   private final KeyCode key;
   private final KeyCode physicalKey;

   public KeyReleasedEvent(final TopLevelWindowHandle window, final long time, final MenuRole modifiers,
                           final boolean ctrl, final ButtonSet buttons, final int code, final KeyCode key,
                           final KeyCode physicalKey)
   {
      // As for a press, the base event's six trailing numbers are all passed as zero.
      super(window, time, modifiers, ctrl, buttons, 0, 0, 0, 0, 0, 0);
      this.code = code;
      this.key = key;
      this.physicalKey = physicalKey;
   }

   public KeyCode getKey()
   {
      return key;
   }
}
