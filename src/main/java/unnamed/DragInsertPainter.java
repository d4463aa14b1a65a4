package unnamed;

import com.drarovan.graphics.GraphicsContext;

/**
 * Paints the drag over insert action for a node.
 */
public interface DragInsertPainter {

    public static final DragInsertPainter DEFAULT = new DefaultDragInsertPainter();

    /**
     * @param node Destination node. This is the node which a drag is over.
     * @param g GraphicsContext
     * @param action the insert action
     */
    void paintDragOverInsertAction(ChildWindow node, GraphicsContext g,
        InsertAction action);
}
