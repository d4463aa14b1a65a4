/*
 * Collects the modifiers and group lookups reported to it, starting from a parent's bits, and
 * turns them into a ModifierGroup. contains records toggle modifiers, and resolve records each
 * group lookup once per key before passing it to the parent class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class ModifierChain extends ModifierSet {

    private final boolean hasDefault;

    private ModifierSet modifier = ModifierSet.NONE;
    private List<Lookup> groups;

    ModifierChain(ModifierContext context, ModifierFactory factory, ModifierSet parent) {
        super(parent.getBits());

        // Field initializers have already run, so modifier is NONE and groups is null if the
        // handlers call back into this object during apply.
        hasDefault = factory.getHandlers().apply(context, this) != null;
    }

    @Override
    public boolean contains(Modifier entry) {
        assert Assertions3.check(entry != null);
        modifier = modifier.with(entry);
        return false;
    }

    public boolean isEnabled() {
        // True when the handlers returned a result or at least one modifier was recorded.
        return hasDefault || modifier.isNotEmpty();
    }

    public ModifierGroup buildGroup() {
        return new ModifierGroup(modifier, groups != null ? groups : List.of());
    }

    @Override
    public Match resolve(Lookup lookup) {
        assert Assertions3.check(
            !modifier.contains(lookup.getModifierHolder().getModifier()),
            "Insert modifier used as both a toggle and within a group"
        );
        if (groups == null) {
            // Created on the first group lookup; buildGroup falls back to an empty list when no
            // lookup was ever made.
            groups = new ArrayList<>(3);
        }
        // Keys are matched by reference, and a lookup with a key already seen is not added a
        // second time.
        Lookup existing = (Lookup) groups.stream().filter(other -> other.getKey() == lookup.getKey()).findAny().orElse(null);
        assert Assertions3.check(
            existing == null || existing.equals(lookup),
            "Group was used in multiple different ways with different settings"
        );
        if (existing == null) {
            groups.add(lookup);
        }

        return super.resolve(lookup);
    }
}
