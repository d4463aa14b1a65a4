package unnamed;

import com.drarovan.ramona.core.NoteStore;

/**
 * The target that a detail editor edits, as a value it follows: with {@link Layout#FOLLOW}, the object that the notes of
 * the store come from now (the given target while they come from none); pinned, the given target.
 */
public class SourceRef extends ValueChangeSupport<Target>
{
   private final NoteStore store;
   private final Target target;
   private final Layout layout;
   private Target current;
   private final Runnable storeListener = this::update;

   public SourceRef(final NoteStore store, final Target target, final Layout layout)
   {
      assert Checks.check(store != null);
      this.store = store;
      this.target = target;
      this.layout = layout != null ? layout : Layout.FOLLOW;
      current = resolve();
   }

   @Override
   public Target getValue()
   {
      // Only while listeners exist does the store listener keep current up to date; otherwise it
      // may be stale, so it is resolved afresh.
      return hasListeners() ? current : resolve();
   }

   @Override
   public void addListener(final ValueListener<Target> listener)
   {
      // The store is listened to only while this value has listeners, and only when following.
      // Current is refreshed because it may have gone stale while nobody listened.
      if (!hasListeners() && layout == Layout.FOLLOW)
      {
         store.addListener(storeListener);
         current = resolve();
      }
      super.addListener(listener);
   }

   @Override
   public void removeListener(final ValueListener<Target> listener)
   {
      super.removeListener(listener);
      if (!hasListeners())
         store.removeListener(storeListener);
   }

   private Target resolve()
   {
      // Falls back to the given target when the store's owner is null or not a Target.
      return layout == Layout.FOLLOW && store.getOwner() instanceof final Target owner ? owner : target;
   }

   private void update()
   {
      final Target old = current;
      current = resolve();
      // Compared by identity: only a different object fires a change.
      if (old != current)
         fireValueChanged(this, current, old);
   }
}
