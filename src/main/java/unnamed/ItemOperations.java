package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The operations that editors select items through, for one kind of item (the clips of the arranger's tracks, the
 * launcher's clips): each makes the items the selection of that kind and hands the notes they open to the caller.
 * Its source is whether it has items selected.
 */
public final class ItemOperations implements Context
{
   private final EventSelection selection;
   private final EditorSetting<Boolean> selected = new EditorSetting<>(false);
   private final Runnable onApply;

   ItemOperations(final EventSelection selection, final Runnable onApply)
   {
      assert Checks.check(selection != null && onApply != null);
      this.selection = selection;
      this.onApply = onApply;
   }

   /** Whether it has items selected (an {@link Attribute} of a Boolean). */
   @Override
   public Object getSource()
   {
      return selected;
   }

   /** Selects the items; the notes of the item (if it has any) go to the callback. */
   public void apply(final List<?> items, final ClipItem item, final Consumer<NoteEditTarget> callback)
   {
      select(items);
      final Object notes = item != null ? item.as(NoteEditTarget.class) : null;
      if (notes instanceof final NoteEditTarget target)
         callback.accept(target);
   }

   /** Selects the items that start from start to end (items that are not clips count as in it); the notes of the range go to the callback. */
   public void apply(final List<?> items, final Range range, final double start, final double end,
                     final Consumer<NoteEditTarget> callback)
   {
      final List<Object> inRange = new ArrayList<>();
      for (final Object item : items)
         if (!(item instanceof final ClipItem clip) || clip.getTime() >= start && clip.getTime() < end)
            inRange.add(item);
      select(inRange);
      final NoteEditTarget target = range != null ? range.getNoteTarget() : null;
      if (target != null)
         callback.accept(target);
   }

   private void select(final List<?> items)
   {
      selection.set(items);
      selected.setValue(!selection.isEmpty());
      onApply.run();
   }
}
