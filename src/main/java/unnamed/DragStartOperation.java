/*
 * Ties a pointer drag to the window's drag session. The session is created on the first drag call,
 * which runs onDragStart through the base class, and it is installed on the window. Each move
 * requests a redraw, and release ends the session and clears it from the window.
 */
package unnamed;

/** A drag from a widget of the window: starts the window's drag session on the widget under the start point. */
public class DragStartOperation extends DragOperation
{
   private final AbstractTopLevelWindow window;
   private final MenuCategory button;
   private final double startX;
   private final double startY;
   private final MenuRole modifiers;
   private DragSession session;

   public DragStartOperation(final AbstractTopLevelWindow window, final MenuCategory button, final double x,
                             final double y, final MenuRole modifiers)
   {
      this.window = window;
      this.button = button;
      this.startX = x;
      this.startY = y;
      this.modifiers = modifiers;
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
   protected void onDragStart()
   {
      super.onDragStart();
      // Uses the press position, not the current pointer position, to pick the source widget.
      final ChildWindow source = window.findNodeAt(startX, startY);
      // When no widget lies under the start point, the window itself becomes the drag source.
      session = new DragSession(source != null ? source : window);
      window.setDragSession(session);
   }

   @Override
   public void drag(final double x, final double y)
   {
      super.drag(x, y);
      window.requestRedraw();
   }

   @Override
   protected void onDragEnd()
   {
      super.onDragEnd();
      // The session is null when the button comes up without any drag, because finish still calls
      // onDragEnd.
      if (session != null)
      {
         session.end();
         window.setDragSession(null);
      }
   }
}
