package unnamed;

/** Something that dropped data can land on. */
public interface DropTarget
{
   /** A drag in the window that moves (or copies) the widget under (x, y) onto the widget the pointer ends on. */
   static DragOperation create(final AbstractTopLevelWindow window, final ChildWindow child, final double x,
                               final double y, final boolean copy)
   {
      return new DropTargetOperation(window, child, x, y, copy);
   }
}
