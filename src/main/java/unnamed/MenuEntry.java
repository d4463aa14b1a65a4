package unnamed;

/**
 * A hint for a menu gesture: the modifiers it is done with (which follow the modifiers held), shown as a key when it
 * is enabled and visible; entries are ordered by {@link #getOrder()}.
 */
public abstract class MenuEntry extends InteractionHint
{
   protected MenuEntry(final String id, final MenuRole mode)
   {
      super(id);
      assert Checks.check(mode != null);
      this.mode = mode;
   }

   protected abstract boolean isEnabled();

   protected abstract boolean isVisible();

   protected abstract int getOrder();

   @Override
   protected void applyMode(final MenuRole mode, final InteractionMode interactionMode)
   {
      this.mode = mode;
   }

   @Override
   protected boolean isDuplicateOf(final InteractionHint candidate)
   {
      return candidate instanceof MenuEntry entry && entry.mode == mode;
   }

   @Override
   protected boolean isSameKind(final InteractionHint candidate)
   {
      return super.isSameKind(candidate) && ((MenuEntry) candidate).getOrder() == getOrder();
   }

   @Override
   boolean shouldShowKey()
   {
      return isEnabled() && isVisible() && mode.isDefined();
   }

   @Override
   protected ActionHandle getActionHandle()
   {
      return ActionHandles.of(shouldShowKey());
   }

   protected MenuRole mode;
}
