package unnamed;

import com.drarovan.windowing_system.DragStartInfo;

import java.util.List;
import java.util.Objects;

/**
 * What dropping data at a (redirected) insertion point does with the modifier keys held: the action (null when the
 * data can't go there), the modifiers it inserts with, and the hints about the keys that change it. The data is
 * copied when the shortcut key is held, when the data can only be copied, when a copy is forced, and when the drag
 * came from outside the program; with alt it is linked; with shift it goes onto the item at the point.
 */
public final class DropResult
{
   public static DropResult compute(final DataSource source, final InsertionPoint redirected, final MenuRole keys,
      final DragStartInfo origin, final ShortcutRegistry shortcuts, final boolean forceCopy)
   {
      assert Checks.check(source != null && redirected != null);
      final MenuRole held = keys != null ? keys : MenuRole.NONE;
      final boolean copy = forceCopy || source.isCopyOnly() || origin == null || held.isPrimary();
      final boolean link = !copy && held.isAlt();
      final boolean onto = held.isShift();
      ModifierSet modifiers = ModifierSet.NONE;
      if (copy)
         modifiers = modifiers.with(Modifier.COPY);
      if (link)
         modifiers = modifiers.with(Modifier.SECOND);
      if (onto)
         modifiers = modifiers.with(Modifier.dropOnto);
      final InsertAction action = redirected.createInsertAction(source, modifiers);
      final DropModifiers actual = action != null
         ? DropModifiers.of(action.getModifiers().getModifierSet(), onto) : DropModifiers.NONE;

      final InteractionHintList hints = new InteractionHintList();
      if (action != null)
      {
         if (!copy)
            hints.add(MenuRole.CTRL, Localizer.get("drag.hint.copy"));
         if (!copy && !link)
            hints.add(MenuRole.MENU, Localizer.get("drag.hint.link"));
         if (!onto)
            hints.add(MenuRole.SHIFT, Localizer.get("drag.hint.drop_onto"));
      }
      return new DropResult(redirected, action, actual, hints, held, shortcuts);
   }

   private DropResult(final InsertionPoint redirected, final InsertAction action, final DropModifiers actualModifiers,
      final InteractionHintList hints, final MenuRole keys, final ShortcutRegistry shortcuts)
   {
      this.redirected = redirected;
      this.action = action;
      this.actualModifiers = actualModifiers;
      this.hints = hints;
      this.keys = keys;
      this.shortcuts = shortcuts;
   }

   /** The action the drop does, or null when the data can't be inserted at the point. */
   public InsertAction getAction()
   {
      return action;
   }

   public DropModifiers getActualModifiers()
   {
      return actualModifiers;
   }

   /** The insertion point the result was computed for (after redirection). */
   public InsertionPoint getRedirectedInsertion()
   {
      return redirected;
   }

   /** The hints about the modifier keys that change what the drop does. */
   public InteractionHintList getHints()
   {
      return hints;
   }

   /**
    * Makes the drop location compute its action again when a key is pressed with other modifiers than this result
    * was made for (the keys of the hints change what the drop does).
    */
   public void attachTo(final DataSourceDropLocation location)
   {
      assert Checks.check(location != null);
      if (shortcuts == null)
         return;
      final MenuRole madeFor = keys;
      shortcuts.setShortcuts(List.of(new ShortcutEntry(event -> !Objects.equals(event.getModifiers(), madeFor),
         location::refreshLastAction)));
   }

   @Override
   public boolean equals(final Object other)
   {
      if (!(other instanceof DropResult o))
         return false;
      return Objects.equals(redirected, o.redirected) && (action == null) == (o.action == null)
         && actualModifiers.equals(o.actualModifiers) && Objects.equals(keys, o.keys)
         && hints.getHints().equals(o.hints.getHints());
   }

   @Override
   public int hashCode()
   {
      return Objects.hash(redirected, action == null, actualModifiers, keys);
   }

   @Override
   public String toString()
   {
      return "DropResult[keys=" + keys + ", modifiers=" + actualModifiers + ", hints=" + hints.getHints() + "]";
   }

   private final InsertionPoint redirected;
   private final InsertAction action;
   private final DropModifiers actualModifiers;
   private final InteractionHintList hints;
   private final MenuRole keys;
   private final ShortcutRegistry shortcuts;
}
