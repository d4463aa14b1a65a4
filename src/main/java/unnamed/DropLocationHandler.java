/*
 * Lets a window accept dragged data sources: resolveInsertionPoint picks where a DataSource goes,
 * and after a drop with a non-null action a ChildWindow implementer is invalidated.
 */
package unnamed;

/**
 * Interface to implement on drop locations that accept data sources.
 */
public interface DropLocationHandler {

    default boolean isInsertionAllowed() {
        return true;
    }

    InsertionPoint resolveInsertionPoint(DataSource dragSource, DragEvent event);

    default void onInsertionChanged(InsertAction action, InsertionPoint insertionPoint) {
    }

    default void onDropCompleted(InsertAction action, DropEvent event) {
        if (action != null) {
            if (this instanceof ChildWindow) {
                final ChildWindow transform = (ChildWindow) this;
                transform.invalidate();
            }
        }
    }
}
