/*
 * Mouse button release event that hands every coordinate, delta, button and click argument
 * unchanged to BaseButtonEvent, adding only a consistency check and a readable string form.
 */
package unnamed;

/**
 * Event indicating mouse button release.
 *
 */
public class MouseButtonReleasedEvent extends BaseButtonEvent
{
	public MouseButtonReleasedEvent(ChildWindow transform, ContentRoot root, long time, MenuRole origin,
			boolean consumed, ButtonSet modifiers, double screenX, double screenY, double topLevelX, double topLevelY,
			double localX, double localY, double deltaX, double deltaY, MouseButton button, int clickCount,
			boolean numeric, boolean positioned, double assumedZ)
	{
		super(transform, root, time, origin, consumed, modifiers, screenX, screenY, topLevelX, topLevelY, localX, localY,
				deltaX, deltaY, button, clickCount, numeric, positioned, assumedZ);
		// When assertions are enabled, the released button must not still appear in the modifier
		// set.
		assert Assertions4.check(!modifiers.contains(button));
	}

	/**
	 * Reports button, local, top-level and screen coordinates, modifiers and click count; the
	 * deltas are left out.
	 */
	@Override
	public String toString()
	{
		return "MouseButtonReleasedEvent[" + "button=" + getButton() + ",x=" + getX() + ",y=" + getY() + ",topLevelX=" + getTopLevelX() + ",topLevelY="
				+ getTopLevelY() + ",screenX=" + getScreenX() + ",screenY=" + getScreenY() + ",modifiers=" + getModifiers() + ",clickCount=" + getClickCount() + "]";
	}
}
