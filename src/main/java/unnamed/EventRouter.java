package unnamed;

/**
 * Routes the input of a window to its widgets: tracks the widget under the pointer (hover), the one a button went
 * down on (pressed, it gets the pointer until release) and the focused one (it gets the keys); the states are set on
 * those widgets and their ancestors.
 */
public class EventRouter
{
   private final AbstractTopLevelWindow window;
   private ChildWindow hover;
   private ChildWindow pressed;
   private ChildWindow focused;
   private double pointerX;
   private double pointerY;

   public EventRouter(final AbstractTopLevelWindow window)
   {
      this.window = window;
   }

   public AbstractTopLevelWindow getWindow()
   {
      return window;
   }

   public ChildWindow getHover()
   {
      return hover;
   }

   public ChildWindow getPressed()
   {
      return pressed;
   }

   public ChildWindow getFocused()
   {
      return focused;
   }

   public double getPointerX()
   {
      return pointerX;
   }

   public double getPointerY()
   {
      return pointerY;
   }

   /** The widget that gets the pointer at (x, y) (window coordinates): the pressed one while a button is held. */
   public ChildWindow pointerTarget(final double x, final double y)
   {
      if (pressed != null && pressed.isAttached())
         return pressed;
      return window.findNodeAt(x, y);
   }

   /** The pointer moved to (x, y): the hover moves to the widget under it. Returns that widget. */
   public ChildWindow pointerMoved(final double x, final double y)
   {
      pointerX = x;
      pointerY = y;
      final ChildWindow under = window.findNodeAt(x, y);
      setHover(under);
      return pressed != null ? pressed : under;
   }

   /** A button went down at (x, y): the widget under it is pressed and, when focusable, focused. */
   public ChildWindow pointerPressed(final double x, final double y)
   {
      final ChildWindow under = pointerMoved(x, y);
      pressed = under;
      if (under != null)
      {
         under.setStateUpwards(ChildState.PRESSED, true);
         ChildWindow focusable = under;
         while (focusable != null && !focusable.isFocusable())
            focusable = focusable.getParent();
         if (focusable != null)
            setFocus(focusable);
      }
      return under;
   }

   /** The button came up at (x, y): returns the widget that was pressed (it gets the release). */
   public ChildWindow pointerReleased(final double x, final double y)
   {
      pointerMoved(x, y);
      final ChildWindow target = pressed;
      if (pressed != null)
         pressed.setStateUpwards(ChildState.PRESSED, false);
      pressed = null;
      return target;
   }

   /** The pointer left the window. */
   public void pointerExited()
   {
      setHover(null);
   }

   private void setHover(final ChildWindow node)
   {
      if (node == hover)
         return;
      if (hover != null)
         hover.setStateUpwards(ChildState.HOVER, false);
      hover = node;
      if (hover != null)
         hover.setStateUpwards(ChildState.HOVER, true);
   }

   /** Moves the keyboard focus to the widget (null: none). */
   public void setFocus(final ChildWindow node)
   {
      if (node == focused)
         return;
      final ChildWindow old = focused;
      if (old != null)
      {
         old.setStateUpwards(ChildState.FOCUSED, false);
         old.setFocusState(FocusState.NOT_FOCUSED);
      }
      focused = node;
      if (focused != null)
      {
         focused.setStateUpwards(ChildState.FOCUSED, true);
         focused.setFocusState(FocusState.FOCUSED);
      }
      window.onFocusChanged(old);
   }

   /** The widget that gets a key: the focused one, else the window. */
   public ChildWindow keyTarget()
   {
      return focused != null && focused.isAttached() ? focused : window;
   }

   /** A widget left the tree: the router forgets it. */
   public void forget(final ChildWindow node)
   {
      if (hover != null && node.contains(hover))
         hover = null;
      if (pressed != null && node.contains(pressed))
         pressed = null;
      if (focused != null && node.contains(focused))
         focused = null;
   }
}
