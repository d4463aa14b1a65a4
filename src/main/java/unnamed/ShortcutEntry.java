package unnamed;

import java.util.function.Predicate;

/** A shortcut: which key events it matches, and what it runs. */
public final class ShortcutEntry
{
   final Predicate<ShortcutEvent> matcher;
   final Runnable action;

   public ShortcutEntry(final Predicate<ShortcutEvent> matcher, final Runnable action)
   {
      this.matcher = matcher;
      this.action = action;
   }

   /** The shortcut of the key with exactly these modifiers. */
   public static ShortcutEntry of(final KeyCode key, final MenuRole modifiers, final Runnable action)
   {
      return new ShortcutEntry(e -> e.getKey() == key && e.getModifiers() == modifiers, action);
   }
}
