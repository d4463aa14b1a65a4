/*
 * Node query that evaluates a point by asking the child window for its X result. It reads the
 * current value from the XSource on every call instead of caching it.
 */
package unnamed;

import java.util.Objects;

class NodeQueryByX implements NodeQuery {
    final XSource xSource;

    NodeQueryByX(final NodeContext nodeContextual, final XSource xSource) {
        this.xSource = xSource;

        // The context is only null-checked, not stored; a null context still makes construction
        // throw.
        Objects.requireNonNull(nodeContextual);
    }

    public XQueryResult query(ChildWindow childWindow, double x, double y) {
        return childWindow.queryX(x, y, this.xSource.getValue());
    }

    /**{@inheritDoc} */
    @Override
    public Object evaluate(ChildWindow childWindow, double x, double y) {
        return this.query(childWindow, x, y);
    }
}
