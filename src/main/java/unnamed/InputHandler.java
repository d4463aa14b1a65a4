package unnamed;

import com.drarovan.windowing_system.DropEffect;

/**
 * The base for objects which want to receive pointer, keyboard, focus and
 * gesture events.
 *
 */
public interface InputHandler
{
	/**
	 * Determines the transform this object wants to receive events in.
	 */
	ChildWindow getTransform();

	/**
	 * Invoked on a key press.
	 */
	void onKey(KeyInput event); 

	/**
	 * This callback indicates whether the handler can receive a given key event.
	 */
	default boolean accepts(KeyInput event)
	{
		return true;
	}

	/**
	 * Invoked on pointer input.
	 */
	DropEffect onPointer(PointerInput event);

	/**
	 * Invoked on focus input.
	 */
	void onFocus(FocusInput event);

	/**
	 * Invoked on a gesture update.
	 */

	DropEffect onGesture(GestureInput event);
}
