/*
 * Follows a continuous drag in a top-level window, keeping the drop-accepting child under the
 * pointer and asking for a redraw when it changes.
 */
package unnamed;

/** A drag that ends on a drop target: the target is found under the pointer and highlighted while the drag runs. */
class DropTargetOperation extends DragOperation
{
   private final AbstractTopLevelWindow window;
   private final ChildWindow source;
   private final boolean copy;
   private ChildWindow target;

   DropTargetOperation(final AbstractTopLevelWindow window, final ChildWindow source, final double x, final double y,
                       final boolean copy)
   {
      this.window = window;
      this.source = source;
      this.copy = copy;
   }

   @Override
   public boolean isContinuous()
   {
      return true;
   }

   @Override
   public boolean isDraggable()
   {
      return true;
   }

   @Override
   public void drag(final double x, final double y)
   {
      super.drag(x, y);
      final ChildWindow found = GeometryUtil.findChildAt(window, x, y, c -> ((ChildWindow) c).isDropTarget());
      // Asks for a redraw only when the target changes; null means no drop target is under the
      // pointer.
      if (found != target)
      {
         target = found;
         window.requestRedraw();
      }
   }

   @Override
   public void finish(final double x, final double y)
   {
      // Takes the target at the release point before the base class ends the drag.
      drag(x, y);
      super.finish(x, y);
      window.requestRedraw();
   }
}
