package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.graphics.GraphicsContext;

/**
 * What paints a widget into a rectangle of a graphics context (e.g. the look of a node while something is dragged
 * over it). {@link ChildWindow#getPainter()} gives a widget's painter.
 */
public interface NodePainter
{
   /**
    * Paints the node into the bounds (in the node's coordinates).
    *
    * @param state what the painting is for (e.g. the insert action being dragged over), or null for the plain look
    */
   void paint(ChildWindow node, GraphicsContext graphics, IntRectangle bounds, Object state);
}
