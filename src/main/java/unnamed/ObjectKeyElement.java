/*
 * Hint entry labelled with a key's display name. Two entries are the same kind when their key
 * flags match and they hold the same KeyCode.
 */
package unnamed;

class ObjectKeyElement extends AbstractFlagElement {
    private final KeyCode key;

    ObjectKeyElement(String id, KeyCode key, boolean shouldShowKey) {
        super(id, shouldShowKey);
        this.key = key;
    }

    @Override
    protected boolean isSameKind(InteractionHint candidate) {
        if(!super.isSameKind(candidate))
            return false;
        ObjectKeyElement cast = (ObjectKeyElement) candidate;
        // Compares references rather than calling equals, so two distinct KeyCode objects count as
        // different.
        return key == cast.key;
    }
    @Override
    public String getLabel() {
        return key.getDisplayName();
    }
}
