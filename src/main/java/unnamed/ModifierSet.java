package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * An immutable set of defined {@link Modifier}s.
 * To construct instances, use {@link #of(long)}.
 */
public class ModifierSet implements Iterable {
    public static final ModifierSet NONE = new ModifierSet(0);
    private final long bits;

    public static ModifierSet of(long mask) {
        // The empty set is always the shared NONE instance
        return mask == 0 ? ModifierSet.NONE : new ModifierSet(mask);
    }

    /**
     * Parse a ModifierSet from a string representation.
     * <p>
     * The format is a list of modifier ids, separated with commas,
     * or "none" for the empty set.
     */
    public static ModifierSet parse(String s) throws ParseException {
        if (s.equals("none")) {
            return ModifierSet.NONE;  // Fast path for simple case
        }

        long mods = 0;
        for (String id : StringUtils.split(s, ",")) {
            Modifier mod = Modifier.forId(id);
            if (mod == null) {
                throw new ParseException(0, "Invalid modifer id: " + id);
            }
            mods |= mod.getMask();
        }
        return ModifierSet.of(mods);
    }

    private static boolean verifyRoundTrip(String s, long mods) {
        try {
            assert Assertions3.check(parse(s).bits == mods);
        } catch (ParseException e) {
            assert Assertions3.check(false);
        }
        return true;
    }

    protected ModifierSet(long mods) {
        this.bits = mods;
    }

    final long getBits() {
        return bits;
    }

    /**
     * Return a set containing only the modifiers present in both `this` and `o`.
     */
    public final ModifierSet intersect(ModifierSet o) {
        long mods = this.bits & o.bits;
        return mods == this.bits ? this : ModifierSet.of(mods);
    }

    public final boolean hasFirstFlag() { return contains(Modifier.FIRST); }
    public final boolean hasSecondFlag() { return contains(Modifier.SECOND); }

    public final Match findFirst(Query query) {
        return find(query, ((Match) query.getMatches().getFirst()).getValue());
    }

    public final Match find(Query query, Object newData) {
        return resolve(new Lookup(query, newData, false));
    }

    public final Match findOrCreate(Query query, Object newData) {
        return resolve(new Lookup(query, newData, true));
    }

    public Match resolve(Lookup lookup) {
        Query query = lookup.getQuery();
        assert Assertions3.check(query != null);

        for (Match m : (List<Match>) query.getMatches()) {
            if (m.getCondition().matches(bits)) {
                return m;
            }
        }

        if (lookup.isLookupOnly()) {
            return null;
        } else {
            return lookup.getFallback();
        }
    }

    public boolean contains(Modifier mod) {
        assert Assertions3.check(mod != null);
        return mod.isSetIn(bits);
    }

    @Override
    public boolean equals(Object other) {
        assert Assertions3.check(!(this instanceof ModifierChain));
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (getClass() != other.getClass()) {
            return false;
        }
        ModifierSet o = (ModifierSet)other;
        return this.bits == o.bits;
    }

    @Override
    public int hashCode() {
        assert Assertions3.check(!(this instanceof ModifierChain));

        return Long.hashCode(bits);
    }

    @Override
    public String toString() {
        if (bits == 0) {
            return "none";  // Fast path for simple case
        }

        // Sorted, comma-separated modifier ids
        ArrayList<String> ids = new ArrayList<>();
        for (Modifier mod : (Iterable<Modifier>) this) {
            ids.add(mod.getId());
        }

        Collections.sort(ids);
        StringBuilder sb = new StringBuilder();
        for (String s : ids) {
            if (!sb.isEmpty()) {
                sb.append(",");
            }
            sb.append(s);
        }
        String s = sb.toString();
        assert Assertions3.check(verifyRoundTrip(s, bits));
        return s;
    }

    // Make class iterable so it supports a foreach loop
    @Override
    public Iterator iterator() {
        return Modifier.fromMask(bits).iterator();
    }

    /**
     * Return a new modifier set that is equivalent to `this`,
     * with the modifier `mod` added.
     */
    public final ModifierSet with(Modifier mod) {
        return withBits(this.bits | mod.getMask());
    }

    /**
     * Return a new modifier set that is equivalent to `this`,
     * possibly with additional modifier `mod` set if `toggle` is true,
     * or possibly with the modifier `mod` removed if `toggle` is false.
     */
    public final ModifierSet withFlag(Modifier mod, boolean toggle) {
        // Fast paths
        if (toggle && this.bits == 0) {
            return mod.asSet();
        }

        return withBits(toggle ? this.bits | mod.getMask()
                               : this.bits & ~mod.getMask());
    }

    /**
     * Return a new modifier set that is equivalent to `this`,
     * possibly with the modifier `mod` removed.
     */
    public final ModifierSet without(Modifier mod) {
        return withFlag(mod, false);
    }

    /**
     * Return a new modifier set that is equivalent to `this`,
     * possibly with the modifiers in `exclusive` removed.
     */
    public final ModifierSet minus(ModifierSet exclusive) {
        return withBits(this.bits & ~exclusive.getBits());
    }

    /**
     * Return either `this` or a new modifier set for the requested
     * bits.
     */
    private ModifierSet withBits(long toggle) {
        if (toggle == this.bits) {
            return this;
        }

        assert Assertions3.check(!(this instanceof ModifierChain));

        return ModifierSet.of(toggle);
    }

    /**
     * Return a new modifier set that is equivalent to `this`,
     * possibly with the modifiers in `inclusive` added.
     */
    public final ModifierSet plus(ModifierSet inclusive) {
        return withBits(this.bits | inclusive.getBits());
    }

    public final boolean containsAll(ModifierSet o) {
        return (this.bits | o.getBits()) == this.bits;
    }

    public final boolean isEmpty() {
        return bits == 0;
    }

    public final boolean isNotEmpty() {
        return bits != 0;
    }
}
