/*
 * Shared base for hint entries that carry one shouldShowKey flag. It fixes applyMode as a no-op,
 * never reports a duplicate, and derives its action handle from the flag.
 */
package unnamed;

abstract class AbstractFlagElement extends InteractionHint {

    private final boolean shouldShowKey;

    protected AbstractFlagElement(String id, boolean shouldShowKey) {
        super(id);
        this.shouldShowKey = shouldShowKey;
    }

    @Override
    protected final void applyMode(MenuRole mode, InteractionMode interactionMode) {
    }

    @Override
    protected final boolean isDuplicateOf(InteractionHint candidate) {
        return false;
    }

    @Override
    protected boolean isSameKind(InteractionHint candidate) {
        // The cast assumes the candidate is also an AbstractFlagElement; subclasses call this
        // first and then compare their own fields.
        AbstractFlagElement cast = (AbstractFlagElement) candidate;
        return shouldShowKey == cast.shouldShowKey;
    }

    @Override
    final boolean shouldShowKey() {
        return shouldShowKey;
    }

    @Override
    protected final ActionHandle getActionHandle() {
        return ActionHandles.of(shouldShowKey);
    }
}
