/*
 * Insertion point at an index in a palette, carrying two flags, used when dragging search sources.
 * Accepting a target works by double dispatch. acceptTarget casts the target to
 * SearchSourceVisitor, which is the target class set by the base class, and calls its
 * visitPaletteInsertion with this point, so the visitor decides which drop action results.
 */
package com.drarovan.flt.widget.library.dnd;

import unnamed.DropAction;
import unnamed.Palette;
import unnamed.ModifierSet;
import unnamed.InsertionPoint;
import unnamed.DropTarget;
import unnamed.InsertionResult;

public class SearchSourcePaletteInsertionPoint extends SearchSourceInsertionPoint {
    private final Palette palette;
    private final int     insertIndex;
    private final boolean shouldDropOnto;
    private final boolean extraFlag;

    public SearchSourcePaletteInsertionPoint(final Palette palette, final int insertIndex) {
        // Both flags default to false.
        this(palette, insertIndex, false, false);
    }

    public SearchSourcePaletteInsertionPoint(final Palette palette, final int insertIndex, final boolean shouldDropOnto,
                                             final boolean extraFlag) {
        this.palette = palette;
        this.insertIndex = insertIndex;
        this.shouldDropOnto = shouldDropOnto;
        this.extraFlag = extraFlag;
    }

    public Palette getPalette() {
        return this.palette;
    }

    public int getInsertIndex() {
        return this.insertIndex;
    }

    @Override
    public boolean shouldDropOnto() {
        return this.shouldDropOnto;
    }

    public boolean isExtraFlag() {
        return this.extraFlag;
    }

    @Override
    protected boolean isEquivalentTo(final InsertionPoint insertionPoint) {
        // The cast assumes the other point is of this same class. Palettes are compared by
        // identity, so two points at index 3 of different palette objects are not equivalent even
        // with equal flags.
        final SearchSourcePaletteInsertionPoint other = (SearchSourcePaletteInsertionPoint) insertionPoint;
        return this.palette == other.palette && this.insertIndex == other.insertIndex
                && this.shouldDropOnto == other.shouldDropOnto && this.extraFlag == other.extraFlag;
    }

    protected DropAction acceptVisitor(final SearchSourceVisitor visitor, final ModifierSet modifiers) {
        return visitor.visitPaletteInsertion(this, modifiers);
    }

    @Override
    protected String describe() {
        // The palette and the extra flag are left out of the text, e.g. index 3 without drop-onto
        // gives "insertIndex = 3, shouldDropOnto = false".
        return "insertIndex = " + this.insertIndex + ", shouldDropOnto = " + this.shouldDropOnto;
    }

    @Override
    protected InsertionResult acceptTarget(final DropTarget target, final ModifierSet modifiers) {
        return this.acceptVisitor((SearchSourceVisitor) target, modifiers);
    }
}
