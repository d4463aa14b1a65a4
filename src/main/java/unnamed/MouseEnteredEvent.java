/*
 * Event for the pointer entering, which forwards all its arguments unchanged to PointerEvent and
 * adds only a string form.
 */
package unnamed;

/**
 * Event indicating mouse enter.
 *
 */
public class MouseEnteredEvent extends PointerEvent
{
	public MouseEnteredEvent(ChildWindow transform, ContentRoot root, long time, MenuRole origin, boolean consumed,
			ButtonSet modifiers, double screenX, double screenY, double topLevelX, double topLevelY, double localX,
			double localY, double deltaX, double deltaY, boolean fromTouch, boolean positioned, double assumedZ)
	{
		super(transform, root, time, origin, consumed, modifiers, screenX, screenY, topLevelX, topLevelY, localX, localY, deltaX, deltaY, fromTouch, positioned, assumedZ);
	}

	/**
	 * Lists local, top-level and screen coordinates plus modifiers; deltas, the timestamp and the
	 * touch flag are not printed.
	 */
	@Override
	public String toString()
	{
		return "MouseEnteredEvent[" + "x=" + getX() + ",y=" + getY() + ",topLevelX=" + getTopLevelX()
				+ ",topLevelY=" + getTopLevelY() + ",screenX=" + getScreenX() + ",screenY=" + getScreenY()
				+ ",modifiers=" + getModifiers() + "]";
	}
}
