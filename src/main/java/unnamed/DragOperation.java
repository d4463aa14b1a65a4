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
   private ChildWindow widget;

   protected DragOperation()
   {
   }

   /** The operation belongs to the widget (the one the press started it on); set once, when it is made. */
   public void attach(final ChildWindow widget)
   {
      assert Checks.check(this.widget == null && widget != null);
      this.widget = widget;
   }

   /** A press that clicks: the action runs when the button comes up over the widget that the press was on. */
   public static DragOperation click(final Runnable action)
   {
      return new DragOperation()
      {
         @Override
         public void finish(final double x, final double y)
         {
            super.finish(x, y);
            final com.drarovan.base.geom.Point origin = getWidget().getPositionInWindow();
            if (getWidget().contains(x - origin.getX(), y - origin.getY()))
               action.run();
         }
      };
   }

   /** The widget the operation belongs to, or null while not attached. */
   public ChildWindow getWidget()
   {
      return widget;
   }

   /** The window the operation's widget is in (drag data and dialogs belong to its display), or null. */
   public WindowBase getView()
   {
      return widget != null ? widget.getWindow() : null;
   }

   /** The windowing system of the view's display (that runs the drags of data), or null. */
   public com.drarovan.windowing_system.WindowingSystem getWindowSystem()
   {
      final WindowBase view = getView();
      final com.drarovan.windowing_system.Display display = view != null ? view.getContext() : null;
      return display != null ? display.windowingSystem : null;
   }

   /** Whether the operation may drag data out of its widget (a drag source). */
   public boolean isDragEnabled()
   {
      return false;
   }

   /** Whether data may be dropped where the operation runs. */
   public boolean isDropEnabled()
   {
      return false;
   }

   /** The button went down: the operation remembers where (its widget's coordinates). */
   public void recordStartPoint(final MouseButtonPressedEvent event)
   {
      startPoint = event.getPosition();
   }

   private com.drarovan.base.geom.DoublePoint startPoint;

   /**
    * The pointer moved with the button held (the event in the widget's coordinates; the router has already passed
    * the window position to {@link #drag}): the operation follows the event.
    */
   public void onDragMove(final MouseMovedEvent event)
   {
      onDrag(event);
   }

   /** Forgets the state of the last gesture, so that the operation can run again. */
   protected void resetDragState()
   {
      dragging = false;
      finished = false;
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

   /** The pointer moved while the button is held: the last move is kept (its position went to {@link #drag}). */
   public void onDrag(final MouseMovedEvent e)
   {
      lastMove = e;
   }

   private MouseMovedEvent lastMove;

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

   /** The text that explains the gesture, or null: its label. */
   public String tooltipText(final double x, final double y, final MenuRole role)
   {
      return getLabel(x, y, role);
   }

   /** What the gesture does at (x, y) with the modifiers held, in words (null: nothing to tell). */
   public String getLabel(final double x, final double y, final MenuRole role)
   {
      return null;
   }

   /** The look of the pointer during the gesture. */
   public CursorKind cursorFor(final double x, final double y, final MenuRole role)
   {
      return isDraggable() ? CursorKind.DRAG : CursorKind.DEFAULT;
   }
}
