/*
 * Pointer movement event that passes every argument straight to PointerEvent; its only behavior of
 * its own is a string form.
 */
package unnamed;

/**
 * Describes mouse movement.
 *
 */
public class MouseMovedEvent extends PointerEvent
{
	public MouseMovedEvent(ChildWindow t, ContentRoot w, long time, MenuRole p, boolean consumed, ButtonSet modifiers,
			double screenX, double screenY, double topLevelX, double topLevelY, double localX, double localY,
			double deltaX, double deltaY, boolean fromTouch, boolean positioned, double assumedZ)
	{
		super(t, w, time, p, consumed, modifiers, screenX, screenY, topLevelX, topLevelY, localX, localY, deltaX, deltaY, fromTouch, positioned, assumedZ);
	}

	/**
	 * Unlike the enter event's string, this one includes deltaX and deltaY, placed before the
	 * top-level and screen coordinates.
	 */
	@Override
	public String toString()
	{
		return "MouseMovedEvent[" + "x=" + getX() + ",y=" + getY() + ",deltaX=" + getDeltaX() + ",deltaY="
				+ getDeltaY() + ",topLevelX=" + getTopLevelX() + ",topLevelY=" + getTopLevelY() + ",screenX="
				+ getScreenX() + ",screenY=" + getScreenY() + ",modifiers=" + getModifiers() + "]";
	}
}
