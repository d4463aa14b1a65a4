package unnamed;

import com.drarovan.windowing_system.CursorKind;

/**
 * What a pointer gesture on a widget does while the button is held: it starts, follows the pointer, and ends on
 * release; it tells the pointer's look and the tooltip meanwhile.
 */
public abstract class DragOperation
{
   private boolean dragging;
   private boolean finished;
   private double lastX;
   private double lastY;

   protected DragOperation()
   {
   }

   /** Whether the operation follows every move (not just the release). */
   public boolean isContinuous()
   {
      return false;
   }

   /** Whether the pointer may move the thing the operation holds. */
   public boolean isDraggable()
   {
      return false;
   }

   protected void onDragStart()
   {
      dragging = true;
   }

   protected void onDragEnd()
   {
      dragging = false;
      finished = true;
   }

   /** The pointer moved to (x, y) (window coordinates) while the button is held. */
   public void drag(final double x, final double y)
   {
      if (!dragging && !finished)
         onDragStart();
      lastX = x;
      lastY = y;
   }

   /** The pointer moved while the button is held (the event in window coordinates). */
   public void onDrag(final MouseMovedEvent e)
   {
      drag(e.getTopLevelX(), e.getTopLevelY());
   }

   /** The button came up at (x, y). */
   public void finish(final double x, final double y)
   {
      lastX = x;
      lastY = y;
      if (!finished)
         onDragEnd();
   }

   public boolean isDragging()
   {
      return dragging;
   }

   public boolean isFinished()
   {
      return finished;
   }

   public double getLastX()
   {
      return lastX;
   }

   public double getLastY()
   {
      return lastY;
   }

   /** The text that explains the gesture, or null. */
   public String tooltipText(final double x, final double y, final MenuRole role)
   {
      return null;
   }

   /** The look of the pointer during the gesture. */
   public CursorKind cursorFor(final double x, final double y, final MenuRole role)
   {
      return isDraggable() ? CursorKind.DRAG : CursorKind.DEFAULT;
   }
}
