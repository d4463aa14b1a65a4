/*
 * Menu entry that is always enabled and visible at order 0 and labels itself by formatting its
 * mode. It adds no fields of its own, so whether two entries are the same kind is left to
 * MenuEntry.
 */
package unnamed;

class ConstantFlagElement extends MenuEntry {
    @Override
    protected boolean isEnabled() {
        return true;
    }

    @Override
    protected boolean isVisible() {
        return true;
    }
    @Override
    protected int getOrder() {
        return 0;
    }

    ConstantFlagElement(String id, MenuRole mode) {
        super(id, mode);
    }

    @Override
    protected boolean isSameKind(InteractionHint candidate) {
        return super.isSameKind(candidate);
    }

    @Override
    public String getLabel() {
        return formatMode(this.mode);
    }

}
