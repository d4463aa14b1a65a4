package unnamed;

/**
 * Abstract base for pointer input events.
 *
 */
public abstract class PointerEvent extends BaseInputEvent
{
	protected PointerEvent(ChildWindow t, ContentRoot w, long time, MenuRole p, boolean consumed, ButtonSet modifiers,
			double screenX, double screenY, double topLevelX, double topLevelY, double localX, double localY,
			double deltaX, double deltaY, boolean fromTouch, boolean positioned, double assumedZ)
	{
		super(t, w, time, p, consumed, modifiers, localX, deltaX, topLevelX, screenY, topLevelY, deltaY, screenX,
				localY, fromTouch, positioned, assumedZ);
	}

	protected PointerEvent(
			ChildWindow transform,
			ContentRoot ref,
			double screenX,
			double screenY,
			InputEvent2 src)
	{
		super(transform, ref, src, screenY, screenX);
	}

	/**
	 * Returns the pointer id.
	 */
	@Override
	public int getPointerId()
	{
		return pointerId;
	}

	/**
	 * Sets the pointer id.
	 */
	public void setPointerId(int value)
	{
		pointerId = value;
	}

	/// The pointer id.
	private int pointerId = PointerEvent.defaultPointerId;

	/// The pointer id given to new events.
	public static int defaultPointerId = InputEvent.DEFAULT_POINTER;
}
