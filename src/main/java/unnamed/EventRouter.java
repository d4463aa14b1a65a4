package unnamed;

import com.drarovan.windowing_system.DropEffect;

/**
 * Routes the input of a window to its widgets: tracks the widget under the pointer (hover), the one a button went
 * down on (pressed, it gets the pointer until release) and the focused one (it gets the keys); the states are set on
 * those widgets and their ancestors.
 */
public class EventRouter
{
   /**
    * The window whose widgets this router serves. It also gets the keys when no attached widget
    * has the focus.
    */
   private final AbstractTopLevelWindow window;
   private ChildWindow hover;
   /**
    * Set while a button is down. The widget captures the pointer and gets the moves and the
    * release wherever the pointer goes.
    */
   private ChildWindow pressed;
   private ChildWindow focused;
   private double pointerX;
   private double pointerY;

   /**
    * The drag operation that a press started, or null. It is fed the moves and is finished on
    * release.
    */
   private DragOperation drag;
   private ChildWindow lastTarget;

   public EventRouter(final AbstractTopLevelWindow window)
   {
      this.window = window;
   }

   /** Routes an event of a native window to the top-level window shown in it; returns whether one took it. */
   public static boolean dispatchToWindow(final InputEvent2 event)
   {
      // Handles are compared by identity, and the first shown window with the event's handle takes
      // it.
      for (final Object shown : ActionRegistry.instance().shownWindows())
         if (shown instanceof AbstractTopLevelWindow w && w.getWindowHandle() == event.getWindow())
         {
            w.getEventRouter().dispatch(event);
            return true;
         }
      return false;
   }

   /**
    * Routes a drag over a native window (entering it, moving, leaving, dropped) to the top-level window shown in it;
    * returns whether one took it.
    */
   public static boolean dispatchDragToWindow(final DragEvent event)
   {
      for (final Object shown : ActionRegistry.instance().shownWindows())
         if (shown instanceof AbstractTopLevelWindow w && w.getWindowHandle() == event.getWindow())
         {
            w.getEventRouter().dispatchDrag(event);
            return true;
         }
      return false;
   }

   /**
    * The widget the drag is over and the drop location it is offered to. Both are cleared on exit
    * and on drop.
    */
   private ChildWindow dragTarget;
   private InputHandler dropHandler;

   /**
    * Routes a drag over the window to the drop locations of its widgets: the widget under the pointer, or the
    * nearest ancestor, for which a handler factory makes a drop location that accepts the drag, gets it (in its own
    * coordinates): entering, moving over (it answers with the effect a drop would have), leaving, and the drop. The
    * answer is set on the event.
    */
   public void dispatchDrag(final DragEvent event)
   {
      final double x = event.getX();
      final double y = event.getY();
      // On exit the drop location hears of it first, then the target and hover are dropped.
      if (event instanceof DragExitEvent)
      {
         leaveDropHandler(event);
         dragTarget = null;
         pointerExited();
         return;
      }
      dragTarget = pointerMoved(x, y);
      final InputHandler handler = findDropHandler(dragTarget, event);
      // Compared with equals, so a fresh but equal location made on each move causes no leave and
      // re-enter.
      if (handler == null || !handler.equals(dropHandler))
      {
         leaveDropHandler(event);
         if (handler != null)
            handler.onKey(at(handler, new DragEnterEvent(event.getModifierState(), event.getMenuRole(), x, y)));
         dropHandler = handler;
      }
      if (dropHandler == null)
      {
         event.setEffect(DropEffect.NOT_ALLOWED);
         if (event instanceof DropEvent)
            dragTarget = null;
         return;
      }
      if (event instanceof DropEvent)
      {
         // The location is cleared before it hears the drop, so drag events it causes meanwhile do
         // not reach it again.
         final InputHandler target = dropHandler;
         dropHandler = null;
         dragTarget = null;
         event.setEffect(target.onGesture(at(target, new DropEvent(event.getModifierState(), event.getMenuRole(),
            x, y))));
      }
      else
         event.setEffect(dropHandler.onPointer(at(dropHandler, new DragEvent(event.getModifierState(),
            event.getMenuRole(), x, y))));
   }

   /** The drop location for the drag at the widget or its nearest ancestor that has one accepting it, or null. */
   private InputHandler findDropHandler(final ChildWindow under, final DragEvent event)
   {
      for (ChildWindow node = under; node != null; node = node.getParent())
      {
         final InputHandler handler = HandlerFactory.findHandler(node, event.getDragData());
         // A location counts only if it accepts an enter event in its own coordinates. Otherwise
         // the search goes on up the parents.
         if (handler != null && handler.accepts(at(handler, new DragEnterEvent(event.getModifierState(),
            event.getMenuRole(), event.getX(), event.getY()))))
            return handler;
      }
      return null;
   }

   private void leaveDropHandler(final DragEvent event)
   {
      if (dropHandler == null)
         return;
      // Cleared before the exit is sent, so a nested call finds no location to leave a second
      // time.
      final InputHandler left = dropHandler;
      dropHandler = null;
      left.onFocus(at(left, new DragExitEvent(event.getModifierState(), event.getMenuRole(), event.getX(),
         event.getY())));
   }

   /** The event (window coordinates) in the coordinates of the handler's widget. */
   private static <E extends DragEvent> E at(final InputHandler handler, final E event)
   {
      final ChildWindow space = handler.getTransform();
      if (space == null)
         return event;
      final com.drarovan.base.geom.Point o = space.getPositionInWindow();
      final double lx = event.getX() - o.getX();
      final double ly = event.getY() - o.getY();
      final DragEvent local;
      // The same subtype is rebuilt, which the unchecked cast below relies on. Only modifiers,
      // menu role and position carry over. A widget at (100, 40) turns (130, 55) into (30, 15).
      if (event instanceof DragEnterEvent)
         local = new DragEnterEvent(event.getModifierState(), event.getMenuRole(), lx, ly);
      else if (event instanceof DragExitEvent)
         local = new DragExitEvent(event.getModifierState(), event.getMenuRole(), lx, ly);
      else if (event instanceof DropEvent)
         local = new DropEvent(event.getModifierState(), event.getMenuRole(), lx, ly);
      else
         local = new DragEvent(event.getModifierState(), event.getMenuRole(), lx, ly);
      return (E) local;
   }

   /** The widget that took the last pointer or key input (its handler accepted it), or null. */
   public ChildWindow getLastTarget()
   {
      return lastTarget;
   }

   /** Routes an event of the window's native window to the widgets. */
   public void dispatch(final InputEvent2 event)
   {
      final double x = event.getX();
      final double y = event.getY();
      final ContentRoot root = window.getContentRoot();
      if (event instanceof MouseMovedEvent2)
      {
         // While a button is down, this is the pressed widget, not the one under the pointer.
         final ChildWindow target = pointerMoved(x, y);
         final MouseMovedEvent moved = new MouseMovedEvent(window, root, event.getTime(), event.getModifiers(), false,
            event.getButtons(), event.getScreenX(), event.getScreenY(), x, y, x, y, 0, 0, false, true, 0);
         if (drag != null)
         {
            // The drag gets window coordinates. Its move event is in its widget's coordinates when
            // it has a widget.
            drag.drag(x, y);
            drag.onDragMove(drag.getWidget() != null ? (MouseMovedEvent) moved.withTransform(drag.getWidget())
               : moved);
         }
         if (target != null)
            deliverPointer(target, moved);
      }
      else if (event instanceof HoverEvent press)
      {
         final ChildWindow target = pointerPressed(x, y);
         // A press always forgets any earlier drag. The widgets from the target up are asked in
         // turn, each in its own coordinates, and the first to make one wins.
         drag = null;
         ChildWindow dragNode = null;
         for (ChildWindow node = target; node != null && drag == null; node = node.getParent())
         {
            final com.drarovan.base.geom.Point o = node.getPositionInWindow();
            drag = node.createDragOperation(press.getCategory(), x - o.getX(), y - o.getY(), event.getModifiers(),
               press.getClickCount());
            dragNode = node;
         }
         final MouseButtonPressedEvent pressed = new MouseButtonPressedEvent(window, root, event.getTime(),
            event.getModifiers(), false, event.getButtons(), event.getScreenX(), event.getScreenY(), x, y, x, y,
            press.getCategory(), press.getClickCount());
         if (drag != null)
         {
            // An operation that names no widget is attached to the widget that made it, before its
            // start point is recorded.
            if (drag.getWidget() == null)
               drag.attach(dragNode);
            drag.recordStartPoint((MouseButtonPressedEvent) pressed.withTransform(drag.getWidget()));
         }
         if (target != null)
            deliverPointer(target, pressed);
      }
      else if (event instanceof DragMoveEvent release)
      {
         final ChildWindow target = pointerReleased(x, y);
         if (drag != null)
         {
            // The drag ends before the release is delivered, and the release goes to the widget
            // that was pressed.
            drag.finish(x, y);
            drag = null;
         }
         if (target != null)
            deliverPointer(target, new MouseButtonReleasedEvent(window, root, event.getTime(), event.getModifiers(),
               false, event.getButtons().without(release.getCategory()), event.getScreenX(), event.getScreenY(), x,
               y, x, y, 0, 0, release.getCategory(), release.getClickCount(), false, true, 0));
      }
      else if (event instanceof MouseWheelEvent2 wheel)
      {
         pointerMoved(x, y);
         // The wheel goes to the widget under the pointer, even while another widget is pressed.
         final ChildWindow target = window.findNodeAt(x, y);
         if (target != null)
            deliverPointer(target, new MouseWheelEvent(window, root, event.getTime(), event.getModifiers(), false,
               event.getButtons(), event.getScreenX(), event.getScreenY(), x, y, x, y, 0, 0, wheel.getAmount(),
               wheel.getUnit(), wheel.getOrientation(), wheel.getUnit() == WheelUnit.PIXELS));
      }
      else if (event instanceof KeyPressedEvent key)
      {
         // the shortcuts bound for the drag that runs (its drop location binds them) take the key first
         final com.drarovan.windowing_system.ComponentContext dragContext = root.getScreen().getDropContext();
         if ((dragContext == null || !ShortcutRegistry.of(dragContext).dispatch(ShortcutEvent.of(key)))
            && deliverKey(keyTarget(), new KeyInput(key.getKey(), event.getModifiers(), true, key.isRepeat())) == null
            && key.getKey() == KeyCode.ESCAPE)
            // an Escape that no widget took cancels the last dialog shown in the window that Escape closes
            PanelBase.getOpenDialogs().stream().filter(d -> d.getTopLevel() == window && d.isCloseOnEscape())
               .reduce((first, last) -> last).ifPresent(PanelBase::onCancel);
      }
      else if (event instanceof KeyReleasedEvent key)
         deliverKey(keyTarget(), new KeyInput(key.getKey(), event.getModifiers(), false, false));
   }

   /** Offers the event to the handlers from the widget up; returns the widget whose handler took it, or null. */
   public ChildWindow deliverPointer(final ChildWindow target, final BaseInputEvent event)
   {
      for (ChildWindow node = target; node != null; node = node.getParent())
      {
         final WidgetInputHandler handler = node.getInputHandler();
         if (handler == null)
            continue;
         // A handler gets events in its transform widget's coordinates, or else in those of its
         // own widget.
         final ChildWindow space = handler.getTransform() != null ? handler.getTransform() : node;
         final com.drarovan.windowing_system.DropEffect effect =
            handler.onPointer(new PointerInput(event.withTransform(space)));
         // NOT_ALLOWED means the handler did not take the event. Any other effect ends the walk.
         if (effect != com.drarovan.windowing_system.DropEffect.NOT_ALLOWED)
         {
            lastTarget = node;
            return node;
         }
      }
      return null;
   }

   /** Offers the key to the handlers from the widget up until one consumes it; returns that widget, or null. */
   public ChildWindow deliverKey(final ChildWindow target, final KeyInput key)
   {
      for (ChildWindow node = target; node != null; node = node.getParent())
      {
         final WidgetInputHandler handler = node.getInputHandler();
         if (handler == null || !handler.accepts(key))
            continue;
         // A handler that accepts the key but does not consume it still runs, and the walk goes on
         // up.
         handler.onKey(key);
         if (key.isConsumed())
         {
            lastTarget = node;
            return node;
         }
      }
      return null;
   }

   public ChildWindow getHover()
   {
      return hover;
   }

   public ChildWindow getFocused()
   {
      return focused;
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
         // Focus goes to the nearest focusable ancestor. When there is none, the focus stays where
         // it was.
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
      // The old hover is cleared before the new one is set, so ancestors the two share keep the
      // HOVER state.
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
      // States change on both widgets before either handler hears of it, and the old widget's
      // handler hears first.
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
      if (old != null && old.getInputHandler() != null)
         old.getInputHandler().onFocus(new FocusInput(old, false));
      if (focused != null && focused.getInputHandler() != null)
         focused.getInputHandler().onFocus(new FocusInput(focused, true));
      // the window tells the old widget it lost the focus only when it shows focus itself
      window.onFocusChanged(old instanceof FocusableChild ? old : null);
   }

   /** The widget that gets a key: the focused one, else the window. */
   public ChildWindow keyTarget()
   {
      // A focused widget that has left the tree no longer gets keys.
      return focused != null && focused.isAttached() ? focused : window;
   }

   /** A widget left the tree: the router forgets it (the focused widget hears that it lost the focus). */
   public void forget(final ChildWindow node)
   {
      if (hover != null && node.contains(hover))
      {
         hover.setStateUpwards(ChildState.HOVER, false);
         hover = null;
      }
      if (pressed != null && node.contains(pressed))
      {
         pressed.setStateUpwards(ChildState.PRESSED, false);
         pressed = null;
      }
      // Focus is cleared through setFocus so the handlers hear of it. Hover and pressed are
      // cleared without any event.
      if (focused != null && node.contains(focused))
         setFocus(null);
   }
}
