/*
 * Drop target for a search source. Its region comes from the wrapped source. A palette insertion
 * point is answered by asking that point's palette to build the drop action for this target.
 */
package com.drarovan.flt.widget.library.dnd;

import unnamed.DropAction;
import unnamed.SearchSource;
import unnamed.AssertUtil;
import unnamed.ModifierSet;
import unnamed.Region;
import unnamed.AbstractDropTarget;

public class BaseSearchSourceTarget extends AbstractDropTarget implements SearchSourceVisitor {
    private final SearchSource source;

    public BaseSearchSourceTarget(final SearchSource source) {
        this.source = source;
        // Checked after the assignment. getRegion dereferences the source, so it must not be null.
        assert AssertUtil.check(source != null);
    }

    public SearchSource getSource() {
        return this.source;
    }

    @Override
    public DropAction visitPaletteInsertion(final SearchSourcePaletteInsertionPoint point, final ModifierSet modifiers) {
        return point.getPalette().createDropAction(this, point, modifiers);
    }

    @Override
    public Region getRegion() {
        return this.source.getRegion();
    }
}
