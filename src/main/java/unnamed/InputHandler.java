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
	void onKey(DragEnterEvent event);

	/**
	 * This callback indicates whether the handler can receive a given key event.
	 */
	default boolean accepts(DragEnterEvent event)
	{
		return true;
	}

	/**
	 * Invoked on pointer input.
	 */
	DropEffect onPointer(DragEvent event);

	/**
	 * Invoked on focus input.
	 */
	void onFocus(DragExitEvent event);

	/**
	 * Invoked on a gesture update.
	 */

	DropEffect onGesture(DropEvent event);
}
