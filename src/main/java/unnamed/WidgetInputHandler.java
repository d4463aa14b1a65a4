package unnamed;

import com.drarovan.windowing_system.DropEffect;

/**
 * What handles the key, pointer, focus and gesture input that reaches a widget (the event router offers the input
 * from the widget up to its ancestors until a handler takes it). Drops of data go to {@link InputHandler}s instead.
 */
public interface WidgetInputHandler
{
   /** The widget whose coordinates the handler gets its events in. */
   ChildWindow getTransform();

   /** A key was pressed or released. */
   void onKey(KeyInput event);

   /** Whether the handler takes the key. */
   default boolean accepts(final KeyInput event)
   {
      return true;
   }

   /** Pointer input; not allowed: the handler did not take it (it goes on to the parent). */
   DropEffect onPointer(PointerInput event);

   /** The widget got or lost the focus. */
   void onFocus(FocusInput event);

   /** A gesture (pinch, pan) went on. */
   DropEffect onGesture(GestureInput event);
}
