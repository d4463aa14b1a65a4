/*
 * Flag element with an empty label whose kind depends only on the shouldShowKey flag compared by
 * AbstractFlagElement.
 */
package unnamed;

class UnlabeledFlagElement extends AbstractFlagElement {
    UnlabeledFlagElement(String id, boolean shouldShowKey) {
        super(id, shouldShowKey);
    }

    @Override
    protected boolean isSameKind(InteractionHint hint) {
        if(!super.isSameKind(hint))
            return false;
        return true;
    }
    @Override
    public String getLabel() {
        return "";
    }
}
