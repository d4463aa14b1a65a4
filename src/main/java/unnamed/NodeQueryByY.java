/*
 * Node query that evaluates a point by asking the child window for its Y result. It reads the
 * current value from the YSource on every call instead of caching it.
 */
package unnamed;

import java.util.Objects;

class NodeQueryByY implements NodeQuery {
    final YSource ySource;

    NodeQueryByY(final NodeContext nodeContextual, final YSource ySource) {
        this.ySource = ySource;

        // The context is only null-checked, not stored; a null context still makes construction
        // throw.
        Objects.requireNonNull(nodeContextual);
    }

    public YQueryResult query(ChildWindow childWindow, double x, double y) {
        return childWindow.queryY(x, y, this.ySource.getValue());
    }

    /**{@inheritDoc} */
    @Override
    public Object evaluate(ChildWindow childWindow, double x, double y) {
        return this.query(childWindow, x, y);
    }
}
