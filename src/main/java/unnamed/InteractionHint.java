package unnamed;

/**
 * One entry of the hints that an interaction shows (which key or modifiers do what): it has an id, a label (the key or
 * modifiers, as text), a mode it follows, and a handle (the label widget) that shows it. Two hints are of the same
 * kind when they are of the same class with the same id and {@link #isSameKind} agrees; a list of hints keeps one hint
 * of a kind.
 */
public abstract class InteractionHint
{
   protected InteractionHint(final String id)
   {
      assert Checks.check(id != null);
      this.id = id;
   }

   public String getId()
   {
      return id;
   }

   /** The text of the key or modifiers that the hint is about. */
   public abstract String getLabel();

   /** Follows the modifiers held and the way the user works with the window. */
   protected abstract void applyMode(MenuRole mode, InteractionMode interactionMode);

   /** Whether the hint says the same as the other (of the same kind), so that one of them is enough. */
   protected abstract boolean isDuplicateOf(InteractionHint candidate);

   /** Whether the other hint (of this class) is of the same kind as this one. */
   protected boolean isSameKind(final InteractionHint candidate)
   {
      return id.equals(candidate.id);
   }

   /** Whether the hint shows its label as a key cap. */
   abstract boolean shouldShowKey();

   /** A new label widget that shows the hint. */
   protected abstract ActionHandle getActionHandle();

   /** The modifiers as text, such as "Ctrl+Shift". */
   protected static String formatMode(final MenuRole mode)
   {
      final StringBuilder text = new StringBuilder();
      if (mode.isCtrl())
         append(text, "Ctrl");
      if (mode.isShift())
         append(text, "Shift");
      if (mode.isAlt())
         append(text, "Alt");
      if (mode.isAltGr())
         append(text, "AltGr");
      if (mode.isWin())
         append(text, "Win");
      return text.toString();
   }

   private static void append(final StringBuilder text, final String key)
   {
      if (text.length() > 0)
         text.append('+');
      text.append(key);
   }

   @Override
   public String toString()
   {
      return getClass().getSimpleName() + "[" + id + ": " + getLabel() + "]";
   }

   private final String id;
}
