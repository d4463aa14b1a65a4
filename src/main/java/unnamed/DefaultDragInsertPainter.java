/*
 * Paints drag-over feedback by having the node's own painter repaint the whole node, from origin
 * to its width and height, the same way for every insert action.
 */
package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.graphics.GraphicsContext;

class DefaultDragInsertPainter implements DragInsertPainter {
    /**{@inheritDoc} */
    @Override
    public void paintDragOverInsertAction(ChildWindow node, GraphicsContext g,
        InsertAction action)
    {
        node.getPainter().paint(node, g,
            new IntRectangle(0L, 0L, node.getWidth(), node.getHeight()), null);
    }
}
