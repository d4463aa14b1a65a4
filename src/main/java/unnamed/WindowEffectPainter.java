/*
 * Outlines every visible drop target in a window's tree in the selection colour: paint gathers the
 * targets depth-first from the window, then strokes a one-pixel rectangle round each at its
 * position in the window.
 */
package unnamed;

import com.drarovan.base.geom.Point;
import com.drarovan.graphics.GraphicsContext;

import java.util.ArrayList;
import java.util.List;

/** Outlines the drop targets of a window while drag highlights are shown. */
public class WindowEffectPainter implements EffectPainter
{
   private final AbstractTopLevelWindow window;

   public WindowEffectPainter(final AbstractTopLevelWindow window)
   {
      this.window = window;
   }

   @Override
   public void paint(final GraphicsContext context, final AbstractTopLevelWindow target)
   {
      assert Assertions4.check(target == window);
      final List<ChildWindow> targets = new ArrayList<>();
      collect(window, targets);
      // The save and restore keep this colour and line width from reaching later painting.
      context.save();
      context.setColor(PaintColor.SELECTION);
      context.setLineWidth(1.0);
      for (final ChildWindow node : targets)
      {
         final Point p = node.getPositionInWindow();
         context.newPath();
         // Half-pixel offsets put the line on pixel centres, so a node 10 wide at x 0 is stroked
         // from 0.5 to 9.5, inside its bounds.
         context.rectangle(p.getX() + 0.5, p.getY() + 0.5, node.getWidth() - 1.0, node.getHeight() - 1.0);
         context.stroke();
      }
      context.restore();
   }

   private static void collect(final ChildWindow node, final List<ChildWindow> out)
   {
      // A hidden node ends the walk for its whole subtree, so targets under it are not outlined.
      if (!node.isVisible())
         return;
      if (node.isDropTarget())
         out.add(node);
      for (final ChildWindow child : node.getChildren())
         collect(child, out);
   }
}
